/*
 * The board's views are taken from the positional arguments a generated subclass passes and stored
 * under the names the board's readers use. Most arguments are labels and containers that are
 * accepted only to keep the parameter order and are never stored. The remaining arguments are
 * renamed into fields, and several fields share one view. Every field is final, so the mapping is
 * fixed once the binding is built.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.telbevel.khailagailine.R;

/**
 * Base type for the live score board layout. It keeps the views the board's fragment and its
 * snapshot listener read, under the names they read them by; the ad texts that have no slot in
 * LiveScoreBinding's id map are looked up on the root.
 */
public abstract class DataBindingBase extends ViewDataBinding {
  /**
   * The same view as ivTeam1Flag, since both are assigned imgTeam1; an image set through one name
   * replaces the image seen through the other.
   */
  public final CircularImageView imgPlayer1;
  /**
   * The same view as ivTeam2Flag, since both are assigned imgTeam2.
   */
  public final CircularImageView imgPlayer2;
  public final ImageView imgSmallBannerLiveScore;
  public final ImageView imgSoundOff;
  public final ImageView imgSoundOn;
  public final CircularImageView ivTeam1Flag;
  public final CircularImageView ivTeam2Flag;
  /**
   * The same LinearLayout as linearAdsLiveScore, so hiding the strip through this name, as the
   * failure listener does, hides it under the other name too.
   */
  public final LinearLayout layoutBannerAd;
  /**
   * layoutLambi is the Lambi rate card (cardViewSessionRateLambi) and layoutSession the plain
   * session card, so each card can be shown or hidden on its own.
   */
  public final MaterialCardView layoutLambi;
  public final MaterialCardView layoutSession;
  public final LinearLayout linearAdsLiveScore;
  /**
   * The six last-ball texts map to txtBall1 through txtBall6 in the same order.
   */
  public final MaterialTextView tvBall1;
  public final MaterialTextView tvBall2;
  public final MaterialTextView tvBall3;
  public final MaterialTextView tvBall4;
  public final MaterialTextView tvBall5;
  public final MaterialTextView tvBall6;
  public final MaterialTextView tvBallByBall;
  /**
   * First and Second split by card: tvBallsFirst and tvRunsFirst read the session card's txtBalls
   * and txtRun, while tvBallsSecond and tvRunsSecond read the Lambi card's txtBallsLambi and
   * txtRunLambi.
   */
  public final MaterialTextView tvBallsFirst;
  public final MaterialTextView tvBallsSecond;
  /**
   * Batsman 1 fields come from the views ending in 1 (txtB1, txt4s1, txtRun1, txt6s1, txtSR1), and
   * batsman 2 fields from those ending in 2.
   */
  public final MaterialTextView tvBatsman1Ball;
  public final MaterialTextView tvBatsman1Fours;
  public final MaterialTextView tvBatsman1Name;
  public final MaterialTextView tvBatsman1Run;
  public final MaterialTextView tvBatsman1Sixes;
  public final MaterialTextView tvBatsman1StrikeRate;
  public final MaterialTextView tvBatsman2Ball;
  public final MaterialTextView tvBatsman2Fours;
  public final MaterialTextView tvBatsman2Name;
  public final MaterialTextView tvBatsman2Run;
  public final MaterialTextView tvBatsman2Sixes;
  public final MaterialTextView tvBatsman2StrikeRate;
  /**
   * The bowler fields read the txtCurrentBowler views, with tvBowlerEco taken from
   * txtCurrentBowlerER.
   */
  public final MaterialTextView tvBowlerEco;
  public final MaterialTextView tvBowlerMaiden;
  public final MaterialTextView tvBowlerName;
  public final MaterialTextView tvBowlerOver;
  public final MaterialTextView tvBowlerRun;
  public final MaterialTextView tvBowlerWicket;
  public final MaterialTextView tvCrr;
  public final MaterialTextView tvFavTeam;
  /**
   * The card names are written into the over labels: tvLambiName is txtOverLambi, and
   * tvSessionName is txtOver.
   */
  public final MaterialTextView tvLambiName;
  public final MaterialTextView tvLambiRate1;
  public final MaterialTextView tvLambiRate2;
  public final MaterialTextView tvMaxLambi;
  public final MaterialTextView tvMaxSession;
  /**
   * Text set on tvMessage appears in txtCurrentBall.
   */
  public final MaterialTextView tvMessage;
  public final MaterialTextView tvMinLambi;
  public final MaterialTextView tvMinSession;
  public final MaterialTextView tvOpenLambi;
  public final MaterialTextView tvOpenSession;
  /**
   * Text set on tvOtherInfo appears in txtRunNeed.
   */
  public final MaterialTextView tvOtherInfo;
  public final MaterialTextView tvPartnership;
  public final MaterialTextView tvRate1;
  public final MaterialTextView tvRate2;
  public final MaterialTextView tvRrr;
  public final MaterialTextView tvRunsFirst;
  public final MaterialTextView tvRunsSecond;
  public final MaterialTextView tvSessionName;
  public final MaterialTextView tvSessionRate1;
  public final MaterialTextView tvSessionRate2;
  public final MaterialTextView tvTeam1Name;
  public final MaterialTextView tvTeam1Over;
  public final MaterialTextView tvTeam1Score;
  public final MaterialTextView tvTeam2Name;
  public final MaterialTextView tvTeam2Over;
  public final MaterialTextView tvTeam2Score;
  /**
   * These three are not passed in; findViewById gives null when the inflated layout has no such
   * id, so anything reading them must allow for null.
   */
  public final MaterialTextView txtAdMessage;
  public final MaterialTextView txtCommentaryAd;
  public final MaterialTextView txtContinuousAd;

  /**
   * Subclasses pass the views in this exact order (by id name).
   */
  protected DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardViewMatchBowler, MaterialCardView cardViewSessionRate,
      MaterialCardView cardViewSessionRateLambi, ImageView imgSmallBannerLiveScore,
      ImageView imgSoundOff, ImageView imgSoundOn, CircularImageView imgTeam1,
      CircularImageView imgTeam2, MaterialTextView lbl4s, MaterialTextView lbl6Ball,
      MaterialTextView lbl6s, MaterialTextView lblB, MaterialTextView lblBatsman,
      MaterialTextView lblBowlerER, MaterialTextView lblBowlerMaiden,
      MaterialTextView lblBowlerOver, MaterialTextView lblBowlerRun,
      MaterialTextView lblBowlerWicket, MaterialTextView lblCurrentBowlerName,
      MaterialTextView lblLastWicket, MaterialTextView lblOver, MaterialTextView lblOverLambi,
      MaterialTextView lblPartnerShip, MaterialTextView lblR, MaterialTextView lblSR,
      MaterialTextView lblVs, LinearLayout linearAdsLiveScore, LinearLayout linearBowlerInfo1,
      LinearLayout linearBowlerNameLiveScore, LinearLayout linearBtsAndBowler,
      LinearLayout linearImgTeam1, LinearLayout linearLast6Ball, LinearLayout linearNeedRun,
      LinearLayout linearNeedRun1, LinearLayout linearPartnershipName, LinearLayout linearRuns1,
      LinearLayout linearRuns2, LinearLayout linearSessionLambi, LinearLayout linearSessionOvers,
      LinearLayout linearSessionOversLambi, LinearLayout linearSessionRate,
      LinearLayout linearSessionRateLambi, LinearLayout linearTeam,
      LinearLayout linearTeam1ScoreAndOver, LinearLayout linearTeamView,
      NestedScrollView nestedScrollViewLiveScore, RelativeLayout relativeImgTeam1,
      RelativeLayout relativeImgTeam2, LinearLayout relativeOverAndRun,
      RelativeLayout relativeRate1, RelativeLayout relativeRate2, RelativeLayout relativeVs,
      MaterialTextView txt4s1, MaterialTextView txt4s2, MaterialTextView txt6s1,
      MaterialTextView txt6s2, MaterialTextView txtB1, MaterialTextView txtB2,
      MaterialTextView txtBall1, MaterialTextView txtBall2, MaterialTextView txtBall3,
      MaterialTextView txtBall4, MaterialTextView txtBall5, MaterialTextView txtBall6,
      MaterialTextView txtBallByBall, MaterialTextView txtBalls, MaterialTextView txtBallsLambi,
      MaterialTextView txtBatsmanName1, MaterialTextView txtBatsmanName2, MaterialTextView txtCRR,
      MaterialTextView txtCurrentBall, MaterialTextView txtCurrentBowlerER,
      MaterialTextView txtCurrentBowlerMaiden, MaterialTextView txtCurrentBowlerName,
      MaterialTextView txtCurrentBowlerOver, MaterialTextView txtCurrentBowlerRun,
      MaterialTextView txtCurrentBowlerWicket, MaterialTextView txtFavTeamName,
      MaterialTextView txtLastWicket, MaterialTextView txtMatchRate1,
      MaterialTextView txtMatchRate2, MaterialTextView txtMaximum, MaterialTextView txtMaximumLambi,
      MaterialTextView txtMinimum, MaterialTextView txtMinimumLambi, MaterialTextView txtOver,
      MaterialTextView txtOverLambi, MaterialTextView txtPartnerShip, MaterialTextView txtRRR,
      MaterialTextView txtRun, MaterialTextView txtRun1, MaterialTextView txtRun2,
      MaterialTextView txtRunLambi, MaterialTextView txtRunNeed, MaterialTextView txtSR1,
      MaterialTextView txtSR2, MaterialTextView txtSessionOpen,
      MaterialTextView txtSessionOpenLambi, MaterialTextView txtSessionRate1,
      MaterialTextView txtSessionRate1Lambi, MaterialTextView txtSessionRate2,
      MaterialTextView txtSessionRate2Lambi, MaterialTextView txtTeam1Over,
      MaterialTextView txtTeam2Over, MaterialTextView txtTeamName1, MaterialTextView txtTeamName2,
      MaterialTextView txtTeamScore1, MaterialTextView txtTeamScore2) {
    // Java requires the base constructor to run first, and every assignment after it only copies a
    // reference.
    super(_bindingComponent, _root, _localFieldCount);
    // imgTeam1 is stored twice, here and in ivTeam1Flag below, and imgTeam2 likewise.
    this.imgPlayer1 = imgTeam1;
    this.imgPlayer2 = imgTeam2;
    this.imgSmallBannerLiveScore = imgSmallBannerLiveScore;
    this.imgSoundOff = imgSoundOff;
    this.imgSoundOn = imgSoundOn;
    this.ivTeam1Flag = imgTeam1;
    this.ivTeam2Flag = imgTeam2;
    // linearAdsLiveScore is stored twice, as layoutBannerAd and under its own name.
    this.layoutBannerAd = linearAdsLiveScore;
    this.layoutLambi = cardViewSessionRateLambi;
    this.layoutSession = cardViewSessionRate;
    this.linearAdsLiveScore = linearAdsLiveScore;
    this.tvBall1 = txtBall1;
    this.tvBall2 = txtBall2;
    this.tvBall3 = txtBall3;
    this.tvBall4 = txtBall4;
    this.tvBall5 = txtBall5;
    this.tvBall6 = txtBall6;
    this.tvBallByBall = txtBallByBall;
    this.tvBallsFirst = txtBalls;
    this.tvBallsSecond = txtBallsLambi;
    this.tvBatsman1Ball = txtB1;
    this.tvBatsman1Fours = txt4s1;
    this.tvBatsman1Name = txtBatsmanName1;
    this.tvBatsman1Run = txtRun1;
    this.tvBatsman1Sixes = txt6s1;
    this.tvBatsman1StrikeRate = txtSR1;
    this.tvBatsman2Ball = txtB2;
    this.tvBatsman2Fours = txt4s2;
    this.tvBatsman2Name = txtBatsmanName2;
    this.tvBatsman2Run = txtRun2;
    this.tvBatsman2Sixes = txt6s2;
    this.tvBatsman2StrikeRate = txtSR2;
    this.tvBowlerEco = txtCurrentBowlerER;
    this.tvBowlerMaiden = txtCurrentBowlerMaiden;
    this.tvBowlerName = txtCurrentBowlerName;
    this.tvBowlerOver = txtCurrentBowlerOver;
    this.tvBowlerRun = txtCurrentBowlerRun;
    this.tvBowlerWicket = txtCurrentBowlerWicket;
    this.tvCrr = txtCRR;
    this.tvFavTeam = txtFavTeamName;
    this.tvLambiName = txtOverLambi;
    this.tvLambiRate1 = txtSessionRate1Lambi;
    this.tvLambiRate2 = txtSessionRate2Lambi;
    this.tvMaxLambi = txtMaximumLambi;
    this.tvMaxSession = txtMaximum;
    this.tvMessage = txtCurrentBall;
    this.tvMinLambi = txtMinimumLambi;
    this.tvMinSession = txtMinimum;
    this.tvOpenLambi = txtSessionOpenLambi;
    this.tvOpenSession = txtSessionOpen;
    this.tvOtherInfo = txtRunNeed;
    this.tvPartnership = txtPartnerShip;
    this.tvRate1 = txtMatchRate1;
    this.tvRate2 = txtMatchRate2;
    this.tvRrr = txtRRR;
    this.tvRunsFirst = txtRun;
    this.tvRunsSecond = txtRunLambi;
    this.tvSessionName = txtOver;
    this.tvSessionRate1 = txtSessionRate1;
    this.tvSessionRate2 = txtSessionRate2;
    this.tvTeam1Name = txtTeamName1;
    this.tvTeam1Over = txtTeam1Over;
    this.tvTeam1Score = txtTeamScore1;
    this.tvTeam2Name = txtTeamName2;
    this.tvTeam2Over = txtTeam2Over;
    this.tvTeam2Score = txtTeamScore2;
    // The root's view tree is searched once, at construction, so views added to it afterwards are
    // never found by these fields.
    this.txtAdMessage = _root.findViewById(R.id.txtAdMessage);
    this.txtCommentaryAd = _root.findViewById(R.id.txtCommentaryAd);
    this.txtContinuousAd = _root.findViewById(R.id.txtContinuousAd);
  }
}
