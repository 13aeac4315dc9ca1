package com.telbevel.khailagailine;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;

public final class RequestFactory {
    /**
     * Asks storageRef for the download URL of folder + name and returns the task without waiting
     * on it.
     */
    public static Task<Uri> getDownloadUrl(String folder, String name, StorageReference storageRef) {
        return storageRef.child(folder + name).getDownloadUrl();
    }
}
