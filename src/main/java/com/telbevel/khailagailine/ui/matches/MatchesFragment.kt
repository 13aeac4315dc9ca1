/*
 * Builds a pager of two child fragments inside its binding and ties the tab row to it. The tab
 * titles therefore come from the pager's page titles.
 */
package com.telbevel.khailagailine.ui.matches

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.databinding.TabViewPagerBindingBase
import base.BaseFragment
import com.telbevel.khailagailine.R
import com.telbevel.khailagailine.ui.matches.fragments.RecentFragment
import com.telbevel.khailagailine.ui.matches.fragments.UpComingFragment

/**
 * The Matches screen: the Upcoming and Recent lists as two tabs over one pager.
 */
class MatchesFragment : BaseFragment() {

    lateinit var mBinding: TabViewPagerBindingBase

    override fun getLayoutId(): Int {
        return R.layout.fragment_matches
    }

    override fun initViews() {
        mBinding = getBinding() as TabViewPagerBindingBase
        // The child fragment manager keeps the pages tied to this fragment. The resume-only
        // behaviour leaves the off-screen page below the resumed state.
        mBinding.viewPagerMatches.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = 2

            // Position 0 is always Upcoming and position 1 is Recent, matching getPageTitle.
            override fun getItem(position: Int): Fragment = if (position == 0) UpComingFragment() else RecentFragment()

            override fun getPageTitle(position: Int): CharSequence = getString(if (position == 0) R.string.upcoming else R.string.recent)
        }
        mBinding.tabsMatchList.setupWithViewPager(mBinding.viewPagerMatches)
    }

    override fun setupClickListeners() {}
}
