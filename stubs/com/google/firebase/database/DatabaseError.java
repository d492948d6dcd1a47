package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database's read error. */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
