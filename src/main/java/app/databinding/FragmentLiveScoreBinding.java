/*
 * Binds the live-score fragment layout. mapBindings fills a six-slot array from the root using the
 * id table, with slot 0 being the outer RelativeLayout. The private constructor passes the cast
 * views to LiveScoreBaseBinding, registers the binding on the root and requests a rebind. With no
 * bound expressions, executeBindings() only zeroes mDirtyFlags, so hasPendingBindings() is true
 * only between construction and that first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.telbevel.khailagailine.R;

public class FragmentLiveScoreBinding extends LiveScoreBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbarLiveLine, 1);
    sViewsWithIds.put(R.id.txtTitleLiveLine, 2);
    sViewsWithIds.put(R.id.imgShareLive, 3);
    sViewsWithIds.put(R.id.tabsLiveScore, 4);
    sViewsWithIds.put(R.id.viewpagerLiveScore, 5);
  }

  public FragmentLiveScoreBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentLiveScoreBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views go in LiveScoreBaseBinding's parameter order: R.id.imgShareLive maps to 3, so
    // bindings[3] is passed first as an ImageView, and slot 5, from R.id.viewpagerLiveScore, goes
    // last as the ViewPager2.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (TabLayout) bindings[4], (MaterialToolbar) bindings[1], (MaterialTextView) bindings[2], (ViewPager2) bindings[5]);
    ((RelativeLayout) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // A single dirty bit marks the fresh binding as pending, so hasPendingBindings() returns true until executeBindings() runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // nothing is bound from expressions, so running the bindings only clears the dirty flags
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
