/*
 * Robolectric tests for the match lists on Home and on the Matches tabs. Each test writes
 * MatchList and score documents with put and match, starts MainActivity through startHome, drains
 * the paused looper with idle, and then reads the fragments' lists, bound view holders and started
 * intents. setUp recreates the Firestore instance, points storage at a per-test folder and clears
 * AdsConfig statics that other tests in the process may have set. shown and page find fragments
 * through the nav host, so openMatches must run before page can find the Upcoming or Recent
 * fragment.
 */
package com.telbevel.khailagailine.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.telbevel.khailagailine.LiveScoreActivity;
import com.telbevel.khailagailine.MainActivity;
import com.telbevel.khailagailine.R;
import com.telbevel.khailagailine.ui.matches.fragments.RecentFragment;
import com.telbevel.khailagailine.ui.matches.fragments.UpComingFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.livematch.LiveMatchAdapter.LiveMatchViewHolder;
import utils.AppConstants.AdsConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, Upcoming and Recent lists, their rows, taps and banner strips, fed through the Firestore stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MatchListsTest {
  @Rule public TemporaryFolder bucket = new TemporaryFolder();
  private FirebaseFirestore db;
  /**
   * Set by startHome; shown and assertOpened read it, so startHome must run first in every test.
   */
  private MainActivity activity;

  @Before
  public void setUp() {
    System.clearProperty("firestore.data");
    System.setProperty("firebase.storage.dir", bucket.getRoot().getPath());
    FirebaseFirestore.getInstance().terminate();
    db = FirebaseFirestore.getInstance();
    AdsConfig.adsVisible = false;
    AdsConfig.smallBannerPath = "";
    AdsConfig.bannerAds = "";
    AdsConfig.urlName = "";
  }

  private void put(String path, Object... fields) {
    Map<String, Object> data = new HashMap<>();
    for (int i = 0; i < fields.length; i += 2) data.put((String) fields[i], fields[i + 1]);
    db.document(path).set(data);
  }

  /**
   * Every match gets MatchResult "<team1> won"; for example, c2 with Iran and Iraq gets "Iran
   * won", which the Recent test checks.
   */
  private void match(String id, String status, long date, String team1, String team2) {
    put("MatchList/" + id, "MatchStatus", status, "MatchDate", date, "Team1", team1, "Team2", team2, "MatchResult", team1 + " won");
  }

  private static void idle() {
    for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
  }

  private Fragment shown() {
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    // Takes the first child of the nav host and expects it to be the only one, the current
    // destination.
    return host.getChildFragmentManager().getFragments().get(0);
  }

  private HomeFragment startHome() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    return (HomeFragment) shown();
  }

  private void openMatches() {
    ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_matches);
    idle();
  }

  private <T> T page(Class<T> type) {
    // Searches the children of the Matches fragment and throws with the class name when no page of
    // that type exists.
    for (Fragment f : shown().getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
    throw new AssertionError("no " + type);
  }

  /**
   * Writes a decodable 8 by 2 PNG at Ads/banner.png, the name the ads documents below use.
   */
  private void writeBanner() throws Exception {
    File banner = new File(bucket.getRoot(), "Ads/banner.png");
    banner.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(banner)) {
      Bitmap.createBitmap(8, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private static List<String> ids(List<QueryDocumentSnapshot> matches) {
    List<String> ids = new ArrayList<>();
    for (QueryDocumentSnapshot m : matches) ids.add(m.getId());
    return ids;
  }

  /**
   * Returns null when no row is laid out at that position, which fails the test at its first use.
   */
  private static LiveMatchViewHolder row(RecyclerView list, int position) {
    return (LiveMatchViewHolder) list.findViewHolderForAdapterPosition(position);
  }

  private void assertOpened(LiveMatchViewHolder row, String id, String status) {
    row.itemView.performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(LiveScoreActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(id, intent.getStringExtra("documentId"));
    assertEquals(status, intent.getStringExtra("matchStatus"));
  }

  @Test
  public void homeListsLiveAndUpcomingMatchesWithLiveRows() {
    match("m1", "LIVE", 100, "India", "Australia");
    match("m2", "LIVE", 200, "England", "Pakistan");
    // MatchDate is in seconds; 1_600_000_000 shows as the date of 1_600_000_000_000 ms in the
    // assertion below.
    match("u1", "UPCOMING", 1_700_000_000L, "Kenya", "Nepal");
    match("u2", "UPCOMING", 1_600_000_000L, "Oman", "Chile");
    match("c1", "COMPLETED", 300, "Peru", "Fiji");
    AdsConfig.Paths paths = AdsConfig.Paths.INSTANCE;
    // Each live match reads its two scores, its rate and its run rate from separate documents at
    // these paths.
    put(paths.team1ScorePath("m2"), "Score", "120/3", "Over", "15.2");
    put(paths.team2ScorePath("m2"), "Score", "98/10", "Over", "20");
    put(paths.ratePath("m2"), "FavTeam", "ENG", "Rate1", "45", "Rate2", "47");
    put(paths.runRatePath("m2"), "CRR", "7.8", "OtherInfo", "Need 30", "RRR", "9.1");

    HomeFragment home = startHome();
    // Live matches come newest first (m2 at 200 before m1 at 100) and upcoming ones soonest first
    // (u2 before u1). The COMPLETED c1 appears in neither list.
    assertEquals(Arrays.asList("m2", "m1"), ids(home.getLiveMatches()));
    assertEquals(Arrays.asList("u2", "u1"), ids(home.getUpcomingMatches()));

    LiveMatchViewHolder live = row(home.getMBinding().recyclerViewLiveAndUpcomingMatches, 0);
    assertEquals("England", live.team1Name.getText().toString());
    assertEquals("Pakistan", live.team2Name.getText().toString());
    assertEquals(activity.getString(R.string.live_with_dot), live.matchStatus.getText().toString());
    assertEquals("120/3", live.team1Score.getText().toString());
    // The over count is shown wrapped in brackets with two spaces on each side.
    assertEquals("(  15.2  )", live.team1Over.getText().toString());
    assertEquals("98/10", live.team2Score.getText().toString());
    assertEquals("ENG", live.favTeam.getText().toString());
    assertEquals("45", live.rate1.getText().toString());
    assertEquals("47", live.rate2.getText().toString());
    assertEquals("7.8", live.crr.getText().toString());
    assertEquals("Need 30", live.runNeed.getText().toString());
    assertEquals("9.1", live.rrr.getText().toString());
    // Changing the score document after binding updates the bound row, so each row keeps a
    // listener on its score.
    put(paths.team1ScorePath("m2"), "Score", "126/4", "Over", "16.0");
    idle();
    assertEquals("126/4", live.team1Score.getText().toString());

    LiveMatchViewHolder upcoming = row(home.getMBinding().recyclerViewUpcomingList, 0);
    assertEquals("UPCOMING", upcoming.matchStatus.getText().toString());
    assertEquals(new SimpleDateFormat("dd MMMM, h:mm a", Locale.ENGLISH).format(new Date(1_600_000_000_000L)),
        upcoming.matchDate.getText().toString());
    assertEquals(View.GONE, home.getMBinding().txtNoDataLiveAndUpcoming.getVisibility());

    assertOpened(live, "m2", "LIVE");
    assertOpened(upcoming, "u2", "UPCOMING");
  }

  private static boolean showsFlag(Drawable drawable) {
    // Pixel (1, 1) is green only when a flag PNG written by the test has been loaded into the
    // view.
    return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getPixel(1, 1) == Color.GREEN;
  }

  @Test
  public void reboundRowFollowsOnlyItsNewMatch() throws Exception {
    for (String team : new String[] {"England", "Pakistan"}) {
      // Flags are read from FlagIcon/<team name>.png. Only m2 sets IsShowFlag, so only England and
      // Pakistan need files.
      File flag = new File(bucket.getRoot(), "FlagIcon/" + team + ".png");
      flag.getParentFile().mkdirs();
      Bitmap green = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
      green.eraseColor(Color.GREEN);
      try (FileOutputStream out = new FileOutputStream(flag)) {
        green.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
    }
    match("m1", "LIVE", 100, "India", "Australia");
    put("MatchList/m2", "MatchStatus", "LIVE", "MatchDate", 200L, "Team1", "England", "Team2", "Pakistan", "IsShowFlag", true);
    AdsConfig.Paths paths = AdsConfig.Paths.INSTANCE;
    put(paths.team1ScorePath("m1"), "Score", "50/1", "Over", "8.0");
    put(paths.team1ScorePath("m2"), "Score", "120/3", "Over", "15.2");
    HomeFragment home = startHome();
    LiveMatchViewHolder row = row(home.getMBinding().recyclerViewLiveAndUpcomingMatches, 0);
    // Flags load asynchronously, so this polls for up to 300 rounds before asserting.
    for (int i = 0; i < 300 && !showsFlag(row.imgTeam1Logo.getDrawable()); i++) {
      idle();
      Thread.sleep(10);
    }
    assertTrue(showsFlag(row.imgTeam1Logo.getDrawable()));

    // A fast scroll: the row is bound to m2 again and, before m2's flags arrive, to m1.
    home.getLiveAdapter().onBindViewHolder(row, 0);
    home.getLiveAdapter().onBindViewHolder(row, 1);
    // Updates m2's score after the row moved to m1; the row must keep m1's score and must not show
    // m2's flag.
    put(paths.team1ScorePath("m2"), "Score", "126/4", "Over", "16.0");
    for (int i = 0; i < 20; i++) {
      idle();
      Thread.sleep(10);
    }
    assertEquals("India", row.team1Name.getText().toString());
    assertEquals("50/1", row.team1Score.getText().toString());
    assertFalse(showsFlag(row.imgTeam1Logo.getDrawable()));
  }

  @Test
  public void emptyStoreShowsEachListsNoDataTextAndAdsOffHidesTheBanner() throws Exception {
    writeBanner();
    // AdsVisible is false while a valid banner exists, so a hidden strip comes from the flag and
    // not from a missing file.
    put("LiveMatch/CricketKhaiLagaiLine", "AdsVisible", false, "BannerAds", "banner.png", "UrlName", "https://example.com/ad");
    HomeFragment home = startHome();
    assertEquals(View.VISIBLE, home.getMBinding().txtNoDataLiveAndUpcoming.getVisibility());
    assertEquals(View.VISIBLE, home.getMBinding().txtNoDataUpcomingList.getVisibility());
    assertEquals(View.GONE, home.getMBinding().linearAdsHome.getVisibility());
    openMatches();
    assertEquals(View.VISIBLE, page(UpComingFragment.class).getMBinding().txtNoDataUpcoming.getVisibility());
    RecentFragment recent = page(RecentFragment.class);
    assertEquals(View.VISIBLE, recent.getMBinding().txtNoDataRecent.getVisibility());
    assertEquals(View.GONE, recent.getMBinding().linearAdsRecent.getVisibility());
  }

  @Test
  public void matchesTabsListUpcomingAndRecentAndOpenTheTappedMatch() {
    // Upcoming sorts soonest first (u2 at 400 before u1 at 500) and Recent newest first (c2 at 200
    // before c1 at 100). The LIVE m1 is in neither list.
    match("u1", "UPCOMING", 500, "Kenya", "Nepal");
    match("u2", "UPCOMING", 400, "Oman", "Chile");
    match("c1", "COMPLETED", 100, "Peru", "Fiji");
    match("c2", "COMPLETED", 200, "Iran", "Iraq");
    match("m1", "LIVE", 300, "India", "Australia");
    startHome();
    openMatches();
    UpComingFragment upcoming = page(UpComingFragment.class);
    assertEquals(Arrays.asList("u2", "u1"), ids(upcoming.getMatchList()));
    RecentFragment recent = page(RecentFragment.class);
    assertEquals(Arrays.asList("c2", "c1"), ids(recent.getMatchList()));
    LiveMatchViewHolder row = row(recent.getMBinding().recyclerViewRecentMatchList, 0);
    assertEquals("Iran won", row.completedResult.getText().toString());
    assertEquals(View.VISIBLE, row.completedLayout.getVisibility());
    assertOpened(row, "c2", "COMPLETED");
    // Row 1 of the Upcoming list is u1, the later of the two.
    assertOpened(row(upcoming.getMBinding().recyclerViewUpcomingMatches, 1), "u1", "UPCOMING");
  }

  @Test
  public void bannerStripFollowsAdsVisibleAndOpensTheAdLink() throws Exception {
    writeBanner();
    put("LiveMatch/CricketKhaiLagaiLine", "AdsVisible", true, "BannerAds", "banner.png", "UrlName", "https://example.com/ad");
    HomeFragment home = startHome();
    View strip = home.getMBinding().linearAdsHome;
    assertEquals(View.VISIBLE, strip.getVisibility());
    // Tapping the strip opens UrlName with ACTION_VIEW.
    strip.performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("https://example.com/ad", intent.getDataString());
    openMatches();
    // The Upcoming tab shows the same banner strip once AdsVisible is true.
    assertEquals(View.VISIBLE, page(UpComingFragment.class).getMBinding().linearAdsUpcoming.getVisibility());
  }
}
