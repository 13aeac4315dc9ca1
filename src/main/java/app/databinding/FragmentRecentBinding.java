/*
 * Binds the recent-matches layout: mapBindings fills a six-slot array, the root plus five views
 * from viewIds, and the private constructor casts slots 1 to 5 into RecentBindingBase's parameter
 * order, so slot 5, the small banner, is passed first. The constructor sets dirtyFlags to 1 and
 * calls requestRebind. executeBindings has nothing to bind and resets the flag to 0, and
 * hasPendingBindings reports on that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.telbevel.khailagailine.R;

public class FragmentRecentBinding extends RecentBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * The -1 set here is replaced by 1 in the constructor body, which runs after this initializer.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.linearRecentTop, 1);
        viewIds.put(R.id.recyclerViewRecentMatchList, 2);
        viewIds.put(R.id.txtNoDataRecent, 3);
        viewIds.put(R.id.linearAdsRecent, 4);
        viewIds.put(R.id.imgSmallBannerRecent, 5);
    }


    public FragmentRecentBinding(DataBindingComponent component, View root) {
        // The size 6 is one above the highest slot in viewIds (5); slot 0 holds the RelativeLayout
        // root.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null,
                viewIds));
    }

    // The views are mapped first so that they can be handed to the superclass constructor.
    private FragmentRecentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[5], (LinearLayout) bindings[4], (LinearLayout) bindings[1], (RecyclerView) bindings[2], (MaterialTextView) bindings[3]);
        RelativeLayout rootView = (RelativeLayout) bindings[0];
        rootView.setTag("layout/fragment_recent_0");
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
