// Stand-in for Firestore's QueryDocumentSnapshot, a document that a query found: see FirebaseFirestore.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        super(id, new HashMap<>(data));
    }
}
