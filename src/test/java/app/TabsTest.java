/*
 * Drives the live-score screen's Info, Score card and Session tabs by writing documents under
 * MatchList/m1, opening LiveScoreActivity for that id and reading the views the tabs bind. Each
 * test writes its documents first. Then open builds the activity, and select picks a tab and runs
 * the paused main looper so listeners and layout settle. Later writes are followed by idle and
 * fresh assertions against the same views, which shows that the tabs keep listening rather than
 * reading once. setUp resets the shared static team names and the document store, so no test sees
 * another's data.
 */
package app;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telbevel.khailagailine.LiveScoreActivity;
import com.telbevel.khailagailine.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.databinding.MatchDetailsBinding;
import app.infoboard.InfoBoardFragment;
import app.livescore.LiveScoreBoardFragment;
import app.scoreboard.ExpandableScoreCard;
import app.scoreboard.ScoreBoardFragment;
import session.TeamFragment;
import utils.AppConstants.AdsConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Info, Score card and Session tabs of the live-score screen, fed through the Firestore stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TabsTest {
  /**
   * The store instance for this test. setUp sets it after terminating the previous one, and both
   * put and the direct set calls write through it.
   */
  private FirebaseFirestore db;
  /**
   * Set by open. select and find read its tab layout and fragment manager, so open must run before
   * either of them.
   */
  private LiveScoreActivity activity;

  @Before
  public void setUp() {
    // The AdsConfig team names are static and outlive a test. The Info tab writes team1Name, and
    // the first test checks that it changed from this empty value.
    AdsConfig.team1Name = "";
    AdsConfig.team2Name = "";
    // The property that LaunchApp uses to name a data file is cleared before the new instance is
    // built, so a value left by another run does not reach it.
    System.clearProperty("firestore.data");
    // Terminating the current instance makes the next getInstance call build a new one, so
    // documents written by an earlier test are not visible here.
    FirebaseFirestore.getInstance().terminate();
    db = FirebaseFirestore.getInstance();
  }

  /**
   * Builds a document from alternating keys and values; for example, map("Score", "240", "Over",
   * "50.0") gives two entries. An odd count throws ArrayIndexOutOfBoundsException on the last key,
   * a non-String key throws ClassCastException, and a repeated key keeps its last value.
   */
  private static Map<String, Object> map(Object... fields) {
    Map<String, Object> data = new HashMap<>();
    for (int i = 0; i < fields.length; i += 2) data.put((String) fields[i], fields[i + 1]);
    return data;
  }

  private void put(String path, Object... fields) {
    // set replaces the whole document, so any field left out of a later put disappears. The
    // session test relies on this to drop the histories.
    db.document(path).set(map(fields));
  }

  private static void idle() {
    // With the looper paused, five steps of 100 ms advance the clock 500 ms in all and run every
    // task that falls due, including delayed posts from listeners and the pager.
    for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
  }

  /** Opens the screen as a match row does and selects a tab. */
  private <T extends Fragment> T open(int tab, Class<T> type) {
    // documentId m1 ties the screen to the documents that the tests write under MatchList/m1.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveScoreActivity.class)
        .putExtra("documentId", "m1").putExtra("matchStatus", "Live");
    // setup takes the activity through create, start and resume, so its listeners are attached
    // before a tab is selected.
    activity = Robolectric.buildActivity(LiveScoreActivity.class, intent).setup().get();
    return select(tab, type);
  }

  private <T extends Fragment> T select(int tab, Class<T> type) {
    ((TabLayout) activity.findViewById(R.id.tabsLiveScore)).getTabAt(tab).select();
    // The pager attaches the chosen fragment only after the selection is processed on the main
    // looper, so find has to wait for idle.
    idle();
    return find(type);
  }

  private <T extends Fragment> T find(Class<T> type) {
    // Returns the first attached fragment of the type. select(1, Fragment.class) therefore accepts
    // any fragment and only serves to move the pager.
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
    throw new AssertionError("no " + type);
  }

  private static String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  private static View row(RecyclerView list, int position) {
    // Works only for positions that are already bound and laid out. A missing position yields a
    // null holder and a NullPointerException here.
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  @Test
  public void infoShowsMatchDetailsSquadsAndFormOrTheEmptyView() {
    // Seconds since the epoch; the expected text below multiplies by 1000 to get milliseconds
    // before formatting.
    long date = 1700000000L;
    Map<String, Object> match = map("Team1", "India", "Team2", "Australia", "Series", "World Cup", "NoOfMatch", "Final",
        "MatchDate", date, "Venue", "Ahmedabad", "TossInfo", "Australia chose to bowl", "MOM", "Head",
        "Avg1stInnings", "260", "Avg2ndInnings", "230", "HighestTotal", "365/2", "LowestTotal", "85",
        "HighestChased", "325/5", "LowestDefended", "196", "Head2Head", "IND 57 AUS 83", "Umpire", "R Illingworth",
        "ThirdUmpire", "J Wilson", "Referee", "A Pycroft",
        "TeamSquade", map("Team1", "Rohit, Gill,Kohli", "Team2", "Head,Warner"),
        "TeamForm", map("NameTeam1", "IND", "NameTeam2", "AUS", "FormTeam1", "W,W,L", "FormTeam2", "W,L"));
    // Written before open, so the Info tab finds the full document on its first read.
    db.document("MatchList/m1").set(match);
    InfoBoardFragment info = open(0, InfoBoardFragment.class);
    // getBinding returns a general type, and the cast gives access to the named views.
    MatchDetailsBinding b = (MatchDetailsBinding) info.getBinding();

    // The pattern gives the day, the full English month name, then 12-hour time with AM or PM.
    String expectedDate = new SimpleDateFormat("dd MMMM, h:mm a", Locale.ENGLISH).format(new Date(date * 1000L));
    TextView[] views = {b.txtSeries, b.txtNoOfMatch, b.txtMatchDate, b.txtVenueDetail, b.txtTossInfo, b.txtMom,
        b.txtAvg1stInnings, b.txtAvg2ndInnings, b.txtHighestTotal, b.txtLowestTotal, b.txtHighestChased,
        b.txtLowestDefended, b.txtHead2Head, b.txtUmpire, b.txtThirdUmpire, b.txtReferee, b.txtTeam1Name, b.txtTeam2Name};
    String[] values = {"World Cup", "Final", expectedDate, "Ahmedabad", "Australia chose to bowl", "Head", "260", "230",
        "365/2", "85", "325/5", "196", "IND 57 AUS 83", "R Illingworth", "J Wilson", "A Pycroft", "IND", "AUS"};
    // Each view must show its value and be on screen. isShown also fails when any parent view is
    // hidden.
    for (int i = 0; i < views.length; i++) {
      assertEquals(values[i], views[i].getText().toString());
      assertTrue(views[i].isShown());
    }
    // The Info tab copies Team1 into the static AdsConfig.team1Name, which setUp clears before
    // each test.
    assertEquals("India", AdsConfig.team1Name);

    // Both squads, names trimmed, and one badge per form letter.
    assertEquals(View.VISIBLE, b.recyclerViewBallByBall.getVisibility());
    assertEquals(View.GONE, b.emptyView.getVisibility());
    // Row 0 is Team1's squad and row 1 is Team2's. Each is titled with the full team name, not the
    // short name from TeamForm.
    assertEquals("India", text(row(b.recyclerViewBallByBall, 0), R.id.txtTeamNameInfo));
    // The comma-separated squad, which has a space after one comma, becomes one name per line with
    // that space trimmed.
    assertEquals("Rohit\nGill\nKohli", text(row(b.recyclerViewBallByBall, 0), R.id.txtPlayersInfo));
    assertEquals("Australia", text(row(b.recyclerViewBallByBall, 1), R.id.txtTeamNameInfo));
    assertEquals("Head\nWarner", text(row(b.recyclerViewBallByBall, 1), R.id.txtPlayersInfo));
    // FormTeam1 "W,W,L" gives three badges and FormTeam2 "W,L" gives two, one per comma-separated
    // letter.
    assertEquals(3, b.linearOvers.getChildCount());
    assertEquals(2, b.linearRunRate.getChildCount());
    // The third badge of team 1 is a LinearLayout whose first child holds the letter, here the
    // final L.
    assertEquals("L", ((TextView) ((LinearLayout) b.linearOvers.getChildAt(2)).getChildAt(0)).getText().toString());

    // Without TeamSquade the empty view takes the list's place.
    match.remove("TeamSquade");
    // The whole document is replaced without TeamSquade. The same binding must switch views after
    // idle, which shows the tab is still listening.
    db.document("MatchList/m1").set(match);
    idle();
    assertEquals(View.GONE, b.recyclerViewBallByBall.getVisibility());
    assertEquals(View.VISIBLE, b.emptyView.getVisibility());
  }

  private static Map<String, Object> batsman(String name, String other, String ball, String run, String fours, String sixes, String sr) {
    // Keys as the score card documents store them. Every stat is a String and is shown unchanged.
    return map("Name", name, "OtherInfo", other, "Ball", ball, "Run", run, "4s", fours, "6s", sixes, "SR", sr);
  }

  @Test
  public void scoreCardShowsACardPerTeamThatExpandsToItsListsAndCollapses() {
    // The Info tab publishes the team names the cards show.
    put("MatchList/m1", "Team1", "India", "Team2", "Australia", "TeamSquade", map("Team1", "Rahul", "Team2", "Head"));
    // Team1Score and Team2Score feed the card headers as "score (  over  )"; for example, 240 and
    // 50.0 give "240 (  50.0  )".
    put("MatchList/m1/LiveMatch/Team1Score", "Score", "240", "Over", "50.0");
    put("MatchList/m1/LiveMatch/Team2Score", "Score", "241/4", "Over", "43.0");
    // Each ScoreCard list document keeps its array under a field named like the document itself.
    put("MatchList/m1/ScoreCard/ScoreTeam1", "ScoreTeam1", Arrays.asList(
        batsman("Rahul", "c Inglis b Starc", "107", "66", "1", "0", "61.7"), batsman("Kuldeep*", "", "18", "10", "0", "0", "55.6")));
    put("MatchList/m1/ScoreCard/ScoreTeam2", "ScoreTeam2", Arrays.asList(batsman("Head", "c Gill b Siraj", "120", "137", "15", "4", "114.2")));
    // Extra1 belongs to team 1's card, shown as "Extras: 12", and Extra2 belongs to team 2's card.
    put("MatchList/m1/ScoreCard/Extra", "Extra1", "12", "Extra2", "18");
    put("MatchList/m1/ScoreCard/BowlerList1", "BowlerList1", Arrays.asList(
        map("Name", "Starc", "ER", "5.5", "Maiden", "0", "Over", "10", "Run", "55", "Wicket", "3")));
    put("MatchList/m1/ScoreCard/BowlerList2", "BowlerList2", Arrays.asList(
        map("Name", "Bumrah", "ER", "4.3", "Maiden", "2", "Over", "9", "Run", "43", "Wicket", "2")));
    put("MatchList/m1/ScoreCard/WicketList1", "WicketList1", Arrays.asList(map("Name", "Rohit", "Score", "76/1", "Over", "9.4")));
    put("MatchList/m1/ScoreCard/WicketList2", "WicketList2", Arrays.asList(map("Name", "Warner", "Score", "16/1", "Over", "1.1")));
    // Tab 2 is the score card. It is selected after all the writes so that both cards bind
    // complete data.
    ScoreBoardFragment score = open(2, ScoreBoardFragment.class);
    RecyclerView cards = score.binding.recyclerView;

    assertEquals(View.VISIBLE, cards.getVisibility());
    // One card per team, in Team1 then Team2 order.
    assertEquals(2, cards.getAdapter().getItemCount());
    ExpandableScoreCard team1 = (ExpandableScoreCard) cards.findViewHolderForAdapterPosition(0);
    ExpandableScoreCard team2 = (ExpandableScoreCard) cards.findViewHolderForAdapterPosition(1);
    assertEquals("India", team1.titleView.getText().toString());
    assertEquals("240 (  50.0  )", team1.scoreView.getText().toString());
    assertEquals("Australia", team2.titleView.getText().toString());
    assertEquals("241/4 (  43.0  )", team2.scoreView.getText().toString());
    // Cards start collapsed, and a header click toggles detailLayout.
    assertEquals(View.GONE, team1.detailLayout.getVisibility());

    team1.headerLayout.performClick();
    // The expansion and the nested lists bind on the main looper, so the test idles before reading
    // them.
    idle();
    assertEquals(View.VISIBLE, team1.detailLayout.getVisibility());
    // Two batsmen give three items. Position 0 is a heading row, so the first batsman sits at
    // position 1.
    assertEquals(3, team1.batsmanList.getAdapter().getItemCount());
    View rahul = row(team1.batsmanList, 1);
    // Run comes before Ball in the row, so 66 precedes 107 even though batsman() takes the ball
    // count first.
    String[] rahulValues = {"Rahul", "c Inglis b Starc", "66", "107", "1", "0", "61.7"};
    int[] rahulIds = {R.id.txtBatsmanNameScoreBoard, R.id.txtBatsmanOtherInfoScoreBoard, R.id.txtRScoreBoard,
        R.id.txtBScoreBoard, R.id.txt4sScoreBoard, R.id.txt6sScoreBoard, R.id.txtSRScoreBoard};
    for (int i = 0; i < rahulIds.length; i++) assertEquals(rahulValues[i], text(rahul, rahulIds[i]));
    View kuldeep = row(team1.batsmanList, 2);
    assertEquals("Kuldeep*", text(kuldeep, R.id.txtBatsmanNameScoreBoard));
    // A name ending in * gets the colorBgNo background, and an empty OtherInfo hides that line of
    // the row.
    assertEquals(ContextCompat.getColor(activity, R.color.colorBgNo), ((ColorDrawable) kuldeep.getBackground()).getColor());
    assertEquals(View.GONE, kuldeep.findViewById(R.id.txtBatsmanOtherInfoScoreBoard).getVisibility());
    assertEquals("Extras: 12", team1.extraView.getText().toString());

    View starc = row(team1.bowlerList, 1);
    // The over count appears in the view named txtBowlerOpenScoreBoard, and ER comes last.
    String[] starcValues = {"Starc", "10", "0", "55", "3", "5.5"};
    int[] bowlerIds = {R.id.txtBowlerNameScoreBoard, R.id.txtBowlerOpenScoreBoard, R.id.txtBowlerMaidenScoreBoard,
        R.id.txtBowlerRunScoreBoard, R.id.txtBowlerWicketScoreBoard, R.id.txtBowlerERScoreBoard};
    for (int i = 0; i < bowlerIds.length; i++) assertEquals(starcValues[i], text(starc, bowlerIds[i]));
    // Wicket rows also start at position 1, behind a heading.
    View rohit = row(team1.wicketList, 1);
    assertEquals("Rohit", text(rohit, R.id.txtBatsManNameScoreBoard));
    assertEquals("76/1", text(rohit, R.id.txtBatsManScoreScoreBoard));
    assertEquals("9.4", text(rohit, R.id.txtBatsManOverScoreBoard));

    // A second header click collapses the card again.
    team1.headerLayout.performClick();
    idle();
    assertEquals(View.GONE, team1.detailLayout.getVisibility());

    // Leaving the tab pauses the fragment; coming back resumes it with its cards.
    select(3, TeamFragment.class);
    // Leaving tab 2 caps its fragment at STARTED rather than removing it.
    assertEquals(Lifecycle.State.STARTED, score.getLifecycle().getCurrentState());
    // Tab 1 sits in between, so the pager moves further away before returning.
    select(1, Fragment.class);
    // Returning to tab 2 must find an attached ScoreBoardFragment that still holds both cards.
    score = select(2, ScoreBoardFragment.class);
    assertEquals(2, score.binding.recyclerView.getAdapter().getItemCount());
  }

  private static Map<String, Object> session(String name, String open, String min, String max, String complete) {
    // Fields of one session history entry, all Strings shown as written.
    return map("Name", name, "Open", open, "Min", min, "Max", max, "Complete", complete);
  }

  @Test
  public void sessionShowsBothTablesFollowsWritesAndShowsNoDataWithoutHistories() {
    Map<String, Object> match = map("Team1", "India", "Team2", "Australia",
        "SessionHistoryInfo1", Arrays.asList(session("6 Over", "48", "45", "52", "50"), session("10 Over", "80", "78", "85", "82")),
        "SessionHistoryInfo2", Arrays.asList(session("6 Over", "40", "38", "44", "47")));
    // Written before open, so the Session tab binds both histories on its first read.
    db.document("MatchList/m1").set(match);
    TeamFragment sessions = open(3, TeamFragment.class);
    RecyclerView tables = sessions.binding.recyclerView;

    assertEquals(View.VISIBLE, tables.getVisibility());
    // textMessage is the no-data message and stays hidden while histories are present.
    assertEquals(View.GONE, sessions.binding.textMessage.getVisibility());
    // One table per team, titled with Team1 and Team2.
    assertEquals("India", text(row(tables, 0), R.id.txtSessionTeamName));
    assertEquals("Australia", text(row(tables, 1), R.id.txtSessionTeamName));
    LinearLayout rows = row(tables, 0).findViewById(R.id.linearSessionRows);
    // Two entries give three rows. Row 0 is a heading whose Open column shows the word Open.
    assertEquals(3, rows.getChildCount());
    assertEquals("Open", text(rows.getChildAt(0), R.id.txtRowOpen));
    int[] ids = {R.id.txtRowName, R.id.txtRowOpen, R.id.txtRowMin, R.id.txtRowMax, R.id.txtRowComplete};
    String[] values = {"10 Over", "80", "78", "85", "82"};
    // Row 2 holds the second entry, so the order of the stored array is kept.
    for (int i = 0; i < ids.length; i++) assertEquals(values[i], text(rows.getChildAt(2), ids[i]));
    assertEquals("47", text(((LinearLayout) row(tables, 1).findViewById(R.id.linearSessionRows)).getChildAt(1), R.id.txtRowComplete));

    // Only the last Complete value changes, from 47 to 49, and the same table must show the new
    // value after idle.
    match.put("SessionHistoryInfo2", Arrays.asList(session("6 Over", "40", "38", "44", "49")));
    db.document("MatchList/m1").set(match);
    idle();
    assertEquals("49", text(((LinearLayout) row(tables, 1).findViewById(R.id.linearSessionRows)).getChildAt(1), R.id.txtRowComplete));

    // The put replaces the whole document with just the team names, which removes both histories.
    put("MatchList/m1", "Team1", "India", "Team2", "Australia");
    idle();
    assertEquals(View.GONE, tables.getVisibility());
    assertEquals(View.VISIBLE, sessions.binding.textMessage.getVisibility());
    // The message text comes from the tabs_no_data string resource.
    assertEquals(activity.getString(R.string.tabs_no_data), sessions.binding.textMessage.getText().toString());
  }

  @Test
  public void stoppedScreenFollowsNoWritesUntilItStartsAgain() {
    // Each tab reads its own document here: Info reads the match, Live reads Team1Score, and the
    // score card reads the ScoreTeam1 list.
    put("MatchList/m1", "Series", "Asia Cup");
    put("MatchList/m1/LiveMatch/Team1Score", "Score", "10/0", "Over", "1.0");
    put("MatchList/m1/ScoreCard/ScoreTeam1", "ScoreTeam1", Arrays.asList(batsman("Rohit", "", "6", "10", "2", "0", "166.7")));
    // This intent has no matchStatus extra, unlike open. The controller is kept so the test can
    // stop and restart the activity.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveScoreActivity.class).putExtra("documentId", "m1");
    ActivityController<LiveScoreActivity> controller = Robolectric.buildActivity(LiveScoreActivity.class, intent).setup();
    activity = controller.get();
    // After idle all four tab fragments are attached, and the find calls below fail otherwise.
    idle();
    TextView series = ((MatchDetailsBinding) find(InfoBoardFragment.class).getBinding()).txtSeries;
    TextView liveScore = find(LiveScoreBoardFragment.class).mBinding.tvTeam1Score;
    ScoreBoardFragment scoreCard = find(ScoreBoardFragment.class);
    TeamFragment sessions = find(TeamFragment.class);
    // One batsman gives two entries in team1Balls, so a second batsman later makes three.
    assertEquals(2, scoreCard.team1Balls.size());

    // Once the activity is stopped, none of the writes below may reach a tab.
    controller.pause().stop();
    put("MatchList/m1", "Series", "World Cup", "Team1", "India", "SessionHistoryInfo1", Arrays.asList(session("6 Over", "48", "45", "52", "50")));
    put("MatchList/m1/LiveMatch/Team1Score", "Score", "24/1", "Over", "3.0");
    put("MatchList/m1/ScoreCard/ScoreTeam1", "ScoreTeam1", Arrays.asList(batsman("Rohit", "", "6", "10", "2", "0", "166.7"),
        batsman("Gill*", "", "12", "14", "2", "0", "116.7")));
    // Enough time for any listener still attached to deliver; the old values must remain.
    idle();
    assertEquals("Asia Cup", series.getText().toString());
    assertEquals("10/0", liveScore.getText().toString());
    assertEquals(2, scoreCard.team1Balls.size());
    // The histories are still empty because the match document seen before stopping had none.
    assertEquals(0, sessions.inningsHistories.size());

    // restart runs onRestart and onStart, then resume follows, and the tabs must pick up the
    // latest documents.
    controller.restart().resume();
    idle();
    // The views captured before stopping now show the new values, so they were not rebuilt.
    assertEquals("World Cup", series.getText().toString());
    assertEquals("24/1", liveScore.getText().toString());
    assertEquals(3, scoreCard.team1Balls.size());
    assertEquals(1, sessions.inningsHistories.size());
  }
}
