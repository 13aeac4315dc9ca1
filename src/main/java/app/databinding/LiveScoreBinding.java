/*
 * Binds the live score layout: mapBindings fills a 109-slot array, slot 0 with the RelativeLayout
 * root and slots 1 to 108 with the views whose ids appear in viewIds. The private constructor then
 * casts those slots and hands them to DataBindingBase in that constructor's own parameter order,
 * which jumps around the slot numbers. Nothing is bound by expression, so the only state is
 * dirtyFlags. It is set to 1 during construction, cleared by the executeBindings call that
 * requestRebind schedules, and read by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.telbevel.khailagailine.R;

public class LiveScoreBinding extends DataBindingBase {

    /**
     * Static and shared by every instance; the slot numbers it stores are the indexes the private
     * constructor reads, so renumbering an entry means changing the matching cast.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * In this class it is written and read only inside synchronized (this) blocks, which also
     * keeps a 64-bit write from being seen half done on another thread.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 1 to 20: team 1's image, name, score and overs in 3 to 9, the vs block at 10 and
        // 11, team 2's score, overs, image and name in 12 to 16, and the row holding txtCRR,
        // txtRunNeed and txtRRR in 17 to 20.
        viewIds.put(R.id.linearTeam, 1);
        viewIds.put(R.id.linearTeamView, 2);
        viewIds.put(R.id.linearImgTeam1, 3);
        viewIds.put(R.id.relativeImgTeam1, 4);
        viewIds.put(R.id.imgTeam1, 5);
        viewIds.put(R.id.txtTeamName1, 6);
        viewIds.put(R.id.linearTeam1ScoreAndOver, 7);
        viewIds.put(R.id.txtTeamScore1, 8);
        viewIds.put(R.id.txtTeam1Over, 9);
        viewIds.put(R.id.relativeVs, 10);
        viewIds.put(R.id.lblVs, 11);
        viewIds.put(R.id.txtTeamScore2, 12);
        viewIds.put(R.id.txtTeam2Over, 13);
        viewIds.put(R.id.relativeImgTeam2, 14);
        viewIds.put(R.id.imgTeam2, 15);
        viewIds.put(R.id.txtTeamName2, 16);
        viewIds.put(R.id.linearNeedRun, 17);
        viewIds.put(R.id.txtCRR, 18);
        viewIds.put(R.id.txtRunNeed, 19);
        viewIds.put(R.id.txtRRR, 20);
        // Slot 21 is cast to NestedScrollView in the constructor; slots 22 to 30 hold the current
        // ball text, two rate blocks, the favourite team name, the two sound icons and
        // txtBallByBall.
        viewIds.put(R.id.nestedScrollViewLiveScore, 21);
        viewIds.put(R.id.txtCurrentBall, 22);
        viewIds.put(R.id.relativeRate1, 23);
        viewIds.put(R.id.txtMatchRate1, 24);
        viewIds.put(R.id.relativeRate2, 25);
        viewIds.put(R.id.txtMatchRate2, 26);
        viewIds.put(R.id.txtFavTeamName, 27);
        viewIds.put(R.id.imgSoundOn, 28);
        viewIds.put(R.id.imgSoundOff, 29);
        viewIds.put(R.id.txtBallByBall, 30);
        // Slots 31 to 43 and 44 to 56 are two parallel groups of thirteen: each Lambi entry sits
        // exactly 13 slots after the same-position entry of the first group, e.g. txtMinimum 42
        // and txtMinimumLambi 55.
        viewIds.put(R.id.cardViewSessionRate, 31);
        viewIds.put(R.id.linearSessionRate, 32);
        viewIds.put(R.id.relativeOverAndRun, 33);
        viewIds.put(R.id.txtSessionRate1, 34);
        viewIds.put(R.id.txtSessionRate2, 35);
        viewIds.put(R.id.linearSessionOvers, 36);
        viewIds.put(R.id.txtOver, 37);
        viewIds.put(R.id.lblOver, 38);
        viewIds.put(R.id.txtBalls, 39);
        viewIds.put(R.id.txtRun, 40);
        viewIds.put(R.id.txtSessionOpen, 41);
        viewIds.put(R.id.txtMinimum, 42);
        viewIds.put(R.id.txtMaximum, 43);
        viewIds.put(R.id.cardViewSessionRateLambi, 44);
        viewIds.put(R.id.linearSessionRateLambi, 45);
        viewIds.put(R.id.linearSessionLambi, 46);
        viewIds.put(R.id.txtSessionRate1Lambi, 47);
        viewIds.put(R.id.txtSessionRate2Lambi, 48);
        viewIds.put(R.id.linearSessionOversLambi, 49);
        viewIds.put(R.id.txtOverLambi, 50);
        viewIds.put(R.id.lblOverLambi, 51);
        viewIds.put(R.id.txtBallsLambi, 52);
        viewIds.put(R.id.txtRunLambi, 53);
        viewIds.put(R.id.txtSessionOpenLambi, 54);
        viewIds.put(R.id.txtMinimumLambi, 55);
        viewIds.put(R.id.txtMaximumLambi, 56);
        // Slots 57 to 83 hold the batsman block: labels at 59 to 64, then two rows, each a
        // container followed by six texts in label order (65 to 71 and 72 to 78), then the
        // partnership and last-wicket texts.
        viewIds.put(R.id.linearBtsAndBowler, 57);
        viewIds.put(R.id.linearNeedRun1, 58);
        viewIds.put(R.id.lblBatsman, 59);
        viewIds.put(R.id.lblR, 60);
        viewIds.put(R.id.lblB, 61);
        viewIds.put(R.id.lbl4s, 62);
        viewIds.put(R.id.lbl6s, 63);
        viewIds.put(R.id.lblSR, 64);
        viewIds.put(R.id.linearRuns1, 65);
        viewIds.put(R.id.txtBatsmanName1, 66);
        viewIds.put(R.id.txtRun1, 67);
        viewIds.put(R.id.txtB1, 68);
        viewIds.put(R.id.txt4s1, 69);
        viewIds.put(R.id.txt6s1, 70);
        viewIds.put(R.id.txtSR1, 71);
        viewIds.put(R.id.linearRuns2, 72);
        viewIds.put(R.id.txtBatsmanName2, 73);
        viewIds.put(R.id.txtRun2, 74);
        viewIds.put(R.id.txtB2, 75);
        viewIds.put(R.id.txt4s2, 76);
        viewIds.put(R.id.txt6s2, 77);
        viewIds.put(R.id.txtSR2, 78);
        viewIds.put(R.id.linearPartnershipName, 79);
        viewIds.put(R.id.lblPartnerShip, 80);
        viewIds.put(R.id.txtPartnerShip, 81);
        viewIds.put(R.id.lblLastWicket, 82);
        viewIds.put(R.id.txtLastWicket, 83);
        // Slots 84 to 98 repeat that pattern for the bowler: card and container at 84 and 85, six
        // labels at 86 to 91, then a row container at 92 and six values at 93 to 98 in label
        // order.
        viewIds.put(R.id.cardViewMatchBowler, 84);
        viewIds.put(R.id.linearBowlerNameLiveScore, 85);
        viewIds.put(R.id.lblCurrentBowlerName, 86);
        viewIds.put(R.id.lblBowlerOver, 87);
        viewIds.put(R.id.lblBowlerMaiden, 88);
        viewIds.put(R.id.lblBowlerRun, 89);
        viewIds.put(R.id.lblBowlerWicket, 90);
        viewIds.put(R.id.lblBowlerER, 91);
        viewIds.put(R.id.linearBowlerInfo1, 92);
        viewIds.put(R.id.txtCurrentBowlerName, 93);
        viewIds.put(R.id.txtCurrentBowlerOver, 94);
        viewIds.put(R.id.txtCurrentBowlerMaiden, 95);
        viewIds.put(R.id.txtCurrentBowlerRun, 96);
        viewIds.put(R.id.txtCurrentBowlerWicket, 97);
        viewIds.put(R.id.txtCurrentBowlerER, 98);
        // Slots 99 to 106 are the last-six-balls row, one text per ball from txtBall1 at 101 to
        // txtBall6 at 106; 107 and 108 are the ad container and banner, so 108 is the highest slot
        // and fixes the array size.
        viewIds.put(R.id.linearLast6Ball, 99);
        viewIds.put(R.id.lbl6Ball, 100);
        viewIds.put(R.id.txtBall1, 101);
        viewIds.put(R.id.txtBall2, 102);
        viewIds.put(R.id.txtBall3, 103);
        viewIds.put(R.id.txtBall4, 104);
        viewIds.put(R.id.txtBall5, 105);
        viewIds.put(R.id.txtBall6, 106);
        viewIds.put(R.id.linearAdsLiveScore, 107);
        viewIds.put(R.id.imgSmallBannerLiveScore, 108);
    }

    public LiveScoreBinding(DataBindingComponent bindingComponent, View root) {
        // 109 is the highest slot in viewIds plus one for the root at 0; a view added at slot 109
        // or above needs this size raised with it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 109, null, viewIds));
    }

    // The views are mapped first so that they can be handed to the superclass constructor.
    private LiveScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is the one DataBindingBase's constructor declares, so each cast names
        // the slot for that parameter: slot 84 (cardViewMatchBowler) goes first and slot 12
        // (txtTeamScore2) last. Swapping two slots of the same cast type compiles and runs but
        // hands the base the wrong view, while a slot holding a different view type throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[84], (MaterialCardView) bindings[31],
                (MaterialCardView) bindings[44], (ImageView) bindings[108], (ImageView) bindings[29],
                (ImageView) bindings[28], (CircularImageView) bindings[5], (CircularImageView) bindings[15],
                (MaterialTextView) bindings[62], (MaterialTextView) bindings[100], (MaterialTextView) bindings[63],
                (MaterialTextView) bindings[61], (MaterialTextView) bindings[59], (MaterialTextView) bindings[91],
                (MaterialTextView) bindings[88], (MaterialTextView) bindings[87], (MaterialTextView) bindings[89],
                (MaterialTextView) bindings[90], (MaterialTextView) bindings[86], (MaterialTextView) bindings[82],
                (MaterialTextView) bindings[38], (MaterialTextView) bindings[51], (MaterialTextView) bindings[80],
                (MaterialTextView) bindings[60], (MaterialTextView) bindings[64], (MaterialTextView) bindings[11],
                (LinearLayout) bindings[107], (LinearLayout) bindings[92], (LinearLayout) bindings[85],
                (LinearLayout) bindings[57], (LinearLayout) bindings[3], (LinearLayout) bindings[99],
                (LinearLayout) bindings[17], (LinearLayout) bindings[58], (LinearLayout) bindings[79],
                (LinearLayout) bindings[65], (LinearLayout) bindings[72], (LinearLayout) bindings[46],
                (LinearLayout) bindings[36], (LinearLayout) bindings[49], (LinearLayout) bindings[32],
                (LinearLayout) bindings[45], (LinearLayout) bindings[1], (LinearLayout) bindings[7],
                (LinearLayout) bindings[2], (NestedScrollView) bindings[21], (RelativeLayout) bindings[4],
                (RelativeLayout) bindings[14], (LinearLayout) bindings[33], (RelativeLayout) bindings[23],
                (RelativeLayout) bindings[25], (RelativeLayout) bindings[10], (MaterialTextView) bindings[69],
                (MaterialTextView) bindings[76], (MaterialTextView) bindings[70], (MaterialTextView) bindings[77],
                (MaterialTextView) bindings[68], (MaterialTextView) bindings[75], (MaterialTextView) bindings[101],
                (MaterialTextView) bindings[102], (MaterialTextView) bindings[103], (MaterialTextView) bindings[104],
                (MaterialTextView) bindings[105], (MaterialTextView) bindings[106], (MaterialTextView) bindings[30],
                (MaterialTextView) bindings[39], (MaterialTextView) bindings[52], (MaterialTextView) bindings[66],
                (MaterialTextView) bindings[73], (MaterialTextView) bindings[18], (MaterialTextView) bindings[22],
                (MaterialTextView) bindings[98], (MaterialTextView) bindings[95], (MaterialTextView) bindings[93],
                (MaterialTextView) bindings[94], (MaterialTextView) bindings[96], (MaterialTextView) bindings[97],
                (MaterialTextView) bindings[27], (MaterialTextView) bindings[83], (MaterialTextView) bindings[24],
                (MaterialTextView) bindings[26], (MaterialTextView) bindings[43], (MaterialTextView) bindings[56],
                (MaterialTextView) bindings[42], (MaterialTextView) bindings[55], (MaterialTextView) bindings[37],
                (MaterialTextView) bindings[50], (MaterialTextView) bindings[81], (MaterialTextView) bindings[20],
                (MaterialTextView) bindings[40], (MaterialTextView) bindings[67], (MaterialTextView) bindings[74],
                (MaterialTextView) bindings[53], (MaterialTextView) bindings[19], (MaterialTextView) bindings[71],
                (MaterialTextView) bindings[78], (MaterialTextView) bindings[41], (MaterialTextView) bindings[54],
                (MaterialTextView) bindings[34], (MaterialTextView) bindings[47], (MaterialTextView) bindings[35],
                (MaterialTextView) bindings[48], (MaterialTextView) bindings[9], (MaterialTextView) bindings[13],
                (MaterialTextView) bindings[6], (MaterialTextView) bindings[16], (MaterialTextView) bindings[8],
                (MaterialTextView) bindings[12]);
        RelativeLayout rootView = (RelativeLayout) bindings[0];
        // The root's plain tag is cleared while the binding itself is kept under the keyed
        // R.id.dataBinding tag, which the plain tag does not share.
        rootView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Setting the flag before requestRebind means hasPendingBindings reports true from the
            // end of construction until the scheduled executeBindings runs.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no variables or expressions to apply, so running the bindings only clears
            // the pending flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
