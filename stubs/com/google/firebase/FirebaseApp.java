package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase's FirebaseApp: keeps the application context as the default app, which
 * the other Firebase stand-ins read their settings from.
 */
public class FirebaseApp {
    private static final List<FirebaseApp> apps = new ArrayList<>();
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        // Keeps only the context in this stub; the real app also loads its options, such as the
        // project and API key, from resources.
        FirebaseApp app = new FirebaseApp(context.getApplicationContext());
        apps.clear();
        apps.add(app);
        return app;
    }

    public static List<FirebaseApp> getApps(Context context) {
        return apps;
    }

    public static FirebaseApp getInstance() {
        if (apps.isEmpty()) {
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        }
        return apps.get(0);
    }

    public Context getApplicationContext() {
        return context;
    }
}
