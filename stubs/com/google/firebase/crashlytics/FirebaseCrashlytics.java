// Stand-in for Firebase Crashlytics: its log lines go to the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void log(String message) {
        // Only logcat gets the line; Crashlytics keeps it to attach to the next crash report.
        Log.d("FirebaseCrashlytics", message);
    }
}
