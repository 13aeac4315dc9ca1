/*
 * An application class that prepares the process before activities run. attachBaseContext installs
 * MultiDex, then onCreate plants a Timber debug tree, restarts Koin with AppModules.modules,
 * registers itself for activity lifecycle callbacks and initializes Firebase. The static fields
 * give other code process-wide access to this object and its context, and hold flags flipped by
 * lifecycle events.
 */
package com.telbevel.khailagailine.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;

import di.AppModules;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.logger.Level;

import timber.log.Timber;

public final class CricketKhaiLagaiLine extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set by onTrimMemory for levels of 20 or more and cleared by onActivityStarted, so it is true
     * only between a trim and the next activity start.
     */
    public static boolean memoryTrimmed;
    /**
     * Points at this object from construction until onCreate swaps in getApplicationContext();
     * onTerminate throws if it is null.
     */
    public static Context appContext;
    public static CricketKhaiLagaiLine instance;
    /**
     * Turned true on the first onActivityCreated and never reset here.
     */
    public static boolean playServicesChecked;
    /**
     * Becomes true only after every earlier step of onCreate has finished without throwing.
     */
    public static boolean koinInitialized;

    public CricketKhaiLagaiLine() {
        new AtomicBoolean(true);
        new AtomicBoolean(false);
        // Set in the constructor so the statics are non-null early, though the base context is
        // attached only later, in attachBaseContext.
        appContext = this;
        instance = this;
    }

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext because MultiDex needs the attached context to find
        // the extra dex files.
        MultiDex.install(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        logActivityState(activity);
        if (!playServicesChecked) {
            playServicesChecked = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        logActivityState(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        logActivityState(activity);
        if (memoryTrimmed) {
            memoryTrimmed = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            Timber.plant(new Timber.DebugTree());
            // startKoin invokes this once with the KoinApplication it builds; it silences Koin's
            // Android logger, binds this Application as the Android context and loads the modules.
            final class KoinConfigurer implements Function1<KoinApplication, Unit> {
                @Override
                public Unit invoke(KoinApplication koinApplication) {
                    KoinExtKt.androidLogger(koinApplication, Level.NONE);
                    CricketKhaiLagaiLine cricketKhaiLagaiLine = CricketKhaiLagaiLine.this;
                    KoinExtKt.androidContext(koinApplication, cricketKhaiLagaiLine);
                    koinApplication.modules(AppModules.modules);
                    return Unit.INSTANCE;
                }
            }
            KoinConfigurer koinConfigurer = new KoinConfigurer();
            // A Koin left running by an earlier Application of this process is stopped first, so
            // the start does not throw.
            DefaultContextExtKt.stopKoin();
            DefaultContextExtKt.startKoin(koinConfigurer);
            // From here on, every activity's created, started and resumed events pass through this
            // object's callbacks.
            registerActivityLifecycleCallbacks(this);
            // As FirebaseInitProvider does on a device: the options come from the google-services
            // string resources.
            FirebaseApp.initializeApp(this);
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            appContext = applicationContext;
            if (!koinInitialized) {
                koinInitialized = true;
            }
        } catch (Throwable th) {
            // sneakyThrow never returns, so the throw only satisfies the compiler and the caught
            // throwable propagates unwrapped, whether checked or not.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        if (appContext != null) {
            super.onTerminate();
        } else {
            // This call throws, so super.onTerminate runs only when appContext is set.
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // For example, level 20 or 80 sets memoryTrimmed while level 5 leaves it unchanged; the
        // superclass is told in every case.
        if (level >= 20) {
            memoryTrimmed = true;
        }
        super.onTrimMemory(level);
    }

    // No-op hook called from the activity lifecycle callbacks.
    public static final void logActivityState(Context context) {
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
