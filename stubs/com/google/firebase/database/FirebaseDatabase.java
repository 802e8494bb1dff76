package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, which is not served here. The whole
 * database is a JSON tree in the file that the system property "firebase.database.file" names,
 * read anew at each query.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        // Any path is accepted, whereas the real client throws DatabaseException for a path
        // containing '.', '#', '$', '[' or ']'.
        return new DatabaseReference(path);
    }
}
