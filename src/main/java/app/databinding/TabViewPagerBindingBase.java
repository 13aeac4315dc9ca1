/*
 * Keeps the tab strip and view pager of a tabbed layout as public final fields, assigned once
 * after ViewDataBinding is constructed; FragmentMatchesBinding fills them from slots 1 and 2.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabViewPagerBindingBase extends ViewDataBinding {
    public final TabLayout tabsMatchList;
    public final ViewPager viewPagerMatches;

    public TabViewPagerBindingBase(Object component, View root, int localFieldCount, TabLayout tabsMatchList, ViewPager viewPagerMatches) {
        super(component, root, localFieldCount);
        this.tabsMatchList = tabsMatchList;
        this.viewPagerMatches = viewPagerMatches;
    }

}
