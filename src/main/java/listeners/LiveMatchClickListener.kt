/*
 * Resolves a tapped position against the list its owner fragment holds at tap time, so it follows
 * any refill of that list. The owner's context starts LiveScoreActivity. The MatchStatus field is
 * read as a string, which is null when the document lacks it.
 */
package listeners

import android.content.Intent
import androidx.fragment.app.Fragment
import app.livematch.LiveMatchAdapter
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.telbevel.khailagailine.LiveScoreActivity
import com.telbevel.khailagailine.ui.home.HomeFragment
import com.telbevel.khailagailine.ui.matches.fragments.RecentFragment
import com.telbevel.khailagailine.ui.matches.fragments.UpComingFragment

/**
 * Opens the live-score screen for the tapped row, with the match id as "documentId" and its
 * MatchStatus as "matchStatus". The constructor picks `kind` and so the list the position indexes:
 * 0 Home's upcoming list, 1 Home's live list (the default for Home), 2 RecentFragment, 3 UpComingFragment.
 */
class LiveMatchClickListener : LiveMatchAdapter.ItemClickListener {
    val kind: Int
    val owner: Fragment

    constructor(owner: HomeFragment, kind: Int = 1) {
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

    override fun onItemClick(position: Int) {
        // The casts hold because each constructor pairs kind with its owner type. Kind 0 or 1 with
        // a HomeFragment picks its upcoming or live list.
        val matches: ArrayList<QueryDocumentSnapshot> = when (kind) {
            0 -> (owner as HomeFragment).upcomingMatches
            1 -> (owner as HomeFragment).liveMatches
            2 -> (owner as RecentFragment).matchList
            else -> (owner as UpComingFragment).matchList
        }
        // The position indexes the list directly, so it must be within the list's current size.
        val match = matches[position]
        owner.startActivity(
            Intent(owner.requireContext(), LiveScoreActivity::class.java)
                .putExtra("documentId", match.id)
                .putExtra("matchStatus", match.getString("MatchStatus"))
        )
    }
}
