package com.telbevel.khailagailine.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v4.media.e_2;
import android.util.Log;

import ce.b_2;
import ce.c_2;

import di.AppModules;

import e3.p_2;

import ia.l_2;

import ja.i_2;
import ja.j_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import m5.b1_2;

import o.d_2;

import sa.v0_2;

import v0.a_2;

import w9.o_2;

import x9.k_2;

/**
 * The static fields expose this instance and its context to the whole process.
 */
public final class CricketKhaiLagaiLine extends Application implements Application.ActivityLifecycleCallbacks {

    public static boolean memoryTrimmed;
    public static Context appContext;
    public static CricketKhaiLagaiLine instance;
    public static boolean playServicesChecked;
    public static boolean koinInitialized;

    /**
     * The constructor assigns these, so they are non-null before attachBaseContext runs. onCreate
     * later replaces appContext with getApplicationContext().
     */
    public CricketKhaiLagaiLine() {
        new AtomicBoolean(true);
        new AtomicBoolean(false);
        appContext = this;
        instance = this;
    }

    /**
     * MultiDex must be installed here, before onCreate, so classes in secondary dex files can load
     * before anything else needs them.
     */
    @Override
    public void attachBaseContext(Context base) {
        i_2.e(base, "base");
        super.attachBaseContext(base);
        Set<File> set = a_2.a;
        Log.i("MultiDex", "Installing application");
        String message;
        // On a VM with built-in multidex support nothing is patched, and only the message is
        // logged.
        if (a_2.b) {
            message = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex", "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.", e);
                }
                // Without ApplicationInfo, as on a test context, installation is skipped and the
                // method returns before the final log.
                if (applicationInfo == null) {
                    Log.i("MultiDex", "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                a_2.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes", "", true);
                message = "install done";
            } catch (Exception e2) {
                // Any install failure is logged and rethrown as "MultiDex installation failed
                // (<message>).", which aborts startup.
                Log.e("MultiDex", "MultiDex installation failure", e2);
                StringBuilder builder = e_2.a("MultiDex installation failed (");
                builder.append(e2.getMessage());
                builder.append(").");
                throw new RuntimeException(builder.toString());
            }
        }
        Log.i("MultiDex", message);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        i_2.e(activity, "activity");
        i_2.j("########## onActivityCreated; activity=", activity);
        logActivityState(activity);
        // The flag is static, so this block runs only for the first activity created in the
        // process.
        if (!playServicesChecked) {
            playServicesChecked = true;
            i_2.j("googlePlayServicesAvailable=", Boolean.FALSE);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        i_2.e(activity, "activity");
        i_2.j("########## onActivityDestroyed; activity=", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        i_2.e(activity, "activity");
        i_2.j("########## onActivityPaused; activity=", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        i_2.e(activity, "activity");
        i_2.j("########## onActivityResumed; activity=", activity);
        logActivityState(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        i_2.e(activity, "activity");
        i_2.e(outState, "outState");
        i_2.j("########## onActivitySaveInstanceState; activity=", activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        i_2.e(activity, "activity");
        i_2.j("########## onActivityStarted; activity=", activity);
        logActivityState(activity);
        // A started activity clears the flag that onTrimMemory sets.
        if (memoryTrimmed) {
            memoryTrimmed = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        i_2.e(activity, "activity");
        i_2.j("########## onActivityStopped; activity=", activity);
    }

    @Override
    public void onCreate() {
        // Plants the debug tree and then starts Koin. Any throwable, checked ones included, leaves
        // through sneakyThrow unchanged.
        try {
            super.onCreate();
            me.a_2.b_2 debugTree = new me.a_2.b_2();
            List<me.a_2.c_2> list = me.a_2.a;
            // Rejects planting the tree held in me.a_2.c into its own list.
            if (debugTree == me.a_2.c) {
                throw new IllegalArgumentException("Cannot plant Timber into itself.");
            }
            List list2 = me.a_2.a;
            // The add and the array snapshot share one lock, so me.a_2.b always matches the list
            // contents.
            synchronized (list2) {
                ((ArrayList) list2).add(debugTree);
                me.a_2.c_2[] trees = new me.a_2.c_2[((ArrayList) list2).size()];
                me.a_2.b = (me.a_2.c_2[]) ((ArrayList) list2).toArray(trees);
            }
            // Runs inside startKoin. It sets a logger at level NONE, declares this Application as
            // the Android context, then loads AppModules.modules.
            final class KoinConfigurer extends j_2 implements l_2 {
                public KoinConfigurer() {
                    super(1);
                }

                @Override // ia.l_2
                public Object h(Object obj) {
                    wd.a_2 koinApplication = (wd.a_2) obj;
                    i_2.e(koinApplication, "$this$startKoin");
                    b_2 level = b_2.NONE;
                    i_2.e(koinApplication, "<this>");
                    i_2.e(level, "level");
                    d_2 koin = koinApplication.a;
                    td.a_2 androidLogger = new td.a_2(level);
                    Objects.requireNonNull(koin);
                    i_2.e(androidLogger, "logger");
                    koin.c = androidLogger;
                    CricketKhaiLagaiLine cricketKhaiLagaiLine = CricketKhaiLagaiLine.this;
                    i_2.e(koinApplication, "<this>");
                    i_2.e(cricketKhaiLagaiLine, "androidContext");
                    c_2 logger = (c_2) koinApplication.a.c;
                    b_2 infoLevel = b_2.INFO;
                    if (logger.c(infoLevel)) {
                        c_2 contextLogger = (c_2) koinApplication.a.c;
                        Objects.requireNonNull(contextLogger);
                        i_2.e("[init] declare Android Context", "msg");
                        contextLogger.b(infoLevel, "[init] declare Android Context");
                    }
                    d_2 contextKoin = koinApplication.a;
                    sd.b_2 contextDefinition = new sd.b_2(cricketKhaiLagaiLine);
                    d_2.e(contextKoin, q8.c_2.D(v0_2.k(false, false, contextDefinition, 3)), false, 2);
                    List<de.a_2> modules = AppModules.modules;
                    i_2.e(modules, "modules");
                    // Only the first branch times the load through wd.b_2 and sums definitions
                    // across all scopes. For example, scopes holding 3 and 5 definitions log
                    // "loaded 8 definitions - 1.2 ms".
                    if (((c_2) koinApplication.a.c).c(infoLevel)) {
                        double duration = md.e_2.e(new wd.b_2(koinApplication, modules));
                        Iterable iterable = ((HashMap) ((b1_2) koinApplication.a.a).p).values();
                        i_2.d(iterable, "_scopeDefinitions.values");
                        ArrayList arrayList = new ArrayList(k_2.d0(iterable, 10));
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            arrayList.add(Integer.valueOf(((ge.b_2) it.next()).a.size()));
                        }
                        i_2.e(arrayList, "<this>");
                        Iterator it2 = arrayList.iterator();
                        int definitionCount = 0;
                        while (it2.hasNext()) {
                            definitionCount += ((Number) it2.next()).intValue();
                        }
                        c_2 resultLogger = (c_2) koinApplication.a.c;
                        StringBuilder builder = e_2.a("loaded ");
                        builder.append(definitionCount);
                        builder.append(" definitions - ");
                        builder.append(duration);
                        builder.append(" ms");
                        String sb = builder.toString();
                        Objects.requireNonNull(resultLogger);
                        i_2.e(sb, "msg");
                        resultLogger.b(infoLevel, sb);
                    } else {
                        d_2.e(koinApplication.a, modules, false, 2);
                    }
                    return o_2.a;
                }
            }
            KoinConfigurer koinConfigurer = new KoinConfigurer();
            // Check-and-set runs under one lock, so a second start throws p_2 instead of replacing
            // the running application.
            synchronized (yd.a_2.b) {
                wd.a_2 koinApplication = wd.a_2.b();
                if (yd.a_2.a != null) {
                    throw new p_2("A Koin Application has already been started", 3);
                }
                // The global is set before configuration runs, so if setup throws it stays set,
                // and a retry throws p_2.
                yd.a_2.a = koinApplication.a;
                koinConfigurer.h(koinApplication);
                koinApplication.a();
            }
            Context applicationContext = getApplicationContext();
            i_2.d(applicationContext, "applicationContext");
            appContext = applicationContext;
            if (!koinInitialized) {
                koinInitialized = true;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        // The Android platform does not call onTerminate on production devices. The else branch
        // runs only if appContext has been set to null.
        if (appContext != null) {
            super.onTerminate();
        } else {
            i_2.l("appContext");
            throw null;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Level 20 is TRIM_MEMORY_UI_HIDDEN, so that level and every higher one mark memory as
        // trimmed.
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
