// Stand-in for Firestore's DocumentReference: see FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String path, String id) {
        this.firestore = firestore;
        this.path = path;
        this.id = id;
    }

    /**
     * Replaces the whole document.
     */
    public Task<Void> set(Map<String, Object> data) {
        firestore.documents(path).put(id, new HashMap<>(data));
        return Tasks.forResult(null);
    }

    /**
     * A snapshot of the document as it is now; it does not exist if it was never set.
     */
    public Task<DocumentSnapshot> get() {
        Map<String, Object> data = firestore.documents(path).get(id);
        return Tasks.forResult(new DocumentSnapshot(id, data == null ? null : new HashMap<>(data)));
    }
}
