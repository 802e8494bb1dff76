package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config, which is not served here. The server's values are a flat
 * JSON object in the file that the system property "firebase.remoteconfig.file" names, read at
 * each fetch.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Every fetch reads the file, so there is no interval to keep. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches and activates the server's values. The task gives true when they changed the
     * activated ones, and fails when the file can't be read or parsed.
     */
    public Task<Boolean> fetchAndActivate() {
        // The task is already complete on return, unlike the real client's, which finishes later.
        try (Reader reader = new FileReader(System.getProperty("firebase.remoteconfig.file"))) {
            Map<String, String> fetched = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                fetched.put(entry.getKey(), entry.getValue().getAsString());
            }
            boolean changed = !fetched.equals(activated);
            activated = fetched;
            return Tasks.forResult(changed);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public String getString(String key) {
        if (activated.containsKey(key)) {
            return activated.get(key);
        }
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, gives true here, whereas the real client also accepts values
        // such as "1", "yes" and "on".
        return Boolean.parseBoolean(getString(key));
    }
}
