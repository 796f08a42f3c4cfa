// Small replacement for Firebase Realtime Database (not served here): one local tree of values by path, value listeners
// firing on change; watched paths (other than .info/) follow the backend's database at the configured address.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.torvelor.network.ServerSettings;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static final long POLL_MS = 250;
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Thread follower;

    private FirebaseDatabase() {
        // The local database is always connected.
        setValue(".info/connected", Boolean.TRUE);
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    static String normalize(String path) {
        StringBuilder result = new StringBuilder();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                result.append(result.length() == 0 ? "" : "/").append(key);
            }
        }
        return result.toString();
    }

    synchronized Object getValue(String path) {
        Object node = root;
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void setValue(String path, Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                node.put(keys[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], copy(value));
        }
        // Listeners on the changed node, on its parents and on its children all see a new value.
        for (Map.Entry<String, List<ValueEventListener>> entry : listeners.entrySet()) {
            String watched = entry.getKey();
            if (watched.isEmpty() || watched.equals(path) || path.startsWith(watched + "/")
                    || watched.startsWith(path + "/")) {
                for (ValueEventListener listener : entry.getValue()) {
                    dispatch(watched, listener);
                }
            }
        }
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        list.add(listener);
        // Like the real database, a new listener first receives the current value.
        dispatch(path, listener);
        if (follower == null && !remotePaths().isEmpty()) {
            follower = new Thread(this::follow, "database-follower");
            follower.setDaemon(true);
            follower.start();
        }
    }

    /** The watched paths the backend writes: all but the local .info/ ones. */
    private synchronized List<String> remotePaths() {
        List<String> paths = new ArrayList<>();
        for (Map.Entry<String, List<ValueEventListener>> entry : listeners.entrySet()) {
            if (!entry.getValue().isEmpty() && !entry.getKey().startsWith(".info")) paths.add(entry.getKey());
        }
        return paths;
    }

    /**
     * While remote paths are watched, reads each from the backend as the real database's REST API
     * serves it (GET base/path.json) and takes a changed value into the tree, which tells the
     * listeners. An unreachable backend changes nothing.
     */
    private void follow() {
        while (true) {
            List<String> paths;
            synchronized (this) {
                paths = remotePaths();
                if (paths.isEmpty()) {
                    follower = null;
                    return;
                }
            }
            for (String path : paths) {
                try (InputStreamReader in = new InputStreamReader(
                        new URL(ServerSettings.getBaseUrl() + path + ".json").openStream(), StandardCharsets.UTF_8)) {
                    Object value = new Gson().fromJson(in, Object.class);
                    if (!Objects.equals(copy(value), getValue(path))) setValue(path, value);
                } catch (IOException | RuntimeException e) {
                    // offline: the tree keeps its values
                }
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list != null) {
            list.remove(listener);
        }
    }

    private synchronized boolean isListening(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        return list != null && list.contains(listener);
    }

    // Events arrive later on the main thread, as from the real database.
    private void dispatch(final String path, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(path.substring(path.lastIndexOf('/') + 1),
                getValue(path));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isListening(path, listener)) {
                    listener.onDataChange(snapshot);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            result.put(entry.getKey(), copy(entry.getValue()));
        }
        return result;
    }
}
