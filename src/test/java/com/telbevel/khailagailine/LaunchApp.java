/*
 * Launches MainActivity through the launcher intent and lets the paused main looper run for two
 * seconds of simulated time. It then draws the window into a bitmap and writes it as a PNG under
 * target.
 */
package com.telbevel.khailagailine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches MainActivity as the launcher intent does, fed from the
 * sample data in stubs/sample, lets it load and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class LaunchApp {
  @Test
  public void launch() throws Exception {
    // Values given on the command line with -D win. The bundled sample paths apply only when those
    // properties are absent.
    System.setProperty("firestore.data", System.getProperty("firestore.data", "stubs/sample/data.json"));
    System.setProperty("firebase.storage.dir", System.getProperty("firebase.storage.dir", "stubs/sample/storage"));
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
    Activity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    // Twenty steps of 100 ms advance the clock two seconds, so posted and delayed loading tasks
    // run.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }
    View root = activity.getWindow().getDecorView();
    // Native graphics mode gives real pixels, and the bitmap matches the decor view's laid-out
    // size.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File("target/main-screen.png");
    // Creates target when it is missing, because FileOutputStream cannot create parent folders.
    out.getParentFile().mkdirs();
    try (FileOutputStream stream = new FileOutputStream(out)) {
      // PNG is lossless, so the quality value of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
    System.out.println("Screenshot: " + out.getAbsolutePath());
  }
}
