/*
 * Declares the view fields of a match-details screen as public final fields set once by the
 * constructor: summary and team cards, section LinearLayouts, a ball-by-ball RecyclerView and many
 * stat text views. A concrete subclass must locate the views and pass them in exact positional
 * order, because the constructor maps parameters to fields by position, not by layout id. Many
 * parameters are accepted and not stored. Several fields take a parameter of a different name, so
 * a field name alone does not show which argument position it holds.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class MatchDetailsBinding extends ViewDataBinding {
  public final MaterialCardView cardMatchSummary;

  public final MaterialCardView cardTeamA;

  public final MaterialCardView cardTeamB;

  public final MaterialTextView txtMatchStatus;

  public final MaterialTextView txtVenue;

  public final LinearLayout linearHeader;

  public final LinearLayout linearStats;

  public final LinearLayout linearInningsOne;

  public final LinearLayout linearInningsTwo;

  public final LinearLayout linearPartnership;

  public final LinearLayout linearFallOfWickets;

  public final LinearLayout linearBowling;

  public final LinearLayout linearThirdUmpire;

  public final LinearLayout linearExtras;

  public final LinearLayout linearOvers;

  public final LinearLayout linearRunRate;

  public final LinearLayout linearTarget;

  public final LinearLayout linearResult;

  public final LinearLayout linearReferee;

  public final LinearLayout linearCommentary;

  public final LinearLayout linearSquad;

  public final RecyclerView recyclerViewBallByBall;

  public final MaterialTextView txtAvg1stInnings;

  public final MaterialTextView txtAvg2ndInnings;

  public final MaterialTextView txtHead2Head;

  public final MaterialTextView txtHighestChased;

  public final MaterialTextView txtHighestTotal;

  public final MaterialTextView txtLowestDefended;

  public final MaterialTextView txtLowestTotal;

  public final MaterialTextView txtMatchDate;

  public final MaterialTextView emptyView;

  public final MaterialTextView txtMom;

  public final MaterialTextView txtNoOfMatch;

  public final MaterialTextView txtReferee;

  public final MaterialTextView txtSeries;

  public final MaterialTextView txtTeam1Name;

  public final MaterialTextView txtTeam2Name;

  public final MaterialTextView txtThirdUmpire;

  public final MaterialTextView txtTossInfo;

  public final MaterialTextView txtUmpire;

  public final MaterialTextView txtVenueDetail;

  /**
   * Parameters whose names contain Spare are accepted and not stored, but each still takes a place
   * in the order, so removing one would shift every later argument in the subclass call onto the
   * wrong field.
   */
  public MatchDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardMatchSummary, MaterialCardView cardTeamA, MaterialCardView cardTeamB,
      MaterialTextView txtSpare3, MaterialTextView txtSpare4, MaterialTextView txtSpare5,
      MaterialTextView txtSpare6, MaterialTextView txtSpare7, MaterialTextView txtSpare8,
      MaterialTextView txtSpare9, MaterialTextView txtSpare10, MaterialTextView txtSpare11,
      MaterialTextView txtSpare12, MaterialTextView txtSpare13, MaterialTextView txtSpare14,
      MaterialTextView txtMatchStatus, MaterialTextView txtSpare16, MaterialTextView txtSpare17,
      MaterialTextView txtSpare18, MaterialTextView txtSpare19, MaterialTextView txtVenue,
      LinearLayout linearSpare0, LinearLayout linearSpare1, LinearLayout linearHeader,
      LinearLayout linearStats, LinearLayout linearInningsOne, LinearLayout linearInningsTwo,
      LinearLayout linearPartnership, LinearLayout linearFallOfWickets, LinearLayout linearBowling,
      LinearLayout linearBatting, LinearLayout linearSpare10, LinearLayout linearExtras,
      LinearLayout linearSpare12, LinearLayout linearOvers, LinearLayout linearRunRate,
      LinearLayout linearTarget, LinearLayout linearResult, LinearLayout linearPowerPlay,
      LinearLayout linearCommentary, LinearLayout linearSquad, LinearLayout linearSpare20,
      RecyclerView recyclerViewBallByBall, MaterialTextView txtStatOne, MaterialTextView txtStatTwo,
      MaterialTextView txtStatThree, MaterialTextView txtStatFour, MaterialTextView txtStatFive,
      MaterialTextView txtStatSix, MaterialTextView txtStatSeven, MaterialTextView txtStatEight,
      MaterialTextView txtStatNine, MaterialTextView txtStatTen, MaterialTextView txtStatEleven,
      MaterialTextView txtStatTwelve, MaterialTextView txtStatThirteen,
      MaterialTextView txtStatFourteen, MaterialTextView txtStatFifteen,
      MaterialTextView txtStatSixteen, MaterialTextView txtStatSeventeen,
      MaterialTextView txtStatEighteen, MaterialTextView txtStatNineteen) {
    super(_bindingComponent, _root, _localFieldCount);
    // The three cards are the first three view parameters and map to fields of the same name.
    this.cardMatchSummary = cardMatchSummary;
    this.cardTeamA = cardTeamA;
    this.cardTeamB = cardTeamB;
    // txtMatchStatus and txtVenue are the only text views kept from the run of txtSpare
    // parameters, at the positions after txtSpare14 and txtSpare19.
    this.txtMatchStatus = txtMatchStatus;
    this.txtVenue = txtVenue;
    this.linearHeader = linearHeader;
    this.linearStats = linearStats;
    this.linearInningsOne = linearInningsOne;
    this.linearInningsTwo = linearInningsTwo;
    this.linearPartnership = linearPartnership;
    this.linearFallOfWickets = linearFallOfWickets;
    this.linearBowling = linearBowling;
    // linearThirdUmpire receives the argument passed in the linearBatting position, between
    // linearBowling and linearSpare10.
    this.linearThirdUmpire = linearBatting;
    this.linearExtras = linearExtras;
    this.linearOvers = linearOvers;
    this.linearRunRate = linearRunRate;
    this.linearTarget = linearTarget;
    this.linearResult = linearResult;
    // linearReferee receives the argument in the linearPowerPlay position, between linearResult
    // and linearCommentary.
    this.linearReferee = linearPowerPlay;
    this.linearCommentary = linearCommentary;
    this.linearSquad = linearSquad;
    // recyclerViewBallByBall sits between linearSpare20 and the txtStat run, marking where the
    // section layouts end and the stat texts begin in the argument list.
    this.recyclerViewBallByBall = recyclerViewBallByBall;
    // From here each stat field takes the txtStat parameter of the same rank: txtAvg1stInnings
    // gets txtStatOne, txtStatNine becomes emptyView, and the last, txtStatNineteen, becomes
    // txtVenueDetail, so the subclass must pass the views in this rank order.
    this.txtAvg1stInnings = txtStatOne;
    this.txtAvg2ndInnings = txtStatTwo;
    this.txtHead2Head = txtStatThree;
    this.txtHighestChased = txtStatFour;
    this.txtHighestTotal = txtStatFive;
    this.txtLowestDefended = txtStatSix;
    this.txtLowestTotal = txtStatSeven;
    this.txtMatchDate = txtStatEight;
    this.emptyView = txtStatNine;
    this.txtMom = txtStatTen;
    this.txtNoOfMatch = txtStatEleven;
    this.txtReferee = txtStatTwelve;
    this.txtSeries = txtStatThirteen;
    this.txtTeam1Name = txtStatFourteen;
    this.txtTeam2Name = txtStatFifteen;
    this.txtThirdUmpire = txtStatSixteen;
    this.txtTossInfo = txtStatSeventeen;
    this.txtUmpire = txtStatEighteen;
    this.txtVenueDetail = txtStatNineteen;
  }
}
