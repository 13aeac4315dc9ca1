/*
 * Binds the upcoming-matches fragment layout. mapBindings fills a five-slot array whose slot 0 is
 * the outer RelativeLayout and whose slots 1 to 4 come from the id table, and the cast views go to
 * UpcomingMatchesBaseBinding. After clearing the outer tag, the constructor stores the binding
 * under R.id.dataBinding and requests a rebind, whose executeBindings() only resets mDirtyFlags to
 * 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.telbevel.khailagailine.R;

public class FragmentUpcomingMatchesBinding extends UpcomingMatchesBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerViewUpcomingMatchList, 1);
    sViewsWithIds.put(R.id.txtNoDataUpcoming, 2);
    sViewsWithIds.put(R.id.linearAdsUpcoming, 3);
    sViewsWithIds.put(R.id.imgSmallBannerUpcoming, 4);
  }

  public FragmentUpcomingMatchesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentUpcomingMatchesBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // mapBindings was given size 5 so that index 4, the highest in the table, exists; bindings[4],
    // from R.id.imgSmallBannerUpcoming, goes first as the banner ImageView, and bindings[3] goes
    // second as the ad LinearLayout.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (LinearLayout) bindings[3], (RecyclerView) bindings[1], (MaterialTextView) bindings[2]);
    ((RelativeLayout) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // One set bit makes hasPendingBindings() report pending work until executeBindings() resets the flags to zero.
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
