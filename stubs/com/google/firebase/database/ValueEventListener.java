package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database's listener: called on the main thread. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
