/*
 * The owner is held as Any together with a kind code set by whichever constructor ran. onSuccess
 * casts the owner back by that code to reach its binding's banner image and strip. Every case ends
 * in showBanner, which reads AdsConfig.adsVisible at the moment the URL arrives, not when this
 * callback was created.
 */
package app.listeners

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnSuccessListener
import com.telbevel.khailagailine.ui.home.HomeFragment
import com.telbevel.khailagailine.ui.matches.fragments.RecentFragment
import com.telbevel.khailagailine.ui.matches.fragments.UpComingFragment
import utils.AppConstants.AdsConfig

/**
 * Receives the download URL of the banner `Ads/<BannerAds>`. With ads visible the banner is loaded
 * into the owner's strip and the strip is shown; otherwise the strip is hidden. The constructor
 * picks `kind` as FirestoreSnapshotListener does: 0 HomeFragment, 4 RecentFragment, 5 UpComingFragment.
 */
class DocumentSuccessCallback : OnSuccessListener<Uri> {
    /**
     * Only 0, 4 or 5 is ever set, and the when below treats every value other than 0 and 4 as
     * UpComingFragment.
     */
    val kind: Int
    val owner: Any

    constructor(owner: HomeFragment) {
        this.kind = 0
        this.owner = owner
    }

    constructor(owner: RecentFragment) {
        this.kind = 4
        this.owner = owner
    }

    constructor(owner: UpComingFragment) {
        this.kind = 5
        this.owner = owner
    }

    override fun onSuccess(uri: Uri) {
        when (kind) {
            0 -> {
                val fragment = owner as HomeFragment
                showBanner(uri, fragment.mBinding.imgSmallBannerHome, fragment.mBinding.linearAdsHome)
            }
            4 -> {
                val fragment = owner as RecentFragment
                showBanner(uri, fragment.mBinding.imgSmallBanner, fragment.mBinding.linearAdsRecent)
            }
            else -> {
                val fragment = owner as UpComingFragment
                showBanner(uri, fragment.mBinding.imgSmallBanner, fragment.mBinding.linearAdsUpcoming)
            }
        }
    }

    private fun showBanner(uri: Uri, image: ImageView, strip: View) {
        if (AdsConfig.adsVisible) {
            // Glide loads the image asynchronously and ties the load to the view, so the strip
            // becomes visible at once, before the image has arrived.
            Glide.with(image).load(uri).into(image)
            strip.visibility = View.VISIBLE
        } else {
            strip.visibility = View.GONE
        }
    }
}
