/*
 * Binds the matches layout, a LinearLayout root with a tab strip and a pager. The public
 * constructor lets ViewDataBinding.mapBindings collect those views into an array, and the private
 * constructor casts the slots and passes them to TabViewPagerBindingBase. No expressions are
 * bound, so dirtyFlags only records whether the scheduled rebind has run: construction sets it to
 * 1 and calls requestRebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telbevel.khailagailine.R;

public class FragmentMatchesBinding extends TabViewPagerBindingBase {

    /**
     * Shared by every instance and filled once in the static block; slot 0 is not listed because
     * the constructor reads the root from it.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.tabsMatchList, 1);
        viewIds.put(R.id.viewPagerMatches, 2);
    }

    public FragmentMatchesBinding(DataBindingComponent component, View root) {
        // The size 3 is one above the highest slot in viewIds (2), so each listed view and the
        // root have a place.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
    }

    // The views are mapped first so that they can be handed to the superclass constructor.
    private FragmentMatchesBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TabLayout) bindings[1], (ViewPager) bindings[2]);
        LinearLayout rootView = (LinearLayout) bindings[0];
        rootView.setTag("layout/fragment_matches_0");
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
