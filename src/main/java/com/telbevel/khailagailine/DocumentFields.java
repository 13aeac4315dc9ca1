/*
 * Tests whether a Firestore document's data map holds a key. checkNotNull throws when getData
 * returns null, as it does for a missing document.
 */
package com.telbevel.khailagailine;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentFields {
    public static boolean hasField(DocumentSnapshot document, String str) {
        Map<String, Object> map = document.getData();
        Intrinsics.checkNotNull(map);
        // This is true even when the key is present with a null value.
        return map.containsKey(str);
    }
}
