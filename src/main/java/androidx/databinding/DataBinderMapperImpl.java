/*
 * The data-binding runtime passes in a layout id and an inflated view, and gets back a new binding
 * built over that view. The checks run in order and the first matching id wins.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.ActivityMainBinding;
import app.databinding.FragmentHomeBinding;
import app.databinding.FragmentInfoBoardBinding;
import app.databinding.FragmentLiveScoreBinding;
import app.databinding.FragmentMatchesBinding;
import app.databinding.FragmentMoreBinding;
import app.databinding.FragmentRecentBinding;
import app.databinding.FragmentScoreBoardBinding;
import app.databinding.FragmentUpcomingMatchesBinding;
import app.databinding.LiveScoreBinding;
import com.telbevel.khailagailine.R;

/**
 * The table from each layout to its binding class, as the data-binding compiler generates it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_main) return new ActivityMainBinding(component, view);
    // Class names here do not follow layout names: activity_live_score gets
    // FragmentLiveScoreBinding, while fragment_live_score_board gets LiveScoreBinding below.
    if (layoutId == R.layout.activity_live_score) return new FragmentLiveScoreBinding(component, view);
    if (layoutId == R.layout.fragment_home) return new FragmentHomeBinding(component, view);
    if (layoutId == R.layout.fragment_recent) return new FragmentRecentBinding(component, view);
    if (layoutId == R.layout.fragment_up_coming) return new FragmentUpcomingMatchesBinding(component, view);
    if (layoutId == R.layout.fragment_live_score_board) return new LiveScoreBinding(component, view);
    if (layoutId == R.layout.fragment_matches) return new FragmentMatchesBinding(component, view);
    if (layoutId == R.layout.fragment_more) return new FragmentMoreBinding(component, view);
    if (layoutId == R.layout.fragment_info_board) return new FragmentInfoBoardBinding(component, view);
    if (layoutId == R.layout.fragment_score_board) return new FragmentScoreBoardBinding(component, view);
    // Any layout not listed yields null, so a new binding layout is bound only once its id is
    // added above.
    return null;
  }
}
