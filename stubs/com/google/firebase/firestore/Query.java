// Stand-in for Firestore's Query: see FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseFirestore firestore;
    final String path;
    private final String orderField;

    Query(FirebaseFirestore firestore, String path, String orderField) {
        this.firestore = firestore;
        this.path = path;
        this.orderField = orderField;
    }

    /**
     * Ascending by the field; as in Firestore, documents without it are left out, and numbers
     * come before strings.
     */
    public Query orderBy(String field) {
        return new Query(firestore, path, field);
    }

    /**
     * Without an order, and between equal values, this stub keeps the order in which documents
     * were first set, unlike Firestore, which orders them by document ID.
     */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : firestore.documents(path).entrySet()) {
            if (orderField == null || e.getValue().containsKey(orderField)) {
                documents.add(new QueryDocumentSnapshot(e.getKey(), e.getValue()));
            }
        }
        if (orderField != null) {
            documents.sort((a, b) -> compare(a.getData().get(orderField), b.getData().get(orderField)));
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Number || b instanceof Number) {
            return a instanceof Number ? -1 : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
