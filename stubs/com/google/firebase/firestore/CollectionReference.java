// Stand-in for Firestore's CollectionReference: see FirebaseFirestore.
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, null);
    }

    /**
     * Takes any id, unlike Firestore, which throws on a null one.
     */
    public DocumentReference document(String id) {
        return new DocumentReference(firestore, path, id);
    }
}
