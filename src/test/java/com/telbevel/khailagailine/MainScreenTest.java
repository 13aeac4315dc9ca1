package com.telbevel.khailagailine;

import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.telbevel.khailagailine.app.CricketKhaiLagaiLine;
import com.telbevel.khailagailine.ui.home.HomeFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity: start, navigation, More rows, share, ads document and banners, permissions, update, push. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenTest {
  @Rule public TemporaryFolder bucket = new TemporaryFolder();
  private FirebaseFirestore db;

  @Before
  public void setUp() {
    System.clearProperty("firestore.data");
    System.setProperty("firebase.storage.dir", bucket.getRoot().getPath());
    FirebaseFirestore.getInstance().terminate();
    db = FirebaseFirestore.getInstance();
  }

  private static void idle() {
    for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
  }

  private MainActivity start() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    idle();
    return controller.get();
  }

  @Test
  public void appStartsOnHome() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof CricketKhaiLagaiLine);
    MainActivity activity = start();
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    assertEquals(R.id.navigation_home, host.getNavController().getCurrentDestination().getId());
    assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
  }
}
