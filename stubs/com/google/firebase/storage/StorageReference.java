// Stand-in for the Cloud Storage for Firebase SDK's StorageReference: a path in the local bucket
// folder (system property firebase.storage.dir). Its download URL is the file's file: Uri.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;

/**
 * Unlike the SDK, this has no upload, delete, getParent or getRoot; it only resolves an existing
 * file's Uri.
 */
public class StorageReference {

    // Path inside the bucket without a leading slash, "" for the root.
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder builder = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                builder.append(builder.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(builder.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Completes later on the main looper: the file's Uri, or a StorageException when there is no such file. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            File file = getLocalFile();
            if (file != null && file.isFile()) {
                source.setResult(Uri.fromFile(file.getAbsoluteFile()));
            } else {
                // Unlike the SDK, this sets no ObjectNotFound error code, and the same message
                // also covers an unset bucket folder.
                source.setException(new StorageException("Object does not exist at location."));
            }
        });
        return source.getTask();
    }

    /** Stand-in only: the bucket file behind this reference, or null when no bucket folder is set. */
    public File getLocalFile() {
        String bucket = System.getProperty("firebase.storage.dir");
        return bucket == null || bucket.isEmpty() ? null : new File(bucket, path);
    }
}
