// Stand-in for Firestore's DocumentSnapshot: see FirebaseFirestore.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    /**
     * The fields, or null when the document does not exist.
     */
    public Map<String, Object> getData() {
        return data;
    }

    /**
     * The field's value, or null when it is missing; a value that is not a string throws, as in
     * Firestore.
     */
    public String getString(String field) {
        Object value = data == null ? null : data.get(field);
        if (value != null && !(value instanceof String)) {
            throw new RuntimeException("Field '" + field + "' is not a String");
        }
        return (String) value;
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + id + ", data=" + data + "}";
    }
}
