/*
 * Builds a screen with four swipeable pages (info, live line, scorecard, session), each a
 * fragment, under a toolbar whose back arrow closes the activity and a button that shares the app.
 * The base class drives setup through overrides: getResource styles the status bar and supplies
 * the layout, initView stores the binding and then builds the toolbar and the pager, and
 * handleListener wires the share button. handleListener and changeToolBarText both read mBinding,
 * so they only work after initView has assigned it. Tab labels come from custom inflated views set
 * onto the tabs after the mediator has created them.
 */
package com.telbevel.khailagailine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import utils.AppConstants.AdsConfig
import base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import app.databinding.LiveScoreBaseBinding
import androidx.core.content.ContextCompat
import app.infoboard.InfoBoardFragment
import app.livescore.LiveScoreBoardFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.scoreboard.ScoreBoardFragment
import session.TeamFragment
import androidx.core.widget.TextViewCompat

class LiveScoreActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned only in initView; any earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: LiveScoreBaseBinding

    /**
     * Attached to the toolbar only when an action bar exists after setToolBar, so a missing
     * toolbar leaves the arrow without this handler.
     */
    private val toolBarNavigationIconViewClick =
        View.OnClickListener {
            finish()
        }

    override fun displayMessage(message: String) {

    }

    /**
     * Changes the window as a side effect before returning the layout id; the status bar color
     * only takes effect while the translucent-status flag is cleared.
     */
    override fun getResource(): Int {
        val window = this@LiveScoreActivity.window
        val decorView = window.decorView
        // Opaque status bar with dark icons.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // OR-ing keeps any visibility flags already set and only adds the dark-icon flag.
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        return R.layout.activity_live_score
    }

    override fun handleListener() {
        mBinding.imgShareLive.setOnClickListener(this)
    }

    override fun initProgressBar() {
    }

    override fun initView() {
        // Throws ClassCastException if the base class built a binding of another type.
        mBinding = getBinding() as LiveScoreBaseBinding
        setToolBar()
        setViewPager()

        FirebaseCrashlytics.getInstance().log("Start logging!")
    }


    private fun setToolBar() {
        val toolbar =
            findViewById<View>(R.id.toolbarLiveLine) as Toolbar?
        toolbar?.let { setSupportActionBar(it) }

        if (supportActionBar != null) {
            supportActionBar?.apply {
                // The built-in title is hidden because the title shows in txtTitleLiveLine, which
                // changeToolBarText sets.
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
            }

            toolbar?.setNavigationOnClickListener(toolBarNavigationIconViewClick)
        }
    }


    private fun setViewPager() {
        val viewpager = findViewById<ViewPager2>(R.id.viewpagerLiveScore)
        val tabs = findViewById<TabLayout>(R.id.tabsLiveScore)
        // If the pager is missing, no tabs, mediator or callback are set up at all.
        if (viewpager != null) {
            // The adapter must be on the pager before mediator.attach, because attach reads the
            // adapter to create one tab per page.
            setupViewPager(viewpager)
            viewpager.registerOnPageChangeCallback(onPageChangeCallback)

            // Each tab needs its own inflated view, since one view can have only one parent.
            val infoTabView: TextView =
                LayoutInflater.from(this).inflate(R.layout.tab_custom_view_live, null) as MaterialTextView
            infoTabView.text = resources.getString(R.string.info)
            val liveTabView: TextView =
                LayoutInflater.from(this).inflate(R.layout.tab_custom_view_live, null) as MaterialTextView
            liveTabView.text = resources.getString(R.string.live)
            val scoreCardTabView: TextView =
                LayoutInflater.from(this).inflate(R.layout.tab_custom_view_live, null) as MaterialTextView
            scoreCardTabView.text = resources.getString(R.string.score_card)
            val sessionTabView: TextView =
                LayoutInflater.from(this).inflate(R.layout.tab_custom_view_live, null) as MaterialTextView
            sessionTabView.text = resources.getString(R.string.session)

            // Set up TabLayoutMediator
            val mediator = TabLayoutMediator(tabs, viewpager) { tab, position ->
            }
            // attach creates one tab per adapter item; with the four fragments from
            // setupViewPager, indices 0 to 3 exist. If fewer fragments were added, the !! calls
            // below would throw.
            mediator.attach()

            // custom views for the four tabs
            val infoTab = tabs.getTabAt(0)!!
            infoTab.customView = infoTabView
            val liveTab = tabs.getTabAt(1)!!
            liveTab.customView = liveTabView
            val scoreCardTab = tabs.getTabAt(2)!!
            scoreCardTab.customView = scoreCardTabView
            val sessionTab = tabs.getTabAt(3)!!
            sessionTab.customView = sessionTabView

            // Opens on the live tab at index 1; the attached mediator turns this tab selection
            // into a pager move to page 1.
            tabs.selectTab(tabs.getTabAt(1), true)
        }
    }

    private fun setupViewPager(viewPager: ViewPager2) {
        val adapter = ViewPagerAdapter(supportFragmentManager, lifecycle)
        val infoBoard = InfoBoardFragment()
        val liveScoreBoardFragment = LiveScoreBoardFragment()
        val scoreBoardFragment = ScoreBoardFragment()
        val sessionFragment = TeamFragment()
        // The order of addFrag calls fixes the page positions 0 to 3, which must match the tab
        // views placed at the same indices in setViewPager.
        adapter.addFrag(infoBoard, resources.getString(R.string.info))
        adapter.addFrag(liveScoreBoardFragment, resources.getString(R.string.live_line))
        adapter.addFrag(scoreBoardFragment, resources.getString(R.string.score_card))
        adapter.addFrag(sessionFragment, resources.getString(R.string.session_info))
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.adapter = adapter
        // A limit of 4 keeps every other page within reach of any current page, so none of the
        // four fragments is torn down while the user swipes.
        viewPager.offscreenPageLimit = 4
    }

    /**
     * Serves fragment instances built in advance instead of creating new ones, so createFragment
     * returns the same object each time for a position.
     */
    class ViewPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: androidx.lifecycle.Lifecycle
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * Parallel lists: index i of each one describes the same page, and addFrag keeps them the
         * same length.
         */
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        fun addFrag(fragment: Fragment, fragmentName: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(fragmentName)
        }

        override fun getItemCount(): Int {
            return mFragmentList.size
        }

        /**
         * here return object|fragment cant be null in any case
         */
        override fun createFragment(position: Int): Fragment {
            // Throws IndexOutOfBoundsException for any position at or beyond getItemCount.
            return mFragmentList[position]
        }

        /**
         * Returns the title stored at the same index; these titles are separate from the tab
         * labels that setViewPager shows.
         */
        fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }


    }

    /**
     * Registered on the pager in setViewPager; its handlers take no action on selection, scrolling
     * or state changes.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }


    }

    private val tabLayoutMediator = object : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            // Positions outside 0 to 3 leave the tab text unchanged.
            when (position) {
                0 -> tab.text = resources.getString(R.string.info)
                1 -> tab.text = resources.getString(R.string.live)
                2 -> tab.text = resources.getString(R.string.score_card)
                3 -> tab.text = resources.getString(R.string.session)

            }
        }
    }

    /**
     * A null argument clears the title. Text then auto-sizes uniformly between 12 and 22 in steps
     * of 2, and unit 1 is TypedValue.COMPLEX_UNIT_DIP.
     */
    fun changeToolBarText(s: String?) {
        mBinding.txtTitleLiveLine.text = s
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mBinding.txtTitleLiveLine, 12, 22, 2, 1)

    }

    override fun onClick(v: View?) {


        // Throws on a null view; clicks from any other view are ignored.
        if (v!!.id == R.id.imgShareLive) {
            try {
                // Builds a plain-text send intent: the subject is the app's label, and the body is
                // a recommendation line plus a store line built from this package name.
                val i = Intent(Intent.ACTION_SEND)
                i.type = "text/plain"
                i.putExtra(
                    Intent.EXTRA_SUBJECT, applicationInfo.loadLabel(packageManager)
                        .toString()
                )
                val sAux = "Let me recommend you this application\n"
                val sAux2 = "https://play.google.com/store/apps/details?id=$packageName\n"
                i.putExtra(Intent.EXTRA_TEXT, "$sAux$sAux2")
                // The chooser is always shown. Any exception while starting it is caught, so the
                // tap then does nothing visible.
                startActivity(Intent.createChooser(i, "Select"))
            } catch (e: Exception) {
            }
        }
    }

    override fun showLoadingIndicator(isShown: Boolean) {
    }

    override fun onDestroy() {
        val status = AdsConfig.status
        super.onDestroy()
    }
}
