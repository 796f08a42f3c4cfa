// Part of the in-memory Firebase Realtime Database replacement: the local database never cancels a listener, so no error is made.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
