package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base type for the match-details layout. It exposes cards, status and venue texts, section
 * layouts, the ball-by-ball list, eighteen stat texts and the empty view as public final fields.
 */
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
   * Subclasses must pass every view in exactly this order. Most parameters share MaterialTextView
   * or LinearLayout, so a shifted argument still compiles and silently lands in a neighbouring
   * field.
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
      LinearLayout linearThirdUmpire, LinearLayout linearSpare10, LinearLayout linearExtras,
      LinearLayout linearSpare12, LinearLayout linearOvers, LinearLayout linearRunRate,
      LinearLayout linearTarget, LinearLayout linearResult, LinearLayout linearReferee,
      LinearLayout linearCommentary, LinearLayout linearSquad, LinearLayout linearSpare20,
      RecyclerView recyclerViewBallByBall, MaterialTextView txtAvg1stInnings, MaterialTextView txtAvg2ndInnings,
      MaterialTextView txtHead2Head, MaterialTextView txtHighestChased, MaterialTextView txtHighestTotal,
      MaterialTextView txtLowestDefended, MaterialTextView txtLowestTotal, MaterialTextView txtMatchDate,
      MaterialTextView emptyView, MaterialTextView txtMom, MaterialTextView txtNoOfMatch,
      MaterialTextView txtReferee, MaterialTextView txtSeries,
      MaterialTextView txtTeam1Name, MaterialTextView txtTeam2Name,
      MaterialTextView txtThirdUmpire, MaterialTextView txtTossInfo,
      MaterialTextView txtUmpire, MaterialTextView txtVenueDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final and assigned only here, so each view reference is fixed for the life of
    // the binding.
    this.cardMatchSummary = cardMatchSummary;
    this.cardTeamA = cardTeamA;
    this.cardTeamB = cardTeamB;
    this.txtMatchStatus = txtMatchStatus;
    this.txtVenue = txtVenue;
    this.linearHeader = linearHeader;
    this.linearStats = linearStats;
    this.linearInningsOne = linearInningsOne;
    this.linearInningsTwo = linearInningsTwo;
    this.linearPartnership = linearPartnership;
    this.linearFallOfWickets = linearFallOfWickets;
    this.linearBowling = linearBowling;
    this.linearThirdUmpire = linearThirdUmpire;
    this.linearExtras = linearExtras;
    this.linearOvers = linearOvers;
    this.linearRunRate = linearRunRate;
    this.linearTarget = linearTarget;
    this.linearResult = linearResult;
    this.linearReferee = linearReferee;
    this.linearCommentary = linearCommentary;
    this.linearSquad = linearSquad;
    this.recyclerViewBallByBall = recyclerViewBallByBall;
    // The stat texts are assigned in name order. Check the subclass casts against this sequence
    // when adding or removing one.
    this.txtAvg1stInnings = txtAvg1stInnings;
    this.txtAvg2ndInnings = txtAvg2ndInnings;
    this.txtHead2Head = txtHead2Head;
    this.txtHighestChased = txtHighestChased;
    this.txtHighestTotal = txtHighestTotal;
    this.txtLowestDefended = txtLowestDefended;
    this.txtLowestTotal = txtLowestTotal;
    this.txtMatchDate = txtMatchDate;
    this.emptyView = emptyView;
    this.txtMom = txtMom;
    this.txtNoOfMatch = txtNoOfMatch;
    this.txtReferee = txtReferee;
    this.txtSeries = txtSeries;
    this.txtTeam1Name = txtTeam1Name;
    this.txtTeam2Name = txtTeam2Name;
    this.txtThirdUmpire = txtThirdUmpire;
    this.txtTossInfo = txtTossInfo;
    this.txtUmpire = txtUmpire;
    this.txtVenueDetail = txtVenueDetail;
  }
}
