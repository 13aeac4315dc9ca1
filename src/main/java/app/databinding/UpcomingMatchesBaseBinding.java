/*
 * Holds the upcoming-matches screen's banner image, ad container, match list and no-data text as
 * public final fields for fragment code.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class UpcomingMatchesBaseBinding extends ViewDataBinding {
  public final ImageView imgSmallBanner;

  public final LinearLayout linearAdsUpcoming;

  public final RecyclerView recyclerViewUpcomingMatches;

  public final MaterialTextView txtNoDataUpcoming;

  public UpcomingMatchesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSmallBanner, LinearLayout linearAds, RecyclerView recyclerViewUpcomingMatches,
      MaterialTextView txtNoDataUpcoming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSmallBanner = imgSmallBanner;
    // The parameter named linearAds is stored as linearAdsUpcoming; FragmentUpcomingMatchesBinding
    // passes bindings[3], the view with id R.id.linearAdsUpcoming, in that position.
    this.linearAdsUpcoming = linearAds;
    this.recyclerViewUpcomingMatches = recyclerViewUpcomingMatches;
    this.txtNoDataUpcoming = txtNoDataUpcoming;
  }
}
