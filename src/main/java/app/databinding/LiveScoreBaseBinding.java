/*
 * Exposes the share icon and title text of the live-score layout to fragment code as public final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class LiveScoreBaseBinding extends ViewDataBinding {
  public final ImageView imgShareLive;

  public final MaterialTextView txtTitleLiveLine;

  /**
   * Of the five views passed in, only imgShareLive and txtTitleLiveLine are kept; tabsLiveScore,
   * toolbarLiveLine and viewpagerLiveScore are accepted and not stored.
   */
  public LiveScoreBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgShareLive, TabLayout tabsLiveScore, MaterialToolbar toolbarLiveLine,
      MaterialTextView txtTitleLiveLine, ViewPager2 viewpagerLiveScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgShareLive = imgShareLive;
    this.txtTitleLiveLine = txtTitleLiveLine;
  }
}
