package com.google.firebase.database;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the Firebase Realtime Database, read over its REST shape: GET
 * {firebase_database_url}/{path}.json. With persistence on, the last data read is kept under the
 * app's files folder and served when the server can't be reached.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private boolean persistenceEnabled;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public void setPersistenceEnabled(boolean enabled) {
        // May be called at any time in this stub; the real database throws if persistence is set
        // after the instance has been used.
        persistenceEnabled = enabled;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    Object read(String path) throws IOException, JSONException {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        File cache = new File(context.getFilesDir(), "firebase/" + path + ".json");
        String url = context.getString(context.getResources()
                .getIdentifier("firebase_database_url", "string", context.getPackageName()));
        byte[] json;
        try (InputStream in = new URL(url + "/" + path + ".json").openStream()) {
            json = in.readAllBytes();
            if (persistenceEnabled) {
                cache.getParentFile().mkdirs();
                Files.write(cache.toPath(), json);
            }
        } catch (IOException e) {
            if (!persistenceEnabled || !cache.exists()) {
                throw e;
            }
            json = Files.readAllBytes(cache.toPath());
        }
        return new JSONTokener(new String(json, StandardCharsets.UTF_8)).nextValue();
    }
}
