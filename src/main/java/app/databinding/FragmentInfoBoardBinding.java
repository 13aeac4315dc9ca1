/*
 * Construction runs in two steps. The public constructor has mapBindings walk the inflated tree
 * and return an array holding each mapped view at its slot, and the private one casts those slots
 * into the base's positional parameters. It then tags the root with this binding, marks a bind as
 * pending and requests a rebind. executeBindings only clears the pending flag, and
 * hasPendingBindings reports it; both read or write the flag under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.telbevel.khailagailine.R;

/**
 * Binding for the Info tab layout. Slot 0 is the root and must be a NestedScrollView; the spare
 * parameters of the base have no view in this layout and get null.
 */
public class FragmentInfoBoardBinding extends MatchDetailsBinding {

    /**
     * This id-to-slot table is shared by all instances and filled once by the static block below.
     * Each value is an index into the array mapBindings returns, and an id absent from the
     * inflated layout leaves its slot null.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * The flag holds -1, all bits set, until the constructor sets it to 1; any nonzero value means
     * a rebind is pending.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots start at 1 because slot 0 holds the root; if the same id were put twice, only the
        // last slot would be kept.
        viewIds.put(R.id.cardMatchSummary, 1);
        viewIds.put(R.id.cardTeamA, 2);
        viewIds.put(R.id.cardTeamB, 3);
        viewIds.put(R.id.txtMatchStatus, 4);
        viewIds.put(R.id.txtVenue, 5);
        viewIds.put(R.id.linearHeader, 6);
        viewIds.put(R.id.linearStats, 7);
        viewIds.put(R.id.linearInningsOne, 8);
        viewIds.put(R.id.linearInningsTwo, 9);
        viewIds.put(R.id.linearPartnership, 10);
        viewIds.put(R.id.linearFallOfWickets, 11);
        viewIds.put(R.id.linearBowling, 12);
        viewIds.put(R.id.linearThirdUmpire, 13);
        viewIds.put(R.id.linearExtras, 14);
        viewIds.put(R.id.linearOvers, 15);
        viewIds.put(R.id.linearRunRate, 16);
        viewIds.put(R.id.linearTarget, 17);
        viewIds.put(R.id.linearResult, 18);
        viewIds.put(R.id.linearReferee, 19);
        viewIds.put(R.id.linearCommentary, 20);
        viewIds.put(R.id.linearSquad, 21);
        viewIds.put(R.id.recyclerViewBallByBall, 22);
        viewIds.put(R.id.txtAvg1stInnings, 23);
        viewIds.put(R.id.txtAvg2ndInnings, 24);
        viewIds.put(R.id.txtHead2Head, 25);
        viewIds.put(R.id.txtHighestChased, 26);
        viewIds.put(R.id.txtHighestTotal, 27);
        viewIds.put(R.id.txtLowestDefended, 28);
        viewIds.put(R.id.txtLowestTotal, 29);
        viewIds.put(R.id.txtMatchDate, 30);
        viewIds.put(R.id.emptyView, 31);
        viewIds.put(R.id.txtMom, 32);
        viewIds.put(R.id.txtNoOfMatch, 33);
        viewIds.put(R.id.txtReferee, 34);
        viewIds.put(R.id.txtSeries, 35);
        viewIds.put(R.id.txtTeam1Name, 36);
        viewIds.put(R.id.txtTeam2Name, 37);
        viewIds.put(R.id.txtThirdUmpire, 38);
        viewIds.put(R.id.txtTossInfo, 39);
        viewIds.put(R.id.txtUmpire, 40);
        viewIds.put(R.id.txtVenueDetail, 41);
    }

    /**
     * DataBinderMapperImpl calls this for fragment_info_board, so root is that layout's inflated
     * view.
     */
    public FragmentInfoBoardBinding(DataBindingComponent component, View root) {
        // 42 is one more than the highest slot (41).
        this(component, root, ViewDataBinding.mapBindings(component, root, 42, null, viewIds));
    }

    private FragmentInfoBoardBinding(DataBindingComponent component, View root, Object[] b) {
        // Argument order must match the base's parameter list exactly. A slot whose view has the
        // wrong type throws ClassCastException, while a shift among same-typed parameters would
        // quietly hand views to the wrong parameters.
        super(component, root, 0, (MaterialCardView) b[1], (MaterialCardView) b[2], (MaterialCardView) b[3],
                null, null, null, null, null, null, null, null, null, null, null, null,
                (MaterialTextView) b[4], null, null, null, null, (MaterialTextView) b[5],
                null, null, (LinearLayout) b[6], (LinearLayout) b[7], (LinearLayout) b[8], (LinearLayout) b[9],
                (LinearLayout) b[10], (LinearLayout) b[11], (LinearLayout) b[12], (LinearLayout) b[13], null,
                (LinearLayout) b[14], null, (LinearLayout) b[15], (LinearLayout) b[16], (LinearLayout) b[17],
                (LinearLayout) b[18], (LinearLayout) b[19], (LinearLayout) b[20], (LinearLayout) b[21], null,
                (RecyclerView) b[22], (MaterialTextView) b[23], (MaterialTextView) b[24], (MaterialTextView) b[25],
                (MaterialTextView) b[26], (MaterialTextView) b[27], (MaterialTextView) b[28], (MaterialTextView) b[29],
                (MaterialTextView) b[30], (MaterialTextView) b[31], (MaterialTextView) b[32], (MaterialTextView) b[33],
                (MaterialTextView) b[34], (MaterialTextView) b[35], (MaterialTextView) b[36], (MaterialTextView) b[37],
                (MaterialTextView) b[38], (MaterialTextView) b[39], (MaterialTextView) b[40], (MaterialTextView) b[41]);
        // Slot 0 is the root. Its layout tag is cleared, and this binding is stored under
        // R.id.dataBinding so that a later lookup on the root returns this object.
        NestedScrollView rootView = (NestedScrollView) b[0];
        rootView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The flag is set under the lock before requestRebind, so hasPendingBindings is true until
        // executeBindings runs.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is filled here, since nothing is bound by expression; this only marks the
            // binding clean.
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
