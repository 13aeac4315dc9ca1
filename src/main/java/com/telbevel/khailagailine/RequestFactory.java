package com.telbevel.khailagailine;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;

import kotlin.jvm.internal.Intrinsics;

public final class RequestFactory {
    /**
     * Passes both strings, joined, to remoteConfig.child and returns its download-URL task
     * without waiting on it.
     */
    public static Task<Uri> createQuery(String str, String str2, StorageReference remoteConfig) {
        return remoteConfig.child(Intrinsics.stringPlus(str, str2)).getDownloadUrl();
    }
}
