/*
 * Home screen that shows live matches in a horizontal, page-snapping list and upcoming matches in
 * a vertical list, plus an optional tappable banner. On each start it runs two queries on the
 * MatchList collection, for up to 10 LIVE matches newest first and up to 30 UPCOMING matches
 * soonest first, and passes the results to MatchListener objects built with this fragment. It also
 * either listens to one LiveMatch document or shows a banner from a local file path, never both in
 * the same start. setLiveVisibility and setUpcomingVisibility swap each list with its empty-state
 * text.
 */
package com.telbevel.khailagailine.ui.home

import app.livematch.LiveMatchAdapter
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.os.StrictMode.ThreadPolicy
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import base.BaseFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.telbevel.khailagailine.MainActivity
import com.telbevel.khailagailine.R
import utils.AppConstants.AdsConfig
import app.databinding.HomeBaseBinding
import app.listeners.FirestoreSnapshotListener
import listeners.LiveMatchClickListener
import listeners.MatchListener
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.DialogUtils
import viewmodel.HomeViewModel
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

class HomeFragment : BaseFragment(), View.OnClickListener {

    val viewModel: HomeViewModel by viewModel()

    lateinit var mBinding: HomeBaseBinding

    lateinit var mainActivity: MainActivity
    /**
     * Assigned in onAttach and used to build the adapters, layout managers and dialogs, so reading
     * it before attachment throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Stays null until createProgressDialog runs, and onStart passes it to DialogUtils either way.
     */
    var progressDialog: Dialog? = null
    lateinit var liveAdapter: LiveMatchAdapter
    lateinit var upcomingAdapter: LiveMatchAdapter

    private val firestore = FirebaseFirestore.getInstance()
    val sessionStore: StorageReference = FirebaseStorage.getInstance().reference

    private val liveMatchReference = firestore.document("LiveMatch/CricketKhaiLagaiLine")
    /**
     * Kept so onStop can detach the document listener, and it stays null when onStart shows the
     * banner instead.
     */
    private var liveMatchRegistration: ListenerRegistration? = null
    /**
     * These two lists are the backing lists handed to the live and upcoming adapters in initViews.
     */
    var liveMatches = ArrayList<QueryDocumentSnapshot>()
    var upcomingMatches = ArrayList<QueryDocumentSnapshot>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mainActivity = activity as MainActivity

        // permitAll lifts StrictMode's checks for the calling thread, which includes the
        // synchronous file decode in loadBannerImage.
        val policy: ThreadPolicy =
            ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
    }

    override fun onStart() {
        super.onStart()
        // The progress dialog is shown before either query starts, and nothing in this class hides
        // it.
        DialogUtils.setVisible(true, progressDialog)
        // live matches, newest first
        firestore.collection("MatchList")
            .whereEqualTo("MatchStatus", "LIVE")
            .orderBy("MatchDate", Query.Direction.DESCENDING)
            .limit(10)
            .get()
            .addOnCompleteListener(MatchListener(this, 1))
        // upcoming matches, soonest first
        firestore.collection("MatchList")
            .whereEqualTo("MatchStatus", "UPCOMING")
            .orderBy("MatchDate", Query.Direction.ASCENDING)
            .limit(30)
            .get()
            .addOnCompleteListener(MatchListener(this, 0))
        // An empty banner path means the live-match document listener is registered, and any
        // non-empty path means the banner is loaded and no listener is added. For example, ""
        // registers the listener, while a file path only shows the image.
        if (TextUtils.isEmpty(AdsConfig.smallBannerPath)) {
            liveMatchRegistration =
            liveMatchReference.addSnapshotListener(FirestoreSnapshotListener(this))
        } else {
            loadBannerImage()
        }
    }

    override fun onStop() {
        super.onStop()
        // The ?. skips removal when onStart took the banner branch and nothing was registered.
        liveMatchRegistration?.remove()
    }

    override fun initViews() {
        mBinding = getBinding() as HomeBaseBinding
        liveAdapter = LiveMatchAdapter(context, liveMatches)
        liveAdapter.listener = LiveMatchClickListener(this)
        mBinding.recyclerViewLiveAndUpcomingMatches.apply {
            layoutManager =
                LinearLayoutManager(this@HomeFragment.context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
            adapter = liveAdapter
            liveAdapter.notifyDataSetChanged()
        }

        // PagerSnapHelper makes the horizontal live list settle on one card at a time.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mBinding.recyclerViewLiveAndUpcomingMatches)

        upcomingAdapter = LiveMatchAdapter(context, upcomingMatches)
        upcomingAdapter.listener = LiveMatchClickListener(this, 0)
        mBinding.recyclerViewUpcomingList.apply {
            layoutManager = LinearLayoutManager(this@HomeFragment.context, LinearLayoutManager.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            adapter = upcomingAdapter
            upcomingAdapter.notifyDataSetChanged()
        }

    }

    override fun setupClickListeners() {
        mBinding.linearAdsHome.setOnClickListener(this)
    }

    override fun onViewDestroyed() {
    }

    /**
     * A cancelable value of false means the back button cannot dismiss the dialog.
     */
    override fun createProgressDialog() {
        progressDialog = Dialog(context)
        progressDialog!!.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.progress_dialog);
            setCancelable(false)
        }
    }

    fun loadBannerImage() {
        // The banner shows only when ads are enabled and a path is set. decodeFile returns null
        // for a missing or unreadable file, and !! turns that into an exception that the catch
        // block handles by hiding the banner.
        if (AdsConfig.adsVisible && !TextUtils.isEmpty(AdsConfig.smallBannerPath)) {
            try {
                val myBitmap = BitmapFactory.decodeFile(AdsConfig.smallBannerPath)!!
                val drawable = BitmapDrawable(context.resources, myBitmap)

                mBinding.imgSmallBannerHome.setImageDrawable(drawable)
                mBinding.linearAdsHome.visibility = View.VISIBLE
            } catch (e: Exception) {
                mBinding.linearAdsHome.visibility = View.GONE
                Timber.d("HomeFrg" + e.message)
            }
        } else {
            mBinding.linearAdsHome.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Only a tap on linearAdsHome is handled; both version branches open AdsConfig.urlName with
     * ACTION_VIEW.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.linearAdsHome -> {
                val whatsappPhoneNo =
                    "https://api.whatsapp.com/send?phone=" + AdsConfig.phone;
                try {
                    val uri: Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        uri =
                            Uri.parse(AdsConfig.urlName)
                        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } else {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(AdsConfig.urlName)
                            )
                        )
                    }
                } catch (ex: ActivityNotFoundException) {
                    ex.printStackTrace()
                }

            }
        }

    }

    /**
     * Each call shows exactly one of the live list or its no-data text, and the upcoming variant
     * below does the same for the vertical list.
     */
    fun setLiveVisibility(isVisible: Boolean) {
        if (isVisible) {
            mBinding.txtNoDataLiveAndUpcoming.visibility = View.GONE
            mBinding.recyclerViewLiveAndUpcomingMatches.visibility = View.VISIBLE
        } else {
            mBinding.recyclerViewLiveAndUpcomingMatches.visibility = View.GONE
            mBinding.txtNoDataLiveAndUpcoming.visibility = View.VISIBLE
        }
    }

    fun setUpcomingVisibility(isVisible: Boolean) {
        if (isVisible) {
            mBinding.txtNoDataUpcomingList.visibility = View.GONE
            mBinding.recyclerViewUpcomingList.visibility = View.VISIBLE
        } else {
            mBinding.recyclerViewUpcomingList.visibility = View.GONE
            mBinding.txtNoDataUpcomingList.visibility = View.VISIBLE
        }
    }

}
