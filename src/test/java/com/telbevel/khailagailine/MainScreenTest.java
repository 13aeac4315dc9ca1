/*
 * Robolectric tests that drive MainActivity and FirebaseMessagingServiceId end to end. Each test
 * seeds Firestore documents with put, starts the activity through start, which runs setup and then
 * drains the paused main looper, and then checks views, started intents, AdsConfig statics,
 * AppPreferences, log lines and posted notifications. setUp runs before every test and resets
 * process-wide state that outlives the per-test Application: the Firestore instance, the Firebase
 * app, the messaging topic store, the Dexter singleton and the AdsConfig fields.
 * firebase.storage.dir points at a per-test temporary folder, and the ads code reads the banner
 * PNGs that tests write there under Ads/.
 */
package com.telbevel.khailagailine;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.sun.net.httpserver.HttpServer;
import com.telbevel.khailagailine.app.CricketKhaiLagaiLine;
import com.telbevel.khailagailine.pushnotification.FirebaseMessagingServiceId;
import com.telbevel.khailagailine.ui.home.HomeFragment;
import com.telbevel.khailagailine.ui.matches.fragments.RecentFragment;
import com.telbevel.khailagailine.ui.matches.fragments.UpComingFragment;
import com.telbevel.khailagailine.ui.more.MoreFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import utils.AppConstants.AdsConfig;
import utils.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity: start, navigation, More rows, share, ads and banners, permissions, update, push. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MainScreenTest {
  /**
   * The root is a new directory for each test, so banner files and stored copies from one test
   * never reach another.
   */
  @Rule public TemporaryFolder bucket = new TemporaryFolder();
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * The two storage permissions are granted in setUp and denied in the permission test. Their
   * order matches the two-entry grant-result array passed to DexterActivity.
   */
  private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
  /**
   * Holds the default instance taken after terminate, which is the one app code also receives from
   * getInstance, so put writes where the screens read.
   */
  private FirebaseFirestore db;

  @Before
  public void setUp() throws Exception {
    System.clearProperty("firestore.data");
    System.setProperty("firebase.storage.dir", bucket.getRoot().getPath());
    // Ends the previous test's default instance, so the getInstance call on the next line builds a
    // new one for this test.
    FirebaseFirestore.getInstance().terminate();
    db = FirebaseFirestore.getInstance();
    // Robolectric makes a new Application per test, but these libraries keep state per process:
    // the first test's Firebase app and topic store, and a Dexter request another test left open.
    // The topic store goes before the new app starts its messaging, which makes a new store.
    FirebaseApp.clearInstancesForTest();
    clearStatic(Class.forName("com.google.firebase.messaging.TopicsStore"), "topicsStoreWeakReference");
    FirebaseApp.initializeApp(app);
    clearStatic(Dexter.class, "instance");
    // These are plain static fields that survive between tests in one process. The banner tests
    // compare smallBannerPath against what this start wrote, so each test starts from "" and an
    // earlier value cannot make them pass.
    AdsConfig.adsVisible = false;
    AdsConfig.smallBannerPath = "";
    AdsConfig.bannerAds = "";
    AdsConfig.fullAdsName = "";
    // Granted, so Dexter answers at once (a request left open would block the next test's check).
    shadowOf(app).grantPermissions(STORAGE);
  }

  /** The operations waiting in the topic store that firebase-messaging is using now. */
  private static String topicQueue() throws Exception {
    // Follows the static weak reference to the live store, then its topicOperationsQueue field,
    // then that queue's private serialize method. Returns "" when no store exists yet or the
    // reference was cleared, so callers poll until entries appear.
    Field ref = Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredField("topicsStoreWeakReference");
    ref.setAccessible(true);
    Object store = ref.get(null) == null ? null : ((java.lang.ref.WeakReference<?>) ref.get(null)).get();
    if (store == null) return "";
    Field queue = store.getClass().getDeclaredField("topicOperationsQueue");
    queue.setAccessible(true);
    java.lang.reflect.Method serialize = queue.getType().getDeclaredMethod("serialize");
    serialize.setAccessible(true);
    return String.valueOf(serialize.invoke(queue.get(store)));
  }

  /**
   * Nulls a private static field by reflection. The owner and name must match exactly, or
   * getDeclaredField throws NoSuchFieldException and setUp fails.
   */
  private static void clearStatic(Class<?> owner, String name) throws Exception {
    Field field = owner.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, null);
  }

  /**
   * Takes alternating key and value arguments; for example put("A/b", "X", 1, "Y", true) writes
   * {X=1, Y=true}. An odd count throws at fields[i + 1], and a key that is not a String fails the
   * cast. set replaces the whole document, so a later put drops any field it does not repeat.
   */
  private void put(String path, Object... fields) {
    Map<String, Object> data = new HashMap<>();
    for (int i = 0; i < fields.length; i += 2) data.put((String) fields[i], fields[i + 1]);
    // The write is not awaited here; the idle passes that follow let listeners receive it.
    db.document(path).set(data);
  }

  /**
   * Writes a real, decodable PNG of 72 by 6 pixels and creates missing parent folders. It returns
   * the same file so a call can nest inside another expression.
   */
  private File png(File file) throws Exception {
    file.getParentFile().mkdirs();
    Bitmap bitmap = Bitmap.createBitmap(72, 6, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(0xFFFF9800);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /**
   * Ten steps of 100 ms advance the paused main looper by one second, running posted tasks and
   * delayed ones that come due. Work on other threads is not awaited, so tests that need it sleep
   * and call idle in a loop.
   */
  private static void idle() {
    for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
  }

  /**
   * setup drives the activity through create, start and resume. The idle that follows delivers
   * Firestore callbacks and fragment transactions before any assertion. The overload that takes a
   * controller lets a test configure the activity before setup.
   */
  private static MainActivity start(ActivityController<MainActivity> controller) {
    controller.setup();
    idle();
    return controller.get();
  }

  private static MainActivity start() {
    return start(Robolectric.buildActivity(MainActivity.class));
  }

  private static NavHostFragment host(MainActivity activity) {
    return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
  }

  /**
   * The primary navigation fragment of the nav host is the bottom-navigation destination on
   * screen.
   */
  private static Object page(MainActivity activity) {
    return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /**
   * Matches the whole message for the tag. ShadowLog keeps every line logged during the test.
   */
  private static boolean logged(String tag, String message) {
    return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
  }

  @Test
  public void appStartsOnHomeRequestsTokenAndSubscribesToTopics() throws Exception {
    // Confirms that the manifest's application class is the one running, since start-up work
    // depends on it.
    assertTrue(app instanceof CricketKhaiLagaiLine);
    MainActivity activity = start();
    assertEquals(R.id.navigation_home, host(activity).getNavController().getCurrentDestination().getId());
    assertTrue(page(activity) instanceof HomeFragment);
    // Without an installation server the token request fails, and the code logs it.
    for (int i = 0; i < 100 && !logged("MainActivity", "Installations Unable to get Installation auth token"); i++) {
      Thread.sleep(100);
      idle();
    }
    assertTrue(logged("MainActivity", "Installations Unable to get Installation auth token"));
    // Both topic subscriptions wait in firebase-messaging's queue (no Play services to send them).
    String queue = "";
    // Waits for the later of the two topics to appear; the assertion after the loop then checks
    // both.
    for (int i = 0; i < 100 && !queue.contains("S!KHAI_LAGAI_LIVE_LINE"); i++) {
      Thread.sleep(100);
      idle();
      queue = topicQueue();
    }
    // Passing the queue as the failure message prints its contents if either topic is missing.
    assertTrue(queue, queue.contains("S!all") && queue.contains("S!KHAI_LAGAI_LIVE_LINE"));
  }

  @Test
  public void bottomNavigationShowsMatchesTabsAndMore() {
    MainActivity activity = start();
    BottomNavigationView navView = activity.findViewById(R.id.nav_view);
    // Setting the selected item navigates just as a tap on the tab would.
    navView.setSelectedItemId(R.id.navigation_matches);
    idle();
    ViewPager pager = activity.findViewById(R.id.viewPagerMatches);
    assertEquals("Upcoming", pager.getAdapter().getPageTitle(0));
    assertEquals("Recent", pager.getAdapter().getPageTitle(1));
    pager.setCurrentItem(1);
    idle();
    FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
    assertTrue(pages.getItem(0) instanceof UpComingFragment && pages.getItem(1) instanceof RecentFragment);
    navView.setSelectedItemId(R.id.navigation_more);
    idle();
    assertTrue(page(activity) instanceof MoreFragment);
  }

  @Test
  public void moreRowsAndShareStartTheirIntents() {
    // The More screen builds its WhatsApp link from MobileNo and uses Telegram and UrlName for two
    // of its rows.
    put("DisplayMessage/Mobile", "MobileNo", "919876543210");
    put("LiveMatch/CricketKhaiLagaiLine", "Telegram", "https://t.me/khailagai", "UrlName", "https://example.com/ad");
    MainActivity activity = start();
    ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_more);
    idle();
    // getNextStartedActivity removes the intent it returns, so each assertion sees only the
    // activity started by the click just before it.
    activity.findViewById(R.id.relativeTelegram).performClick();
    assertEquals("https://t.me/khailagai", shadowOf(activity).getNextStartedActivity().getDataString());
    activity.findViewById(R.id.relativeRateUs).performClick();
    assertEquals("market://details?id=com.telbevel.khailagailine", shadowOf(activity).getNextStartedActivity().getDataString());
    activity.findViewById(R.id.relativeContactUs).performClick();
    assertEquals("https://api.whatsapp.com/send?phone=919876543210", shadowOf(activity).getNextStartedActivity().getDataString());
    activity.findViewById(R.id.linearAdsMore).performClick();
    assertEquals("https://example.com/ad", shadowOf(activity).getNextStartedActivity().getDataString());
    activity.findViewById(R.id.relativeShare).performClick();
    // Share wraps a SEND intent in a chooser, and the inner intent is read back from EXTRA_INTENT.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.telbevel.khailagailine"));
    activity.findViewById(R.id.relativeDisclaimer).performClick();
    // Disclaimer opens a dialog rather than starting an activity.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void adsDocumentStoresBannerReusesItAndHidesStrip() throws Exception {
    // The source banner the document names, written where firebase.storage.dir points.
    File source = png(new File(bucket.getRoot(), "Ads/banner.png"));
    png(new File(bucket.getRoot(), "Ads/full.png"));
    // Seeds every ads field the activity copies into AdsConfig. Banner and full-screen images are
    // named by file name under Ads/.
    put("LiveMatch/CricketKhaiLagaiLine", "Message", "Hello", "Phone", "12345", "AdsVisible", true, "IsFullAdsShow", true,
        "FullAdsName", "full.png", "BannerAds", "banner.png", "Telegram", "https://t.me/x", "UrlName", "https://example.com/ad");
    MainActivity activity = start();
    assertEquals("Hello", AdsConfig.message);
    assertEquals("12345", AdsConfig.phone);
    assertTrue(AdsConfig.adsVisible && AdsConfig.isFullAdsShow);
    assertEquals("https://example.com/ad", AdsConfig.urlName);
    AppPreferences preferences = new AppPreferences(app);
    // The stored URL is the file: URI of the source image, while the stored path names a separate
    // copy that must not be empty.
    assertEquals(uriOf(source), preferences.getString(preferences.smallBannerUrlKey, ""));
    File stored = new File(preferences.getString(preferences.smallBannerPathKey, ""));
    assertEquals(stored.getPath(), AdsConfig.smallBannerPath);
    assertTrue(stored.length() > 0);
    // The full-screen image is stored too, under its own preference key.
    assertTrue(new File(preferences.getString(preferences.alertDialogBannerPathKey, "")).length() > 0);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.linearAdsHome).getVisibility());

    // A second start with the same URL keeps the stored file, and AdsVisible false hides the strip.
    assertTrue(stored.setLastModified(1000));
    // Cleared so the later assertion proves the second start set it again from the kept file.
    AdsConfig.smallBannerPath = "";
    // set replaces the document, so this second start sees only AdsVisible and the same banner
    // name.
    put("LiveMatch/CricketKhaiLagaiLine", "AdsVisible", false, "BannerAds", "banner.png");
    MainActivity second = start();
    assertEquals(1000, stored.lastModified());
    assertEquals(stored.getPath(), AdsConfig.smallBannerPath);
    assertEquals(View.GONE, second.findViewById(R.id.linearAdsHome).getVisibility());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy shadow decodes any bytes
  public void undecodableBannersAreNotStored() throws Exception {
    for (String name : new String[] {"Ads/banner.png", "Ads/full.png"}) {
      File file = new File(bucket.getRoot(), name);
      file.getParentFile().mkdirs();
      // Writes text bytes under .png names. Native decoding rejects them, so neither preference
      // path is stored and smallBannerPath stays at the "" setUp left.
      Files.write(file.toPath(), "not an image".getBytes(StandardCharsets.UTF_8));
    }
    put("LiveMatch/CricketKhaiLagaiLine", "AdsVisible", true, "FullAdsName", "full.png", "BannerAds", "banner.png");
    start();
    AppPreferences preferences = new AppPreferences(app);
    assertEquals("", preferences.getString(preferences.smallBannerPathKey, ""));
    assertEquals("", preferences.getString(preferences.alertDialogBannerPathKey, ""));
    assertEquals("", AdsConfig.smallBannerPath);
  }

  @Test
  public void adsDocumentListenersEndWithTheirScreens() {
    // setUp does not reset message, so it is cleared here to make the later check meaningful.
    AdsConfig.message = "";
    put("LiveMatch/CricketKhaiLagaiLine", "Phone", "1");
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    start(controller);
    // Only Home's listener reads "message": it stops with Home and comes back when Home starts again.
    controller.pause().stop();
    // Written while Home is stopped, with the lowercase "message" key. The idle that follows
    // delivers nothing to Home, whose listener is gone.
    put("LiveMatch/CricketKhaiLagaiLine", "Phone", "1", "message", "home");
    idle();
    assertEquals("", AdsConfig.message);
    // Restarting adds Home's listener again, and its first snapshot already holds "home".
    controller.restart().resume();
    idle();
    assertEquals("home", AdsConfig.message);
    // The activity's own listener ends with the activity.
    controller.pause().stop().destroy();
    put("LiveMatch/CricketKhaiLagaiLine", "Phone", "2");
    idle();
    // Phone stays "1" from the earlier document because no listener saw the write of "2".
    assertEquals("1", AdsConfig.phone);
  }

  /**
   * Builds the file: URI from the absolute path, which is the form the stored banner URL is
   * compared in.
   */
  private static String uriOf(File file) {
    return android.net.Uri.fromFile(file.getAbsoluteFile()).toString();
  }

  @Test
  public void offlineRestoresTheStoredBanner() throws Exception {
    AppPreferences preferences = new AppPreferences(app);
    // Stores the banner path and the visible flag before start, since offline the activity can
    // only use saved values.
    preferences.putString(preferences.smallBannerPathKey, png(new File(bucket.getRoot(), "stored.png")).getPath());
    preferences.setAdsVisible(true);
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network the activity takes the offline path: it restores the saved banner and
    // shows the internet snackbar.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    MainActivity activity = start();
    assertEquals(new File(bucket.getRoot(), "stored.png").getPath(), AdsConfig.smallBannerPath);
    assertTrue(AdsConfig.adsVisible);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.linearAdsHome).getVisibility());
    TextView snackbarText = activity.findViewById(com.google.android.material.R.id.snackbar_text);
    assertEquals(app.getString(R.string.internet_msg), snackbarText.getText().toString());
  }

  @Test
  public void permanentlyDeniedStorageOffersTheSettingsScreen() {
    // Overrides the grant made in setUp.
    shadowOf(app).denyPermissions(STORAGE);
    MainActivity activity = start();
    // Dexter asks through its own activity. The test builds that activity from the started intent
    // and feeds it the result by hand.
    Intent dexter = shadowOf(activity).getNextStartedActivity();
    assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
    DexterActivity request = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
    // -1 is PERMISSION_DENIED, one for each of the two STORAGE entries.
    request.onRequestPermissionsResult(42, STORAGE, new int[] {-1, -1});
    idle();
    // Drops intents already queued, so the next started-for-result intent is the one the dialog
    // button fires.
    shadowOf(activity).clearNextStartedActivities();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
    idle();
    Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    assertEquals("package:com.telbevel.khailagailine", settings.getDataString());
  }

  @Test
  public void availableUpdateStartsTheImmediateFlow() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    FakeAppUpdateManager updates = new FakeAppUpdateManager(app);
    updates.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
    // The update manager is injected before setup so the update check during start-up uses it.
    controller.get().setAppUpdateManager(updates);
    start(controller);
    assertTrue(updates.isImmediateFlowVisible());
  }

  @Test
  public void pushMessagePostsOneNotification() {
    // Registers the default notification sound with ShadowMediaPlayer, with a 200 ms duration and
    // no preparation delay, so a player the service opens on it has media info.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(200, 0));
    Bundle payload = new Bundle();
    // gcm.n.title and gcm.n.body fill RemoteMessage's notification part, which the service shows.
    payload.putString("gcm.n.title", "IND vs AUS");
    payload.putString("gcm.n.body", "India 120/3 (15.2)");
    payload.putString("gcm.n.e", "1");
    Robolectric.buildService(FirebaseMessagingServiceId.class).create().get().onMessageReceived(new RemoteMessage(payload));
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals(1, shadowOf(manager).getAllNotifications().size());
    // The notification is posted under id 100.
    Notification notification = shadowOf(manager).getNotification(100);
    assertEquals("IND vs AUS", notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("India 120/3 (15.2)", notification.extras.getString(Notification.EXTRA_TEXT));
    assertEquals("LiveScore-2020", notification.getChannelId());
    // contentView is a custom RemoteViews layout; applying it inflates a real view so the title
    // text can be read.
    View small = notification.contentView.apply(app, new FrameLayout(app));
    assertEquals("IND vs AUS", ((TextView) small.findViewById(R.id.txtNotificationTitle)).getText().toString());
    assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
  }

  @Test
  public void newTokenIsPostedToTheServer() throws Exception {
    StringBuilder received = new StringBuilder();
    // Port 0 lets the system pick a free port, bound to loopback only.
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/fcm/send/", exchange -> {
      received.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      // Replies 200 with no body; a length of -1 means no response body follows.
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    server.start();
    // The service takes its endpoint from this property, so it is cleared again in finally.
    System.setProperty("token.server.url", "http://localhost:" + server.getAddress().getPort() + "/fcm/send/");
    try {
      // The checks after the server stops rely on onNewToken finishing its post before it returns.
      Robolectric.buildService(FirebaseMessagingServiceId.class).create().get().onNewToken("fid-123");
    } finally {
      System.clearProperty("token.server.url");
      server.stop(0);
    }
    // The body is form-encoded with the token under the key "token".
    assertEquals("token=fid-123", received.toString());
    assertTrue(logged("FirebaseMessagingServiceId", "Token send server successfully"));
  }
}
