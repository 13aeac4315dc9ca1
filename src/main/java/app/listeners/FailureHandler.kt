/*
 * The strip to hide is chosen by the kind code the constructor set, with owner cast back to that
 * fragment, and the exception message is then logged at debug level. Unlike the success callback,
 * this never reads the ads flag.
 */
package app.listeners

import android.view.View
import com.google.android.gms.tasks.OnFailureListener
import com.telbevel.khailagailine.ui.home.HomeFragment
import com.telbevel.khailagailine.ui.matches.fragments.RecentFragment
import com.telbevel.khailagailine.ui.matches.fragments.UpComingFragment
import timber.log.Timber

/**
 * The banner's download URL could not be had: the owner's banner strip is hidden. The constructor
 * picks `kind` as FirestoreSnapshotListener does: 0 HomeFragment, 4 RecentFragment, 5 UpComingFragment.
 */
class FailureHandler : OnFailureListener {
    /**
     * Holds 0, 4 or 5, and any other value would fall to the UpComingFragment branch.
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

    override fun onFailure(exception: Exception) {
        when (kind) {
            0 -> (owner as HomeFragment).mBinding.linearAdsHome.visibility = View.GONE
            4 -> (owner as RecentFragment).mBinding.linearAdsRecent.visibility = View.GONE
            else -> (owner as UpComingFragment).mBinding.linearAdsUpcoming.visibility = View.GONE
        }
        // A null exception message is written by string concatenation as the text null.
        Timber.d("Banner failure " + exception.message)
    }
}
