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
     * The field's value, or null when it is missing; a value that is not a string throws.
     */
    public String getString(String field) {
        return data == null ? null : (String) data.get(field);
    }
}
