// Part of the in-memory Firebase Realtime Database replacement: receives the value of a path on every change.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
