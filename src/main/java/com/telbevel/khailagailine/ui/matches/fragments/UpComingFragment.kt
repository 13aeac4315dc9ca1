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
import callbacks.MatchListListener
import callbacks.UpcomingMatchClickListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.a_2
import com.google.firebase.firestore.h_2
import com.telbevel.khailagailine.MainActivity
import constants.AdsConfig
import app.databinding.UpcomingMatchesBaseBinding
import app.listeners.FirestoreSnapshotListener
import logging.Logger
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigProvider
import utils.DialogUtils

class UpComingFragment : BaseFragment(), View.OnClickListener {
    private lateinit var mainActivity: MainActivity
    private var matchList: ArrayList<h_2> = ArrayList()
    private var adapter: LiveMatchAdapter? = null
    private lateinit var mBinding: UpcomingMatchesBaseBinding
    private var context: Context? = null

    private val firestore = FirebaseFirestore.getInstance()
    private val remoteConfig: RemoteConfig = RemoteConfigProvider.getInstance().getConfig()


    private val liveMatchRef: a_2 = firestore.b("LiveMatch/CricketKhaiLagaiLine")

    var progressDialog: Dialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        this.mainActivity = getActivity() as MainActivity
    }

    override fun getLayoutId(): Int {
        return com.telbevel.khailagailine.R.layout.fragment_up_coming
    }

    override fun setupClickListeners() {
        mBinding!!.linearAdsUpcoming.setOnClickListener(this)
    }

    override fun T() {
        // Fragment's flag that the lifecycle callback reached its base implementation
        R = true
        DialogUtils.setVisible(true, progressDialog)
        val matchListQuery = firestore.a("MatchList")
        matchListQuery
            .g("MatchStatus", "UPCOMING")
            .orderBy("MatchDate", Query.Direction.ASCENDING)
            .b(30L)
            .a()
            .c(MatchListListener(this))

        if (TextUtils.isEmpty(AdsConfig.adsData.imageUrl)) {
            liveMatchRef.a(FirestoreSnapshotListener(this))
        } else {
            if (!AdsConfig.adsData.isAdsEnabled || TextUtils.isEmpty(AdsConfig.adsData.imageUrl)) {
                mBinding!!.linearAdsUpcoming.visibility = View.GONE
                return
            }
            try {
                val bitmap =
                    BitmapFactory.decodeFile(AdsConfig.adsData.imageUrl)!!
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
                Logger.instance.log("RecentFrg" + e.message, *arrayOfNulls(0))
            }
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            com.telbevel.khailagailine.R.id.linearAdsUpcoming -> {
                var whatsAppUrl = ""
                whatsAppUrl =
                    "https://api.whatsapp.com/send?phone=" + AdsConfig.adsData.whatsAppNumber
                val sendIntent: Intent
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        sendIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(AdsConfig.adsData.adsLink)
                        )
                    } else {
                        sendIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(AdsConfig.adsData.adsLink)
                        )
                    }
                    context!!.startActivity(sendIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onViewCreated() {
        mBinding = getBinding() as UpcomingMatchesBaseBinding
        adapter = LiveMatchAdapter(requireContext(), matchList)
        adapter!!.listener = UpcomingMatchClickListener(this)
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
        progressDialog = Dialog(context!!)
        progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog!!.setContentView(com.telbevel.khailagailine.R.layout.progress_dialog)
        progressDialog!!.setCancelable(false)
    }

    companion object {
        private const val defaultIndex = 0
    }
}
