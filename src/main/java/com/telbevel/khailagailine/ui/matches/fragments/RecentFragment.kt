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
import callbacks.RecentMatchClickListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.a_2
import com.google.firebase.firestore.h_2
import com.telbevel.khailagailine.MainActivity
import constants.AdsConfig
import app.databinding.RecentBindingBase
import app.listeners.FirestoreSnapshotListener
import logging.Logger
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigProvider
import utils.DialogUtils

class RecentFragment : BaseFragment(), View.OnClickListener {
    private lateinit var mainActivity: MainActivity
    private var matchList: ArrayList<h_2> = ArrayList()
    private lateinit var mBinding: RecentBindingBase
    private var adapter: LiveMatchAdapter? = null
    private var context: Context? = null

    private val firestore = FirebaseFirestore.getInstance()
    private val remoteConfig: RemoteConfig = RemoteConfigProvider.getInstance().getConfig()
    private val liveMatchRef: a_2 = firestore.b("LiveMatch/CricketKhaiLagaiLine")

    var progressDialog: Dialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        mainActivity = getActivity() as MainActivity
    }

    override fun getLayoutId(): Int {
        return com.telbevel.khailagailine.R.layout.fragment_recent
    }

    override fun onViewDestroyed() {}

    override fun setupClickListeners() {
        mBinding!!.linearAdsRecent.setOnClickListener(this)
    }

    override fun T() {
        // Fragment's flag that the lifecycle callback reached its base implementation
        R = true
        DialogUtils.setVisible(true, progressDialog)
        firestore.a("MatchList")
            .g("MatchStatus", "COMPLETED")
            .orderBy("MatchDate", Query.Direction.DESCENDING)
            .b(30L)
            .a().c(MatchListListener(this))


        if (TextUtils.isEmpty(AdsConfig.adsData.imageUrl)) {
            liveMatchRef.a(FirestoreSnapshotListener(this))
        } else {
            if (!AdsConfig.adsData.isAdsEnabled || TextUtils.isEmpty(AdsConfig.adsData.imageUrl)) {
                mBinding!!.linearAdsRecent.visibility = View.GONE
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
                mBinding!!.linearAdsRecent.visibility = View.VISIBLE
            } catch (e: Exception) {
                mBinding!!.linearAdsRecent.visibility = View.GONE
                Logger.instance.log("RecentFrg" + e.message, *arrayOfNulls(0))
            }
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            com.telbevel.khailagailine.R.id.linearAdsRecent -> {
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
        mBinding = getBinding() as RecentBindingBase
        adapter = LiveMatchAdapter(context!!, matchList)
        adapter!!.listener = RecentMatchClickListener(this)
        mBinding!!.recyclerViewRecentMatchList.setLayoutManager(
            LinearLayoutManager(
                context!!, RecyclerView.VERTICAL,
                false
            )
        )
        mBinding!!.recyclerViewRecentMatchList.setItemAnimator(DefaultItemAnimator())
        mBinding!!.recyclerViewRecentMatchList.setAdapter(adapter)
        adapter!!.notifyDataSetChanged()
    }

    override fun createProgressDialog() {
        progressDialog = Dialog(context!!)
        progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog!!.setContentView(com.telbevel.khailagailine.R.layout.progress_dialog)
        progressDialog!!.setCancelable(false)
    }

    fun setContentVisible(filled: Boolean) {
        if (filled) {
            mBinding!!.txtNoDataRecent.visibility = View.GONE
            mBinding!!.recyclerViewRecentMatchList.visibility = View.VISIBLE
        } else {
            mBinding!!.recyclerViewRecentMatchList.visibility = View.GONE
            mBinding!!.txtNoDataRecent.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val defaultIndex = 0
    }
}
