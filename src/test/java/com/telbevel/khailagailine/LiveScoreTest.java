/*
 * Exercises the live-score screen opened for match m1. Documents are written through
 * FirebaseFirestore, and images are written as files into a temporary folder that serves as the
 * storage directory. The test then reads back the Live tab's bindings, its spoken text, the tabs,
 * sharing and the sponsor ads. Each test writes first and then calls open, which builds the
 * activity and idles. Later writes are followed by idle, or by waitUntil when an image must decode
 * off the main thread. setUp and tearDown both clear the store, the properties and the static
 * AdsConfig fields.
 */
package com.telbevel.khailagailine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.databinding.LiveScoreBinding;
import app.livescore.LiveScoreBoardFragment;
import utils.AppConstants.AdsConfig;

/** The live-score screen opened as Home opens it, fed through the document store stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveScoreTest {
  /**
   * Prefix for the match's subdocuments that have no path helper in Paths.
   */
  private static final String M = "MatchList/m1/";
  /**
   * Settings document holding the ad message, the banner and full image names, the link and the
   * two ad flags.
   */
  private static final String SETTINGS = "LiveMatch/CricketKhaiLagaiLine";
  /**
   * Paths is a Kotlin object, and INSTANCE is how Java reaches its methods.
   */
  private static final AdsConfig.Paths P = AdsConfig.Paths.INSTANCE;

  /**
   * A fresh folder for each test. image() writes files into it, and setUp points
   * firebase.storage.dir at it, so names like Ads/banner.png resolve inside it.
   */
  @Rule public TemporaryFolder bucket = new TemporaryFolder();

  @Before
  public void setUp() {
    // Running tearDown first clears anything another test class left behind, such as the
    // properties LaunchApp sets, before this test's folder is set.
    tearDown();
    System.setProperty("firebase.storage.dir", bucket.getRoot().getPath());
  }

  @After
  public void tearDown() {
    // Terminating makes the next getInstance call build a new store, so no test sees another
    // test's documents.
    FirebaseFirestore.getInstance().terminate();
    System.clearProperty("firestore.data");
    System.clearProperty("firebase.storage.dir");
    // These AdsConfig fields are static and keep their values between tests, so they are reset
    // here.
    AdsConfig.message = AdsConfig.fullAdsName = AdsConfig.bannerAds = AdsConfig.urlName = "";
    AdsConfig.smallBannerPath = AdsConfig.alertDialogBannerPath = "";
    AdsConfig.adsVisible = AdsConfig.isFullAdsShow = false;
  }

  @Test
  public void liveTabShowsEveryDocumentAndFollowsWrites() {
    // The match info gives the team names, the status, and whether flags replace the player icons.
    put(P.matchInfoPath("m1"), "Team1", "India", "Team2", "Australia", "MatchStatus", "LIVE", "IsShowFlag", false);
    put(P.team1ScorePath("m1"), "Score", "120/3", "Over", "15.2");
    put(P.team2ScorePath("m1"), "Score", "250/8", "Over", "50.0");
    put(P.runRatePath("m1"), "CRR", "7.83", "RRR", "9.10", "OtherInfo", "Need 131");
    put(P.ratePath("m1"), "FavTeam", "India", "Rate1", "45", "Rate2", "47");
    // IsFirstInning false marks the second innings, which dims team 1 and enables team 2 below.
    put(P.adapterPath("m1"), "IsFirstInning", false);
    put(M + "LiveMatch/ScoreBatsman1", "BatsmanName", "Kohli*", "Run", "45", "Ball", "30", "4s", "4", "6s", "1", "SR", "150.0");
    put(M + "LiveMatch/ScoreBatsman2", "BatsmanName", "Rahul", "Run", "20", "Ball", "25", "4s", "2", "6s", "0", "SR", "80.0");
    put(M + "LiveMatch/PartnershipInfo", "Partnership", "56(40)");
    put(M + "LiveMatch/OtherMessage", "Message", "Rain expected");
    put(M + "SessionRate/Session", "SessionName", "20 Over", "Rate1", "160", "Rate2", "162", "OpenSession", "150", "MinSession", "140", "MaxSession", "170");
    put(M + "LiveMatch/BallXRun", "Ball", "28", "Run", "40");
    put(M + "SessionRate/Lambi", "LambiName", "Lambi", "Lambi1", "300", "Lambi2", "305", "OpenLambi", "290", "MinLambi", "280", "MaxLambi", "320");
    put(M + "LiveMatch/BallXRunLambi", "Ball", "92", "Run", "120");
    // BallByBall "1 Run" is shown as just "1".
    put(M + "LastBallInfo/LBD", "BallByBall", "1 Run");
    // Every document exists before open, so the first bind reads all of them.
    LiveScoreActivity activity = open();
    LiveScoreBoardFragment board = board(activity);
    LiveScoreBinding b = board.mBinding;

    // The toolbar title joins the two team names with " Vs ".
    assertEquals("India Vs Australia", text(activity.findViewById(R.id.txtTitleLiveLine)));
    TextView[] views = {b.tvTeam1Name, b.tvTeam2Name, b.tvTeam1Score, b.tvTeam1Over, b.tvTeam2Score, b.tvTeam2Over,
        b.tvCrr, b.tvRrr, b.tvOtherInfo, b.tvFavTeam, b.tvRate1, b.tvRate2, b.tvBatsman1Name, b.tvBatsman1Run,
        b.tvBatsman1Ball, b.tvBatsman1Fours, b.tvBatsman1Sixes, b.tvBatsman1StrikeRate, b.tvBatsman2Name, b.tvBatsman2Run,
        b.tvPartnership, b.tvMessage, b.tvSessionName, b.tvSessionRate1, b.tvSessionRate2, b.tvOpenSession, b.tvMinSession, b.tvMaxSession,
        b.tvBallsFirst, b.tvRunsFirst, b.tvLambiName, b.tvLambiRate1, b.tvLambiRate2, b.tvOpenLambi, b.tvMinLambi,
        b.tvMaxLambi, b.tvBallsSecond, b.tvRunsSecond, b.tvBallByBall};
    String[] values = {"India", "Australia", "120/3", "15.2", "250/8", "50.0", "7.83", "9.10", "Need 131", "India", "45",
        "47", "Kohli*", "45", "30", "4", "1", "150.0", "Rahul", "20", "56(40)",
        "Rain expected", "20 Over", "160", "162", "150", "140", "170", "28", "40", "Lambi", "300", "305", "290", "280",
        "320", "92", "120", "1"};
    for (int i = 0; i < views.length; i++) {
      assertEquals(values[i], text(views[i]));
    }
    // Both rate blocks show because their documents exist.
    assertEquals(View.VISIBLE, b.layoutSession.getVisibility());
    assertEquals(View.VISIBLE, b.layoutLambi.getVisibility());
    // Live, second innings: team 1 dimmed, team 2 enabled; the striker (*) row gets the medium font.
    assertEquals(color(R.color.colorTextDisabled), b.tvTeam1Score.getCurrentTextColor());
    assertEquals(color(R.color.colorTextScoreEnabled), b.tvTeam2Score.getCurrentTextColor());
    assertSame(ResourcesCompat.getFont(activity, R.font.montserrat_medium), b.tvBatsman1Name.getTypeface());
    assertSame(ResourcesCompat.getFont(activity, R.font.montserrat_regular), b.tvBatsman2Name.getTypeface());
    // IsShowFlag false: the white player icons.
    assertTrue(b.imgPlayer1.getDrawable() != null && b.imgPlayer1.getColorFilter() != null);

    // Spoken (sound is on by default): a new batsman after "*", the first bowler, each ball.
    put(M + "LiveMatch/ScoreBatsman1", "BatsmanName", "*");
    // A name of just "*" followed by a new name makes the screen announce "New BatsMan" with that
    // name.
    put(M + "LiveMatch/ScoreBatsman1", "BatsmanName", "Gill*");
    // The first BowlerInfo document announces the bowler and fills the six bowler views.
    put(M + "LiveMatch/BowlerInfo", "BowlerName", "Starc", "Over", "3.2", "Maiden", "0", "Run", "28", "Wicket", "1", "Eco", "8.4");
    // "It's 4" is shown as "4-4-4" and spoken as " Four Four Four", with a leading space.
    put(M + "LastBallInfo/LBD", "BallByBall", "It's 4");
    // Of the last six balls, W is drawn in red, 6 in colorPrimaryDark and 1 in black.
    put(M + "LastBallInfo/LB", "Ball1", "W", "Ball2", "6", "Ball3", "1", "Ball4", "4", "Ball5", "0", "Ball6", "2");
    put(P.team1ScorePath("m1"), "Score", "124/3", "Over", "15.3");
    // All six writes are delivered in one idle, and the spoken list keeps them in event order.
    idle();
    assertEquals("4-4-4", text(b.tvBallByBall));
    assertEquals(List.of("New BatsMan Gill*", "Starc In Ball", " Four Four Four"), spoken(board));
    assertEquals("124/3 15.3 Gill* Starc 3.2 0 28 1 8.4", String.join(" ", text(b.tvTeam1Score), text(b.tvTeam1Over),
        text(b.tvBatsman1Name), text(b.tvBowlerName), text(b.tvBowlerOver), text(b.tvBowlerMaiden), text(b.tvBowlerRun),
        text(b.tvBowlerWicket), text(b.tvBowlerEco)));
    assertEquals(color(R.color.colorRed), b.tvBall1.getCurrentTextColor());
    assertEquals(color(R.color.colorPrimaryDark), b.tvBall2.getCurrentTextColor());
    assertEquals(color(R.color.colorBlack), b.tvBall3.getCurrentTextColor());

    // IsShowFlag true: the flags from FlagIcon/<team>.png replace the player icons.
    image("FlagIcon/India.png", 30);
    // Flags are looked up as FlagIcon/<team name>.png, and each file here is a 30 by 20 green
    // image.
    image("FlagIcon/Australia.png", 30);
    // Rewriting the info with IsShowFlag true triggers the flag load.
    put(P.matchInfoPath("m1"), "Team1", "India", "Team2", "Australia", "MatchStatus", "LIVE", "IsShowFlag", true);
    // The flag decodes off the main thread. Pixel (10, 10) lies inside the 30 by 20 image, and it
    // must be green to show the file was used.
    waitUntil(() -> b.ivTeam1Flag.getDrawable() instanceof BitmapDrawable
        && ((BitmapDrawable) b.ivTeam1Flag.getDrawable()).getBitmap().getPixel(10, 10) == Color.GREEN);
  }

  @Test
  public void soundToggleIsStoredAndSilencesSpeech() {
    LiveScoreBoardFragment board = board(open());
    // Sound starts on, so the on icon is visible.
    assertEquals(View.VISIBLE, board.mBinding.imgSoundOn.getVisibility());
    // Tapping the icon turns sound off and hides it.
    board.mBinding.imgSoundOn.performClick();
    assertEquals(View.GONE, board.mBinding.imgSoundOn.getVisibility());
    put(M + "LiveMatch/ScoreBatsman1", "BatsmanName", "Gill");
    put(M + "LastBallInfo/LBD", "BallByBall", "It's 6");
    idle();
    assertEquals("6-6-6", text(board.mBinding.tvBallByBall));
    // With sound off, the ball is still displayed but nothing is spoken.
    assertTrue(spoken(board).isEmpty());

    // A new activity opens with sound off, so the choice was stored beyond the first activity.
    LiveScoreBoardFragment again = board(open());
    assertEquals(View.VISIBLE, again.mBinding.imgSoundOff.getVisibility());
    assertEquals(View.GONE, again.mBinding.imgSoundOn.getVisibility());
    again.mBinding.imgSoundOff.performClick();
    // "WD + 1" is shown as "WD1" and spoken as "Wide Plus one" once sound is back on.
    put(M + "LastBallInfo/LBD", "BallByBall", "WD + 1");
    idle();
    assertEquals("WD1", text(again.mBinding.tvBallByBall));
    assertEquals("Wide Plus one", shadowOf(again.tts).getLastSpokenText());
  }

  @Test
  public void firstResumeShutsDownTheEngineBuiltInOnCreate() {
    // The engines seen at fragment creation, in order.
    List<TextToSpeech> built = new ArrayList<>();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveScoreActivity.class).putExtra("documentId", "m1");
    ActivityController<LiveScoreActivity> controller = Robolectric.buildActivity(LiveScoreActivity.class, intent);
    // Registered before setup so the callback sees the fragment's first creation. The false
    // argument leaves out child fragments.
    controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
      @Override
      public void onFragmentCreated(FragmentManager manager, Fragment fragment, Bundle state) {
        if (fragment instanceof LiveScoreBoardFragment) {
          built.add(((LiveScoreBoardFragment) fragment).tts);
        }
      }
    }, false);
    controller.setup();
    idle();
    LiveScoreBoardFragment board = board(controller.get());
    // The engine built in onCreate is replaced on the first resume and shut down, while the new
    // engine stays open.
    assertNotSame(built.get(0), board.tts);
    assertTrue(shadowOf(built.get(0)).isShutdown());
    assertFalse(shadowOf(board.tts).isShutdown());
  }

  @Test
  public void tabsSwitchShareAndBack() {
    LiveScoreActivity activity = open();
    TabLayout tabs = activity.findViewById(R.id.tabsLiveScore);
    ViewPager2 pager = activity.findViewById(R.id.viewpagerLiveScore);
    // Four tabs, with Live at position 1 selected when the screen opens.
    assertEquals(4, tabs.getTabCount());
    assertEquals("Live", text(tabs.getTabAt(1).getCustomView()));
    assertEquals(1, pager.getCurrentItem());
    // Selecting a tab moves the pager, and moving the pager selects the tab, so the two stay in
    // step both ways.
    tabs.getTabAt(3).select();
    idle();
    assertEquals(3, pager.getCurrentItem());
    // false turns off smooth scrolling, so a single idle settles the pager.
    pager.setCurrentItem(0, false);
    idle();
    assertEquals(0, tabs.getSelectedTabPosition());

    activity.findViewById(R.id.imgShareLive).performClick();
    // The share action starts a chooser that wraps the send intent in EXTRA_INTENT.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    // The shared text carries an app link ending in the package id.
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.telbevel.khailagailine"));
    Toolbar toolbar = activity.findViewById(R.id.toolbarLiveLine);
    // Clicks every ImageButton in the toolbar, the navigation button among them, after which the
    // activity must be finishing.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        toolbar.getChildAt(i).performClick();
      }
    }
    assertTrue(activity.isFinishing());
  }

  @Test
  public void adMessageBannerAndDelayedSponsorDialog() {
    // A 64-pixel banner and a 40-pixel full image, so the width tells which image a drawable
    // holds.
    image("Ads/banner.png", 64);
    image("Ads/full.png", 40);
    // The message carries an HTML link, and the screen renders it as the plain text "Watch on
    // Sponsor".
    put(SETTINGS, "Message", "Watch on <a href=\"https://sponsor.test\">Sponsor</a>", "AdsVisible", true,
        "IsFullAdsShow", true, "BannerAds", "banner.png", "FullAdsName", "full.png", "UrlName", "https://sponsor.test");
    LiveScoreActivity activity = open();
    LiveScoreBoardFragment board = board(activity);
    LiveScoreBinding b = board.mBinding;
    assertEquals("Watch on Sponsor", text(b.txtAdMessage));
    assertEquals(View.VISIBLE, b.txtAdMessage.getVisibility());
    assertEquals(View.VISIBLE, b.linearAdsLiveScore.getVisibility());
    // The small banner loads off the main thread.
    waitUntil(() -> b.imgSmallBannerLiveScore.getDrawable() != null);

    // The sponsor dialog is posted with a delay, and three seconds of looper time bring it up.
    shadowOf(getMainLooper()).idleFor(3, TimeUnit.SECONDS);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Sponsored by", text(dialog.findViewById(R.id.txtAddMsgDialog)));
    // bannerDrawable holds the 40-pixel full image, not the 64-pixel banner.
    assertEquals(40, ((BitmapDrawable) board.bannerDrawable).getBitmap().getWidth());
    waitUntil(() -> ((ImageView) dialog.findViewById(R.id.imgAdsLiveScore)).getDrawable() != null);
    dialog.findViewById(R.id.imgCloseDialog).performClick();
    assertFalse(dialog.isShowing());

    // An over completes: the dialog comes back; a tap on its card opens the link and closes it.
    put(M + "LastBallInfo/LBD", "BallByBall", "Over");
    idle();
    // The delay starts again from the over, so another three seconds pass before the dialog is
    // checked.
    shadowOf(getMainLooper()).idleFor(3, TimeUnit.SECONDS);
    Dialog again = ShadowDialog.getLatestDialog();
    // Each showing uses a new Dialog object rather than the dismissed one.
    assertNotSame(dialog, again);
    again.findViewById(R.id.materialCard).performClick();
    assertFalse(again.isShowing());
    // The card starts an activity with the UrlName link as its data.
    assertEquals("https://sponsor.test", shadowOf(activity).getNextStartedActivity().getDataString());
    b.imgSmallBannerLiveScore.performClick();
    Intent view = shadowOf(activity).getNextStartedActivity();
    // The small banner opens the same link through ACTION_VIEW.
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("https://sponsor.test", view.getDataString());
  }

  @Test
  public void bannerStripHiddenWithoutImageOrWhenAdsAreOff() {
    // BannerAds names a file that does not exist yet.
    put(SETTINGS, "AdsVisible", true, "BannerAds", "banner.png");
    LiveScoreBinding b = board(open()).mBinding;
    idle();
    // With no image, the strip and the message stay hidden even though AdsVisible is true.
    assertEquals(View.GONE, b.linearAdsLiveScore.getVisibility());
    assertEquals(View.GONE, b.txtAdMessage.getVisibility());
    image("Ads/banner.png", 64);
    // The same values are written again after the file exists, and the new event triggers a load
    // that now succeeds.
    put(SETTINGS, "AdsVisible", true, "BannerAds", "banner.png");
    idle();
    assertEquals(View.VISIBLE, b.linearAdsLiveScore.getVisibility());
    // AdsVisible false hides the strip even though the image is present.
    put(SETTINGS, "AdsVisible", false, "BannerAds", "banner.png");
    idle();
    assertEquals(View.GONE, b.linearAdsLiveScore.getVisibility());
  }

  private static LiveScoreActivity open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveScoreActivity.class)
        .putExtra("documentId", "m1").putExtra("matchStatus", "LIVE");
    // setup goes through resume, and idle lets the first listener deliveries bind.
    LiveScoreActivity activity = Robolectric.buildActivity(LiveScoreActivity.class, intent).setup().get();
    idle();
    return activity;
  }

  private static LiveScoreBoardFragment board(LiveScoreActivity activity) {
    // Returns the first LiveScoreBoardFragment among the attached fragments. The Live tab is
    // attached as soon as the screen opens.
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof LiveScoreBoardFragment) {
        return (LiveScoreBoardFragment) fragment;
      }
    }
    throw new AssertionError("no Live tab");
  }

  /**
   * Keys and values alternate. set replaces the whole document, so each put must repeat every
   * field the screen still needs, as the settings rewrites do.
   */
  private static void put(String path, Object... fields) {
    Map<String, Object> data = new HashMap<>();
    for (int i = 0; i < fields.length; i += 2) {
      data.put((String) fields[i], fields[i + 1]);
    }
    FirebaseFirestore.getInstance().document(path).set(data);
  }

  private void image(String name, int width) {
    // Writes into the folder that firebase.storage.dir points at, creating subfolders such as Ads
    // or FlagIcon.
    File file = new File(bucket.getRoot(), name);
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      // The height is always 20 and the fill is always green, so only the width tells images
      // apart.
      Bitmap bitmap = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(Color.GREEN);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (Exception e) {
      // Any IO failure fails the test at once.
      throw new AssertionError(e);
    }
  }

  private static List<String> spoken(LiveScoreBoardFragment board) {
    // The shadow records every utterance, in order.
    return shadowOf(board.tts).getSpokenTextList();
  }

  private static int color(int id) {
    return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
  }

  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  private static void idle() {
    // One 200 ms step on the paused looper, enough for listener callbacks but not for the
    // three-second dialog delay.
    shadowOf(getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
  }

  /** Glide decodes off the main thread: let real time pass while the main looper runs. */
  private static void waitUntil(BooleanSupplier condition) {
    // Up to 300 rounds of 10 ms real sleep, about three seconds, draining the main looper each
    // round so decoded images can be posted back.
    for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
      shadowOf(getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    // Fails if the condition never held within the rounds.
    assertTrue(condition.getAsBoolean());
  }
}
