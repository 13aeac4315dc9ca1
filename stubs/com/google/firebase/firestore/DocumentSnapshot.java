// Stand-in for the Cloud Firestore SDK's DocumentSnapshot: one document of the in-memory store in
// FirebaseFirestore as it was when the snapshot was taken. A missing document does not exist and
// has no data. Typed reads convert like Firestore's mapper and throw on a type mismatch.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        // A plain key lookup; the SDK reads a dotted name such as "a.b" as a path into nested
        // maps.
        return data == null ? null : data.get(field);
    }

    /** Numbers convert between Long, Integer, Double and Float; other types must match. */
    public <T> T get(String field, Class<T> valueType) {
        Object value = get(field);
        if (value == null) {
            return null;
        }
        Class<?> type = valueType;
        if (type == boolean.class) type = Boolean.class;
        if (type == long.class) type = Long.class;
        if (type == int.class) type = Integer.class;
        if (type == double.class) type = Double.class;
        if (type == float.class) type = Float.class;
        if (value instanceof Number && (type == Long.class || type == Integer.class || type == Double.class || type == Float.class)) {
            Number number = (Number) value;
            if (type == Double.class) return (T) (Double) number.doubleValue();
            if (type == Float.class) return (T) (Float) number.floatValue();
            if (type == Long.class && number.doubleValue() >= Long.MIN_VALUE && number.doubleValue() <= Long.MAX_VALUE) {
                return (T) (Long) number.longValue();
            }
            if (type == Integer.class && number.doubleValue() >= Integer.MIN_VALUE && number.doubleValue() <= Integer.MAX_VALUE) {
                return (T) (Integer) number.intValue();
            }
            throw new RuntimeException("Could not deserialize object. Numeric value out of " + (type == Long.class ? "64-bit long" : "32-bit integer") + " range (found in field '" + field + "')");
        }
        // Custom classes are not built from a map here as the SDK's mapper does; the stored value
        // must already be of the asked type.
        if (!type.isInstance(value)) {
            throw new RuntimeException("Could not deserialize object. Failed to convert value of type " + value.getClass().getName() + " to " + type.getSimpleName() + " (found in field '" + field + "')");
        }
        return (T) value;
    }

    public String getString(String field) {
        return (String) typed(field, String.class);
    }

    public Long getLong(String field) {
        Number number = (Number) typed(field, Number.class);
        return number == null ? null : number.longValue();
    }

    public Boolean getBoolean(String field) {
        return (Boolean) typed(field, Boolean.class);
    }

    private Object typed(String field, Class<?> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return value;
    }
}
