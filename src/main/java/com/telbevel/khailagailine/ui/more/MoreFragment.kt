/*
 * Sends each row tap to another app through ACTION_VIEW intents, to a dialog, or to the activity's
 * share button, all through one onClick that switches on the view id. The banner strip is
 * refreshed on every onStart from the shared AdsConfig values. A change made while the screen was
 * stopped therefore shows when it returns. A missing target app is caught and only logged, so such
 * a tap does not crash the screen.
 */
package com.telbevel.khailagailine.ui.more

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.databinding.MoreBindingBase
import base.BaseFragment
import com.telbevel.khailagailine.R
import timber.log.Timber
import utils.AppConstants.AdsConfig

/**
 * The More screen: Telegram, Rate Us, Share, Disclaimer and Contact Us rows over the small banner.
 */
class MoreFragment : BaseFragment(), View.OnClickListener {

    lateinit var mBinding: MoreBindingBase

    override fun getLayoutId(): Int {
        return R.layout.fragment_more
    }

    override fun initViews() {
        mBinding = getBinding() as MoreBindingBase
    }

    override fun setupClickListeners() {
        mBinding.relativeTelegram.setOnClickListener(this)
        mBinding.relativeRateUs.setOnClickListener(this)
        mBinding.relativeShare.setOnClickListener(this)
        mBinding.relativeDisclaimer.setOnClickListener(this)
        mBinding.relativeContactUs.setOnClickListener(this)
        mBinding.linearAdsMore.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        loadBannerImage()
    }

    /**
     * Shows the banner file MainActivity stored, as HomeFragment does, or hides the strip.
     */
    private fun loadBannerImage() {
        if (AdsConfig.adsVisible && !TextUtils.isEmpty(AdsConfig.smallBannerPath)) {
            try {
                // decodeFile returns null for a missing or undecodable file. The !! turns that
                // into an exception, which the catch below handles like any other failure by
                // hiding the strip.
                val myBitmap = BitmapFactory.decodeFile(AdsConfig.smallBannerPath)!!
                mBinding.imgSmallBanner.setImageDrawable(BitmapDrawable(resources, myBitmap))
                mBinding.linearAdsMore.visibility = View.VISIBLE
            } catch (e: Exception) {
                mBinding.linearAdsMore.visibility = View.GONE
                Timber.d("MoreFrg" + e.message)
            }
        } else {
            mBinding.linearAdsMore.visibility = View.GONE
        }
    }

    private fun openLink(link: String?) {
        try {
            // Only ActivityNotFoundException is caught; the tap then does nothing visible.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.relativeTelegram -> openLink(AdsConfig.telegram)
            R.id.relativeRateUs -> try {
                // The store app's market URI is tried first. If no app handles it, the same
                // package id is opened as a web page through openLink.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
            } catch (ex: ActivityNotFoundException) {
                openLink("https://play.google.com/store/apps/details?id=" + requireContext().packageName)
            }
            // The same share as the toolbar's share button.
            R.id.relativeShare -> requireActivity().findViewById<View>(R.id.imgShareMain).performClick()
            R.id.relativeDisclaimer -> AlertDialog.Builder(requireContext())
                .setTitle(R.string.disclaimer)
                .setMessage(R.string.disclaimer_text)
                .setPositiveButton(R.string.ok, null)
                .show()
            R.id.relativeContactUs -> openLink("https://api.whatsapp.com/send?phone=" + AdsConfig.mobileNumber)
            // The banner strip itself is clickable and opens AdsConfig.urlName with the same
            // fallback handling as the other links.
            R.id.linearAdsMore -> openLink(AdsConfig.urlName)
        }
    }
}
