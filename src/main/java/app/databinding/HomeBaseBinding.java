/*
 * Holds the home screen's views as public final fields for fragment code, set once by a subclass
 * that has already located them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class HomeBaseBinding extends ViewDataBinding {
  public final ImageView imgSmallBannerHome;

  public final ScrollingPagerIndicator indicator;

  public final LinearLayout linearAdsHome;

  public final RecyclerView recyclerViewLiveAndUpcomingMatches;

  public final RecyclerView recyclerViewUpcomingList;

  public final MaterialTextView txtNoDataLiveAndUpcoming;

  public final MaterialTextView txtNoDataUpcomingList;

  /**
   * Takes nine views in fixed positional order but stores seven: linearMatchListing and
   * linearNewsListing are accepted and not kept, so code holding only this type cannot reach those
   * two layouts. Field names can differ from layout ids; for example, the view with id
   * recyclerViewLiveAndUpcomingMatchList lands in recyclerViewLiveAndUpcomingMatches.
   */
  public HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSmallBannerHome, ScrollingPagerIndicator indicator, LinearLayout linearAdsHome,
      LinearLayout linearMatchListing, LinearLayout linearNewsListing,
      RecyclerView recyclerViewLiveAndUpcomingMatches, RecyclerView recyclerViewUpcomingList,
      MaterialTextView txtNoDataLiveAndUpcoming, MaterialTextView txtNoDataUpcomingList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSmallBannerHome = imgSmallBannerHome;
    this.indicator = indicator;
    this.linearAdsHome = linearAdsHome;
    this.recyclerViewLiveAndUpcomingMatches = recyclerViewLiveAndUpcomingMatches;
    this.recyclerViewUpcomingList = recyclerViewUpcomingList;
    this.txtNoDataLiveAndUpcoming = txtNoDataLiveAndUpcoming;
    this.txtNoDataUpcomingList = txtNoDataUpcomingList;
  }
}
