/*
 * Shows up to 30 upcoming matches, earliest date first, in a vertical list, with the same banner
 * and live-match handling as the completed list. The base class calls getLayoutId, initViews,
 * setupClickListeners and createProgressDialog. Because mBinding is lateinit, initViews has to
 * assign it before onStart or the click setup uses it. On each start, the progress dialog is shown
 * and a one-shot query is handed to a MatchListener that wraps this fragment. A snapshot listener
 * on the live-match document is active only between onStart and onStop, and only when no banner
 * path is configured.
 */
package com.telbevel.khailagailine.ui.matches.fragments

import app.livematch.LiveMatchAdapter
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import listeners.MatchListener
import listeners.LiveMatchClickListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.telbevel.khailagailine.MainActivity
import utils.AppConstants.AdsConfig
import app.databinding.UpcomingMatchesBaseBinding
import app.listeners.FirestoreSnapshotListener
import timber.log.Timber
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.FirebaseStorage
import utils.DialogUtils

class UpComingFragment : BaseFragment(), View.OnClickListener {
    lateinit var mainActivity: MainActivity
    /**
     * The adapter shares this list by reference, so changes to it only appear after the adapter is
     * notified.
     */
    var matchList: ArrayList<QueryDocumentSnapshot> = ArrayList()
    var adapter: LiveMatchAdapter? = null
    lateinit var mBinding: UpcomingMatchesBaseBinding
    /**
     * Assigned in onAttach. The !! reads below throw if they run before attach.
     */
    private var context: Context? = null

    private val firestore = FirebaseFirestore.getInstance()
    val settings: StorageReference = FirebaseStorage.getInstance().reference


    private val liveMatchRef: DocumentReference = firestore.document("LiveMatch/CricketKhaiLagaiLine")
    /**
     * Removed in onStop. It is only set on the branch where the banner path is empty.
     */
    private var liveMatchRegistration: ListenerRegistration? = null

    var progressDialog: Dialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // Requires MainActivity as the host; any other activity causes a ClassCastException.
        this.mainActivity = getActivity() as MainActivity
    }

    override fun getLayoutId(): Int {
        return com.telbevel.khailagailine.R.layout.fragment_up_coming
    }

    override fun setupClickListeners() {
        mBinding!!.linearAdsUpcoming.setOnClickListener(this)
    }

    override fun onStart() {
        // Fragment's flag that the lifecycle callback reached its base implementation
        super.onStart()
        // The dialog stays up after this point because nothing in this class hides it.
        DialogUtils.setVisible(true, progressDialog)
        val matchListQuery = firestore.collection("MatchList")
        // Selects UPCOMING matches in ascending MatchDate order, limited to 30, so the soonest 30
        // come first. This needs a composite Firestore index on MatchStatus and MatchDate.
        matchListQuery
            .whereEqualTo("MatchStatus", "UPCOMING")
            .orderBy("MatchDate", Query.Direction.ASCENDING)
            .limit(30L)
            .get()
            .addOnCompleteListener(MatchListener(this))

        // A null or empty path means there is no banner, so the fragment listens to the live-match
        // document. Otherwise it tries to show the banner from that file.
        if (TextUtils.isEmpty(AdsConfig.smallBannerPath)) {
            liveMatchRegistration =
            liveMatchRef.addSnapshotListener(FirestoreSnapshotListener(this))
        } else {
            // If ads are disabled, the banner row is hidden and onStart returns before any
            // listener is registered.
            if (!AdsConfig.adsVisible || TextUtils.isEmpty(AdsConfig.smallBannerPath)) {
                mBinding!!.linearAdsUpcoming.visibility = View.GONE
                return
            }
            try {
                // A missing or undecodable file gives null, which !! turns into an exception. The
                // catch below then hides the banner instead of crashing.
                val bitmap =
                    BitmapFactory.decodeFile(AdsConfig.smallBannerPath)!!
                mBinding!!.imgSmallBanner.setImageDrawable(
                    BitmapDrawable(
                        context!!.resources, bitmap
                    )
                )
                mBinding!!.linearAdsUpcoming.visibility =
                    View.VISIBLE
            } catch (e: Exception) {
                mBinding!!.linearAdsUpcoming.visibility =
                    View.GONE
                Timber.d("UpComingFrg" + e.message)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Detaches the document listener so snapshot callbacks stop once the fragment is stopped.
        liveMatchRegistration?.remove()
    }

    override fun onClick(view: View?) {
        // The banner row is the only clickable view handled here.
        when (view!!.id) {
            com.telbevel.khailagailine.R.id.linearAdsUpcoming -> {
                var whatsAppUrl = ""
                whatsAppUrl =
                    "https://api.whatsapp.com/send?phone=" + AdsConfig.phone
                val sendIntent: Intent
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        sendIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(AdsConfig.urlName)
                        )
                    } else {
                        sendIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(AdsConfig.urlName)
                        )
                    }
                    // Launches a view intent for AdsConfig.urlName. If no app can handle it, the
                    // stack trace is printed and nothing else happens.
                    context!!.startActivity(sendIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initViews() {
        // Narrows the base binding to this layout's binding type. The click setup, onStart and
        // setContentVisible all depend on it.
        mBinding = getBinding() as UpcomingMatchesBaseBinding
        // Uses requireContext, which throws IllegalStateException if the fragment is not attached.
        adapter = LiveMatchAdapter(requireContext(), matchList)
        // Forwards item clicks to a LiveMatchClickListener built around this fragment.
        adapter!!.listener = LiveMatchClickListener(this)
        mBinding!!.recyclerViewUpcomingMatches.setLayoutManager(
            LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL,
                false
            )
        )
        mBinding!!.recyclerViewUpcomingMatches.setItemAnimator(DefaultItemAnimator())
        mBinding!!.recyclerViewUpcomingMatches.setAdapter(adapter)
        adapter!!.notifyDataSetChanged()

    }

    /**
     * Toggles between the match list and the no-data text. True shows the list, false shows the
     * text, and never both.
     */
    fun setContentVisible(filled: Boolean) {
        if (filled) {
            mBinding!!.txtNoDataUpcoming.visibility = View.GONE
            mBinding!!.recyclerViewUpcomingMatches.visibility =
                View.VISIBLE
        } else {
            mBinding!!.recyclerViewUpcomingMatches.visibility =
                View.GONE
            mBinding!!.txtNoDataUpcoming.visibility = View.VISIBLE
        }
    }

    override fun onViewDestroyed() {
    }

    override fun createProgressDialog() {
        // Built from the stored context, so this must run after onAttach.
        progressDialog = Dialog(context!!)
        progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog!!.setContentView(com.telbevel.khailagailine.R.layout.progress_dialog)
        // The dialog cannot be dismissed by the user and closes only when code hides it.
        progressDialog!!.setCancelable(false)
    }

    companion object {
        private const val defaultIndex = 0
    }
}
