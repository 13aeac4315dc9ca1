/*
 * Binds the more screen layout, whose root is a RelativeLayout, by letting mapBindings fill a
 * 19-slot array from viewIds and casting eighteen of those slots into the order MoreBindingBase
 * expects. dirtyFlags goes to 1 in the constructor, requestRebind schedules executeBindings, and
 * that call clears it to 0. From then on, hasPendingBindings returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telbevel.khailagailine.R;

public class FragmentMoreBinding extends MoreBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Slots 2 to 16 come in groups of three, a container, its icon and its arrow, e.g.
        // relativeRateUs 5, imgRate 6, imgRightArrowRate 7.
        viewIds.put(R.id.linearMyAccountOptions, 1);
        viewIds.put(R.id.relativeTelegram, 2);
        viewIds.put(R.id.imgTelegram, 3);
        viewIds.put(R.id.imgRightArrowTelegram, 4);
        viewIds.put(R.id.relativeRateUs, 5);
        viewIds.put(R.id.imgRate, 6);
        viewIds.put(R.id.imgRightArrowRate, 7);
        viewIds.put(R.id.relativeShare, 8);
        viewIds.put(R.id.imgShare, 9);
        viewIds.put(R.id.imgRightArrowShare, 10);
        viewIds.put(R.id.relativeDisclaimer, 11);
        viewIds.put(R.id.imgDisclaimer, 12);
        viewIds.put(R.id.imgRightArrowDisclaimer, 13);
        viewIds.put(R.id.relativeContactUs, 14);
        viewIds.put(R.id.imgContactUs, 15);
        viewIds.put(R.id.imgRightArrowContactUs, 16);
        viewIds.put(R.id.linearAdsMore, 17);
        viewIds.put(R.id.imgSmallBannerMore, 18);
    }

    public FragmentMoreBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 19, null, viewIds));
    }

    // The views are mapped first so that they can be handed to the superclass constructor.
    private FragmentMoreBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the MoreBindingBase parameter order, not slot order: slot 15 is
        // imgContactUs and goes first, slot 12 imgDisclaimer second. A cast throws
        // ClassCastException if the layout uses a different view type for that id.
        super(component, root, 0, (ImageView) bindings[15], (ImageView) bindings[12],
                (ImageView) bindings[6], (ImageView) bindings[16], (ImageView) bindings[13], (ImageView) bindings[7], (ImageView) bindings[10], (ImageView) bindings[4], (ImageView) bindings[9], (ImageView) bindings[18], (ImageView) bindings[3], (LinearLayout) bindings[17], (LinearLayout) bindings[1], (RelativeLayout) bindings[14],
                (RelativeLayout) bindings[11], (RelativeLayout) bindings[5], (RelativeLayout) bindings[8], (RelativeLayout) bindings[2]);
        RelativeLayout rootView = (RelativeLayout) bindings[0];
        // Clearing the root's plain tag does not touch the binding stored under R.id.dataBinding,
        // which is a separate keyed tag.
        rootView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
