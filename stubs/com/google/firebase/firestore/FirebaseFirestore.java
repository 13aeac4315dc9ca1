// Stand-in for the Cloud Firestore SDK: a small in-memory document store fed from a JSON file
// (system property firestore.data). The file holds one JSON object whose keys are document paths
// ("MatchList/m1", "LiveMatch/CricketKhaiLagaiLine") and whose values are the documents' fields.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    // Documents by path, each a map of its fields.
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseFirestore() {
        String dataFile = System.getProperty("firestore.data");
        // Without firestore.data the store starts empty, and no server is ever contacted, unlike
        // the SDK.
        if (dataFile == null || dataFile.isEmpty()) {
            return;
        }
        try (Reader reader = new FileReader(dataFile)) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                documents.put(normalizePath(entry.getKey()), (Map<String, Object>) fromJson(entry.getValue()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read firestore.data " + dataFile, e);
        }
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public DocumentReference document(String documentPath) {
        String path = normalizePath(documentPath);
        if (path.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + path + " has " + path.split("/").length);
        }
        return new DocumentReference(this, path);
    }

    public CollectionReference collection(String collectionPath) {
        String path = normalizePath(collectionPath);
        if (path.split("/").length % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + path + " has " + path.split("/").length);
        }
        return new CollectionReference(this, path);
    }

    /** Drops this store: the next getInstance() builds a fresh one, reloaded from the data file. */
    public Task<Void> terminate() {
        // The old object still serves reads, writes and listeners afterwards; the SDK's terminated
        // instance throws IllegalStateException when used.
        synchronized (FirebaseFirestore.class) {
            if (instance == this) {
                instance = null;
            }
        }
        synchronized (this) {
            for (Registration registration : registrations) {
                registration.active = false;
            }
            registrations.clear();
        }
        return completeLater(null);
    }

    synchronized DocumentSnapshot snapshot(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(path, data == null ? null : (Map<String, Object>) copy(data));
    }

    synchronized void write(String path, Map<String, Object> data) {
        documents.put(path, (Map<String, Object>) copy(data));
        for (Registration registration : registrations) {
            if (registration.path.equals(path)) {
                registration.deliver(snapshot(path));
            }
        }
    }

    synchronized ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        registration.deliver(snapshot(path));
        return registration;
    }

    synchronized QuerySnapshot run(Query query) {
        List<QueryDocumentSnapshot> results = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            if (path.startsWith(query.collectionPath + "/")
                    && path.indexOf('/', query.collectionPath.length() + 1) < 0
                    && query.matches(entry.getValue())) {
                results.add(new QueryDocumentSnapshot(path, (Map<String, Object>) copy(entry.getValue())));
            }
        }
        query.sort(results);
        if (query.limit >= 0 && results.size() > query.limit) {
            results = new ArrayList<>(results.subList(0, (int) query.limit));
        }
        return new QuerySnapshot(results);
    }

    /** A task that completes with the result later, on the main looper, never inside the call. */
    static <T> Task<T> completeLater(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(result));
        return source.getTask();
    }

    /** Paths may carry a leading or trailing slash, as "MatchList/m1/". */
    private static String normalizePath(String path) {
        StringBuilder builder = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                builder.append(builder.length() == 0 ? "" : "/").append(segment);
            }
        }
        return builder.toString();
    }

    /** A deep copy with Firestore's value types: Long, Double, String, Boolean, HashMap, ArrayList. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Other values, such as a Date or a custom object, are kept as the same object; the SDK
        // stores a Date as a Timestamp, turns custom objects into maps and rejects types it cannot
        // store.
        return value;
    }

    private static Object fromJson(JsonElement element) {
        if (element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(fromJson(item));
            }
            return list;
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        if (element.getAsJsonPrimitive().isString()) {
            return element.getAsString();
        }
        BigDecimal number = element.getAsBigDecimal();
        try {
            return number.longValueExact();
        } catch (ArithmeticException notIntegral) {
            return number.doubleValue();
        }
    }

    /** One snapshot listener; after remove() nothing more reaches it. */
    private class Registration implements ListenerRegistration {
        final String path;
        final EventListener<DocumentSnapshot> listener;
        volatile boolean active = true;

        Registration(String path, EventListener<DocumentSnapshot> listener) {
            this.path = path;
            this.listener = listener;
        }

        void deliver(DocumentSnapshot snapshot) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) {
                    listener.onEvent(snapshot, null);
                }
            });
        }

        @Override
        public void remove() {
            active = false;
            synchronized (FirebaseFirestore.this) {
                registrations.remove(this);
            }
        }
    }
}
