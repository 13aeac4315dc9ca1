/*
 * Binds the home fragment layout. mapBindings fills a ten-slot array, with slot 0 for the outer
 * RelativeLayout and slots 1 to 9 from the id table, and the cast views go to HomeBaseBinding in
 * its positional order. The constructor then clears the outer layout's plain tag, stores this
 * binding on the root under R.id.dataBinding and requests a rebind. mDirtyFlags goes from 1 to 0
 * when executeBindings() runs, which is all that hasPendingBindings() reports.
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

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class FragmentHomeBinding extends HomeBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linearMatchListing, 1);
    sViewsWithIds.put(R.id.recyclerViewLiveAndUpcomingMatchList, 2);
    sViewsWithIds.put(R.id.indicator, 3);
    sViewsWithIds.put(R.id.txtNoDataLiveAndUpComing, 4);
    sViewsWithIds.put(R.id.linearNewsListing, 5);
    sViewsWithIds.put(R.id.recyclerViewUpcomingList, 6);
    sViewsWithIds.put(R.id.txtNoDataUpcomingList, 7);
    sViewsWithIds.put(R.id.linearAdsHome, 8);
    sViewsWithIds.put(R.id.imgSmallBannerHome, 9);
  }

  public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows HomeBaseBinding's parameters, not slot numbers: R.id.indicator maps to 3, so
    // bindings[3] becomes indicator, while R.id.imgSmallBannerHome maps to 9 and is passed first;
    // a slot holding the wrong view type throws ClassCastException here.
    super(bindingComponent, root, 0, (ImageView) bindings[9], (ScrollingPagerIndicator) bindings[3], (LinearLayout) bindings[8], (LinearLayout) bindings[1], (LinearLayout) bindings[5], (RecyclerView) bindings[2], (RecyclerView) bindings[6], (MaterialTextView) bindings[4], (MaterialTextView) bindings[7]);
    ((RelativeLayout) bindings[0]).setTag(null);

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
