package com.google.firebase.database;

/** Stand-in for a Firebase Realtime Database error: the database file could not be read. */
public class DatabaseError {
    DatabaseError() {
    }
}
