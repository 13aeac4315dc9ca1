/*
 * Binds the main activity layout. A static table maps layout view ids to slots, and the public
 * constructor has ViewDataBinding.mapBindings fill a six-slot array from the root view. The
 * private constructor then casts each slot into MainBaseBinding, registers itself on the root and
 * requests a rebind. No expressions are bound, so mDirtyFlags only records whether the first pass
 * has run: it is 1 after construction and 0 after executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.telbevel.khailagailine.R;

public class ActivityMainBinding extends MainBaseBinding {
  /**
   * Maps each view id to its slot in the bindings array, e.g. R.id.nav_view to 5, so bindings[5]
   * is the BottomNavigationView; slot 0 has no id entry and holds the outer RelativeLayout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbarMain, 1);
    sViewsWithIds.put(R.id.txtTitleMain, 2);
    sViewsWithIds.put(R.id.imgShareMain, 3);
    sViewsWithIds.put(R.id.nav_host_fragment, 4);
    sViewsWithIds.put(R.id.nav_view, 5);
  }

  public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[3], (FragmentContainerView) bindings[4], (BottomNavigationView) bindings[5], (MaterialToolbar) bindings[1], (MaterialTextView) bindings[2]);
    this.rootLayout.setTag(null);

    root.setTag(R.id.dataBinding, this);
    // A single dirty bit marks the fresh binding as pending until executeBindings() clears it.
    synchronized(this) {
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
