package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Stand-in for a Firebase Realtime Database location: see FirebaseDatabase. As the real client
 * does, it answers on the main thread after the call has returned.
 */
public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the node at this path once. A missing node gives a snapshot that does not exist; a
     * file that can't be read or parsed gives onCancelled.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        try (Reader reader = new FileReader(System.getProperty("firebase.database.file"))) {
            JsonElement node = JsonParser.parseReader(reader);
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    // A key under an array finds nothing here, though Firebase treats array items
                    // as children keyed 0, 1 and so on.
                    node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
                }
            }
            final DataSnapshot snapshot = new DataSnapshot(node);
            handler.post(() -> listener.onDataChange(snapshot));
        } catch (IOException | RuntimeException e) {
            handler.post(() -> listener.onCancelled(new DatabaseError()));
        }
    }
}
