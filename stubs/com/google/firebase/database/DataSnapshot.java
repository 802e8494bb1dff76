package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Firebase Realtime Database snapshot: one node of the JSON tree that
 * FirebaseDatabase reads. Gson maps a node to a class.
 */
public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null && !value.isJsonNull();
    }

    /** The children of an object, in the file's order, or the items of an array. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (exists() && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : value.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(child.getValue()));
            }
        } else if (exists() && value.isJsonArray()) {
            for (JsonElement child : value.getAsJsonArray()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        // Gson fills private fields and needs no no-arg constructor, whereas the Firebase mapper
        // uses public fields or getters and setters.
        return new Gson().fromJson(value, valueType);
    }
}
