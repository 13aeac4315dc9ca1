package com.telbevel.khailagailine;

import com.google.firebase.firestore.b_2;

import java.util.Map;

import ja.i_2;

public final class DocumentFields {
    /**
     * True for any present key, including one whose value is null.
     */
    public static boolean hasField(b_2 document, String str) {
        Map<String, Object> map = document.e();
        i_2.c(map);
        return map.containsKey(str);
    }
}
