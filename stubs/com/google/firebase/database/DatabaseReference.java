package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Firebase Realtime Database's reference: one path, read once. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Reads off the main thread and calls the listener back on it. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final DataSnapshot snapshot = new DataSnapshot(database.read(path));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataChange(snapshot);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any failure, including no network, cancels the read in this stub;
                            // the real database cancels only when the server refuses, as on denied
                            // permission.
                            listener.onCancelled(new DatabaseError(String.valueOf(e.getMessage())));
                        }
                    });
                }
            }
        }).start();
    }
}
