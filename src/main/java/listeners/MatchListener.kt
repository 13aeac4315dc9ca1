/*
 * Routes one completed Firestore query into the right fragment by kind. Each branch hides the
 * progress dialog, refills the list in place, notifies the adapter and tells the fragment's
 * visibility setter whether any match remains. Every branch keeps this order, so the dialog closes
 * even when the query fails. The lists belong to the fragments, and LiveMatchClickListener reads
 * the same objects.
 */
package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.telbevel.khailagailine.ui.home.HomeFragment
import com.telbevel.khailagailine.ui.matches.fragments.RecentFragment
import com.telbevel.khailagailine.ui.matches.fragments.UpComingFragment
import timber.log.Timber
import utils.DialogUtils

/**
 * Receives one MatchList query and fills the owner's list with its documents. The constructor
 * picks `kind`: 0 Home's upcoming list, 1 Home's live list, 2 RecentFragment, 3 UpComingFragment.
 * A failed query keeps the list as it was and shows its empty text when the list is empty.
 */
class MatchListener : OnCompleteListener<QuerySnapshot> {
    val kind: Int
    val owner: Any

    /**
     * kind must be 0 or 1 here. Other values reach the later branches, which cast owner to other
     * fragment types.
     */
    constructor(owner: HomeFragment, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    constructor(owner: RecentFragment) {
        this.kind = 2
        this.owner = owner
    }

    constructor(owner: UpComingFragment) {
        this.kind = 3
        this.owner = owner
    }

    override fun onComplete(task: Task<QuerySnapshot>) {
        when (kind) {
            0 -> {
                val fragment = owner as HomeFragment
                DialogUtils.setVisible(false, fragment.progressDialog)
                fill(task, fragment.upcomingMatches)
                fragment.upcomingAdapter.notifyDataSetChanged()
                fragment.setUpcomingVisibility(fragment.upcomingMatches.isNotEmpty())
            }
            1 -> {
                val fragment = owner as HomeFragment
                DialogUtils.setVisible(false, fragment.progressDialog)
                fill(task, fragment.liveMatches)
                fragment.liveAdapter.notifyDataSetChanged()
                fragment.setLiveVisibility(fragment.liveMatches.isNotEmpty())
            }
            2 -> {
                val fragment = owner as RecentFragment
                DialogUtils.setVisible(false, fragment.progressDialog)
                fill(task, fragment.matchList)
                // adapter is nullable on the fragment, so the query must complete after the
                // fragment has built its adapter.
                fragment.adapter!!.notifyDataSetChanged()
                fragment.setContentVisible(fragment.matchList.isNotEmpty())
            }
            else -> {
                val fragment = owner as UpComingFragment
                DialogUtils.setVisible(false, fragment.progressDialog)
                fill(task, fragment.matchList)
                fragment.adapter!!.notifyDataSetChanged()
                fragment.setContentVisible(fragment.matchList.isNotEmpty())
            }
        }
    }

    private fun fill(task: Task<QuerySnapshot>, matches: ArrayList<QueryDocumentSnapshot>) {
        if (task.isSuccessful) {
            // Clearing and refilling keeps the owner's list object. For example, 5 old matches and
            // a 3-document result leave exactly those 3.
            matches.clear()
            matches.addAll(task.result!!)
        } else {
            Timber.d("MatchList " + task.exception)
        }
    }
}
