/*
 * Stores four views of the recent screen: the banner image, its ad container, the match list and
 * the no-data text. They are public final fields set once in the constructor after ViewDataBinding
 * has received the component, root and local field count. FragmentRecentBinding supplies them from
 * its mapped array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class RecentBindingBase extends ViewDataBinding {
    public final ImageView imgSmallBanner;
    public final LinearLayout linearAdsRecent;
    public final RecyclerView recyclerViewRecentMatchList;
    public final MaterialTextView txtNoDataRecent;

    public RecentBindingBase(Object component, View root, int localFieldCount, ImageView imgSmallBanner, LinearLayout linearAdsRecent, LinearLayout linearRecentTop, RecyclerView recyclerViewRecentMatchList, MaterialTextView txtNoDataRecent) {
        super(component, root, localFieldCount);
        this.imgSmallBanner = imgSmallBanner;
        this.linearAdsRecent = linearAdsRecent;
        this.recyclerViewRecentMatchList = recyclerViewRecentMatchList;
        this.txtNoDataRecent = txtNoDataRecent;

    }

}
