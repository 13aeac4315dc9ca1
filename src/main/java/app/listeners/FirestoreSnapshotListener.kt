/*
 * Receives Firestore document snapshots for one of six owners and routes each event by the `kind`
 * that the chosen constructor fixed. The home, recent and upcoming branches copy the optional ad
 * and contact fields into the shared `AdsConfig` holder. They also push two flags through the
 * owning activity's preference store, then request a storage download URL whose outcome goes to
 * `DocumentSuccessCallback` or `FailureHandler` on the main thread. The team branch rebuilds the
 * fragment's innings histories from two session arrays and posts `ListUpdateRunnable` after the
 * fragment's delay. The info-board branch hands the raw event to its fragment.
 */
package app.listeners

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import com.telbevel.khailagailine.app.CricketKhaiLagaiLine
import com.telbevel.khailagailine.ui.home.HomeFragment
import com.telbevel.khailagailine.ui.matches.fragments.RecentFragment
import com.telbevel.khailagailine.ui.matches.fragments.UpComingFragment
import com.google.firebase.firestore.EventListener
import com.google.android.gms.tasks.TaskExecutors
import session.TeamFragment
import model.InningsHistory
import model.ScoreRow
import timber.log.Timber
import utils.AppConstants.AdsConfig
import app.livematch.LiveMatchAdapter
import app.infoboard.InfoBoardFragment

/**
 * One instance serves one owner for its whole life, and the pair of `kind` and `owner` never
 * changes after construction.
 */
class FirestoreSnapshotListener : EventListener<DocumentSnapshot> {
    /**
     * Selects the branch in `onEvent`: 0 home, 1 live-match adapter, 2 info board, 3 team, 4
     * recent, 5 upcoming. Any value not matched by 0 to 4 falls into the upcoming branch.
     */
    val kind: Int
    /**
     * Typed as `Any?` so one field can hold all six owner types. `onEvent` casts it back to a
     * non-null type chosen by `kind`, so a null owner passed to a constructor makes that cast
     * throw when the first event arrives.
     */
    val owner: Any?

    constructor(owner: HomeFragment?) {
        // Each constructor pairs its owner type with a fixed kind. The overload is picked at
        // compile time from the argument's static type, and that decides which branch runs later.
        this.kind = 0
        this.owner = owner
    }

    constructor(owner: LiveMatchAdapter?) {
        this.kind = 1
        this.owner = owner
    }

    constructor(owner: InfoBoardFragment?) {
        this.kind = 2
        this.owner = owner
    }

    constructor(owner: TeamFragment?) {
        this.kind = 3
        this.owner = owner
    }

    constructor(owner: RecentFragment?) {
        this.kind = 4
        this.owner = owner
    }

    constructor(owner: UpComingFragment?) {
        this.kind = 5
        this.owner = owner
    }

    // Log tag built from the application label
    private fun logTag(): String {
        // Requires the application singleton to be assigned; the `!!` throws if logging happens
        // before that.
        val context = CricketKhaiLagaiLine.instance!!
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // A label resource id of 0 means the label is not a string resource, so the literal label
        // is used instead. For example, a label of Score gives the tag Score_LOG.
        val appName = if (stringId == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            context.getString(stringId)
        }
        return appName + "_LOG"
    }

    /**
     * Firestore passes either a snapshot or an exception in `value`. On an exception, every branch
     * except the info-board one shows a toast and returns without reading the snapshot.
     */
    override fun onEvent(snapshot: DocumentSnapshot?, value: FirebaseFirestoreException?) {
        when (this.kind) {
            0 -> {
                // The cast matches because kind 0 is set only by the HomeFragment constructor.
                val fragment = owner as HomeFragment
                if (value != null) {
                    Toast.makeText(fragment.requireContext(), "Error While Loading !" + value, Toast.LENGTH_LONG).show()
                    Timber.d(value.toString())
                    return
                }
                val document = snapshot
                // The `!!` throws if Firestore reports neither a snapshot nor an error. For an
                // existing document `data` is non-null, so each key check only decides whether
                // that field overwrites `AdsConfig`; absent keys leave the value from an earlier
                // snapshot in place.
                if (document!!.exists()) {
                    if (document.data!!.containsKey("message")) {
                        // Home reads the lowercase key "message", while the recent and upcoming
                        // branches read "Message". Both write to `AdsConfig.message`.
                        AdsConfig.message = document["message"] as String
                    }
                    if (document.data!!.containsKey("Phone")) {
                        // The typed `get` converts the field, and the `!!` throws if the key is
                        // present but holds null.
                        AdsConfig.phone = document.get("Phone", String::class.java)!!
                    }
                    if (document.data!!.containsKey("AdsVisible")) {
                        // The flag is written through the activity's preference store and then
                        // read back. `AdsConfig.adsVisible` therefore ends up with whatever the
                        // preference getter returns after the write, and both `mainActivity` and
                        // `preference` must be non-null here.
                        AdsConfig.adsVisible = document.get("AdsVisible", Boolean::class.java)!!
                        fragment.mainActivity!!.preference!!.isAdsVisible = AdsConfig.adsVisible
                        AdsConfig.adsVisible = fragment.mainActivity!!.preference!!.isAdsVisible
                    }
                    if (document.data!!.containsKey("IsFullAdsShow")) {
                        // Goes through the same write-then-read-back round trip as the ads-visible
                        // flag, so the stored preference value is what remains in `AdsConfig`.
                        AdsConfig.isFullAdsShow =
                            document.get("IsFullAdsShow", Boolean::class.java)!!
                        fragment.mainActivity!!.preference!!.isFullAdsShow = AdsConfig.isFullAdsShow
                        AdsConfig.isFullAdsShow = fragment.mainActivity!!.preference!!.isFullAdsShow
                    }
                    if (document.data!!.containsKey("FullAdsName")) {
                        AdsConfig.fullAdsName = document.get("FullAdsName", String::class.java)!!
                    }
                    if (document.data!!.containsKey("BannerAdsBig")) {
                        document.get("BannerAdsBig", String::class.java)!!
                    }
                    if (document.data!!.containsKey("BannerAds")) {
                        // This key also names the storage object fetched below, as the path "Ads/"
                        // followed by its value.
                        AdsConfig.bannerAds = document.get("BannerAds", String::class.java)!!
                    }
                    if (document.data!!.containsKey("Telegram")) {
                        AdsConfig.telegram = document.get("Telegram", String::class.java)!!
                    }
                    if (document.data!!.containsKey("IsUrl")) {
                        document["IsUrl"] as Boolean
                    }
                    if (document.data!!.containsKey("UrlName")) {
                        // Unlike the other string fields, this one is assigned without `!!`, so a
                        // null field sets `AdsConfig.urlName` to null instead of throwing.
                        AdsConfig.urlName = document.get("UrlName", String::class.java)
                    }
                    // If "BannerAds" is absent, the path uses whatever `AdsConfig.bannerAds`
                    // already held from an earlier snapshot. Both outcomes are delivered on
                    // `TaskExecutors.MAIN_THREAD`.
                    fragment.sessionStore
                        .child("Ads/" + AdsConfig.bannerAds).downloadUrl
                        .addOnSuccessListener(
                            TaskExecutors.MAIN_THREAD, DocumentSuccessCallback(fragment)
                        )
                        .addOnFailureListener(TaskExecutors.MAIN_THREAD, FailureHandler(fragment))
                    return
                }
                Timber.d("Document filed not exists or empty")
                return
            }

            1 -> {
                // The cast matches because kind 1 is set only by the LiveMatchAdapter constructor,
                // and the toast uses the adapter's own context.
                val adapter = owner as LiveMatchAdapter
                if (value != null) {
                    Toast.makeText(adapter.context, "Error While Loading !", Toast.LENGTH_LONG)
                        .show()
                    Timber.d(value.toString())
                    return
                }
                // A null snapshot with no error returns quietly here, whereas the other branches
                // apply `!!` and would throw.
                if (snapshot == null) return
                if (snapshot.exists()) snapshot["IsFirstInning"] as Boolean?
                else Timber.d("Document filed not exists or empty")
            }

            // The info board handles success and error itself, so the snapshot and exception are
            // passed on unchanged with no checks here.
            2 -> (owner as InfoBoardFragment).onMatchSnapshot(
                snapshot,
                value
            )

            3 -> {
                // The cast matches because kind 3 is set only by the TeamFragment constructor.
                val fragment = owner as TeamFragment
                if (value != null) {
                    Toast.makeText(fragment.context, "Error While Loading !", Toast.LENGTH_LONG)
                        .show()
                    value.toString()
                    return
                }
                // The `!!` throws if Firestore delivers neither a snapshot nor an error.
                if (snapshot!!.exists()) {
                    // The team names are set before the histories are built, because each history
                    // copies the name current at that moment. A missing key keeps the name from
                    // the previous snapshot.
                    if (snapshot.data!!.containsKey("Team1")) {
                        fragment.team1 = snapshot.get("Team1", String::class.java)
                    }
                    if (snapshot.data!!.containsKey("Team2")) {
                        fragment.team2 = snapshot.get("Team2", String::class.java)
                    }

                    // Clearing first makes each snapshot replace the list rather than append to
                    // it. If neither session array is present and non-empty, the list stays empty.
                    fragment.inningsHistories!!.clear()

                    if (snapshot.data!!.containsKey("SessionHistoryInfo1")) {
                        // The nullable list cast lets a null field be skipped by the size check,
                        // but a value that is not a list throws `ClassCastException`.
                        val sessions =
                            snapshot.data!!["SessionHistoryInfo1"] as ArrayList<*>?
                        if (sessions != null && sessions.size > 0) {
                            val message = "SessionHistory1==>$sessions"
                            Log.d(logTag(), message)

                            val rows: MutableList<ScoreRow?> = ArrayList<ScoreRow?>()
                            run {
                                var i = 0
                                while (i < sessions.size) {
                                    // Each element is taken as a map of strings, and its values
                                    // are read by key. A missing key becomes a null argument to
                                    // `ScoreRow`.
                                    val item = sessions[i] as Map<String, String>
                                    rows.add(
                                        ScoreRow(
                                            item["Name"],
                                            item["Open"],
                                            item["Min"],
                                            item["Max"],
                                            item["Complete"]
                                        )
                                    )
                                    i++
                                }
                            }
                            // The blank row is inserted at index 0 after the loop, so a session
                            // array of 3 entries yields 4 rows with the blank one first.
                            rows.add(0, ScoreRow("", "", "", "", ""))

                            val history = InningsHistory()
                            // The first array is labelled with team1 and the second with team2.
                            // When both are present, the list holds team1's history first, then
                            // team2's.
                            history.teamName = fragment.team1
                            history.rows = rows

                            fragment.inningsHistories!!.add(history)
                        }
                    }

                    // The second array goes through the same steps as the first: a null or empty
                    // list adds nothing, and a non-empty one adds a history with a leading blank
                    // row.
                    if (snapshot.data!!.containsKey("SessionHistoryInfo2")) {
                        val sessions =
                            snapshot.data!!["SessionHistoryInfo2"] as ArrayList<*>?
                        if (sessions != null && sessions.size > 0) {
                            val message = "SessionHistory2==>$sessions"
                            Log.d(logTag(), message)

                            val rows: MutableList<ScoreRow?> = ArrayList<ScoreRow?>()
                            var i = 0
                            while (i < sessions.size) {
                                val item = sessions[i] as Map<String, String>
                                rows.add(
                                    ScoreRow(
                                        item["Name"],
                                        item["Open"],
                                        item["Min"],
                                        item["Max"],
                                        item["Complete"]
                                    )
                                )
                                i++
                            }
                            rows.add(0, ScoreRow("", "", "", "", ""))

                            val history = InningsHistory()
                            history.teamName = fragment.team2
                            history.rows = rows

                            fragment.inningsHistories!!.add(history)
                        }
                    }

                    // The list refresh runs on the main looper after `delayMillis`, widened to
                    // Long. For example, a value of 500 delays `ListUpdateRunnable` by half a
                    // second, and a later snapshot within that window posts a second runnable.
                    Handler(Looper.getMainLooper()).postDelayed(
                        ListUpdateRunnable(fragment),
                        fragment.delayMillis.toLong()
                    )

                    return
                }
                Log.d(logTag(), "Document filed not exists or empty")
            }

            4 -> {
                // Handles the same fields as the home branch, except the message key is "Message"
                // and the download URL is resolved from `fragment.settings` rather than
                // `sessionStore`.
                val fragment = owner as RecentFragment
                if (value != null) {
                    Toast.makeText(fragment.requireContext(), "Error While Loading !", Toast.LENGTH_LONG)
                        .show()
                    Timber.d(value.toString())
                    return
                }
                val document = snapshot
                if (document!!.exists()) {
                    if (document.data!!.containsKey("Message")) {
                        AdsConfig.message = document["Message"] as String
                    }
                    if (document.data!!.containsKey("Phone")) {
                        AdsConfig.phone = document.get("Phone", String::class.java)!!
                    }
                    if (document.data!!.containsKey("AdsVisible")) {
                        AdsConfig.adsVisible = document.get("AdsVisible", Boolean::class.java)!!
                        fragment.mainActivity!!.preference!!.isAdsVisible = AdsConfig.adsVisible
                        AdsConfig.adsVisible = fragment.mainActivity!!.preference!!.isAdsVisible
                    }
                    if (document.data!!.containsKey("IsFullAdsShow")) {
                        AdsConfig.isFullAdsShow =
                            document.get("IsFullAdsShow", Boolean::class.java)!!
                        fragment.mainActivity!!.preference!!.isFullAdsShow = AdsConfig.isFullAdsShow
                        AdsConfig.isFullAdsShow = fragment.mainActivity!!.preference!!.isFullAdsShow
                    }
                    if (document.data!!.containsKey("FullAdsName")) {
                        AdsConfig.fullAdsName = document.get("FullAdsName", String::class.java)!!
                    }
                    if (document.data!!.containsKey("BannerAdsBig")) {
                        document.get("BannerAdsBig", String::class.java)!!
                    }
                    if (document.data!!.containsKey("BannerAds")) {
                        AdsConfig.bannerAds = document.get("BannerAds", String::class.java)!!
                    }
                    if (document.data!!.containsKey("Telegram")) {
                        AdsConfig.telegram = document.get("Telegram", String::class.java)!!
                    }
                    if (document.data!!.containsKey("IsUrl")) {
                        document["IsUrl"] as Boolean
                    }
                    if (document.data!!.containsKey("UrlName")) {
                        AdsConfig.urlName = document.get("UrlName", String::class.java)
                    }
                    // As in the home branch, an absent "BannerAds" key reuses the value already in
                    // `AdsConfig`. That value is shared by all three ad branches, so a home
                    // snapshot can decide the path used here.
                    fragment.settings.child("Ads/" + AdsConfig.bannerAds).downloadUrl
                        .addOnSuccessListener(
                            TaskExecutors.MAIN_THREAD, DocumentSuccessCallback(fragment)
                        )
                        .addOnFailureListener(TaskExecutors.MAIN_THREAD, FailureHandler(fragment))
                    return
                }
                Timber.d("Document filed not exists or empty")
            }

            else -> {
                // Reached for kind 5 and for any kind value that none of the branches above
                // matches. The cast throws if the owner is not an UpComingFragment.
                val fragment = owner as UpComingFragment
                if (value != null) {
                    Toast.makeText(fragment.requireContext(), "Error While Loading !", Toast.LENGTH_LONG)
                        .show()
                    Timber.d(value.toString())
                    return
                }
                val document = snapshot
                if (document!!.exists()) {
                    if (document.data!!.containsKey("Message")) {
                        AdsConfig.message = document["Message"] as String
                    }
                    if (document.data!!.containsKey("Phone")) {
                        AdsConfig.phone = document.get("Phone", String::class.java)!!
                    }
                    if (document.data!!.containsKey("AdsVisible")) {
                        AdsConfig.adsVisible = document.get("AdsVisible", Boolean::class.java)!!
                        fragment.mainActivity!!.preference!!.isAdsVisible = AdsConfig.adsVisible
                        AdsConfig.adsVisible = fragment.mainActivity!!.preference!!.isAdsVisible
                    }
                    if (document.data!!.containsKey("IsFullAdsShow")) {
                        AdsConfig.isFullAdsShow =
                            document.get("IsFullAdsShow", Boolean::class.java)!!
                        fragment.mainActivity!!.preference!!.isFullAdsShow = AdsConfig.isFullAdsShow
                        AdsConfig.isFullAdsShow = fragment.mainActivity!!.preference!!.isFullAdsShow
                    }
                    if (document.data!!.containsKey("FullAdsName")) {
                        AdsConfig.fullAdsName = document.get("FullAdsName", String::class.java)!!
                    }
                    if (document.data!!.containsKey("BannerAdsBig")) {
                        document.get("BannerAdsBig", String::class.java)!!
                    }
                    if (document.data!!.containsKey("BannerAds")) {
                        AdsConfig.bannerAds = document.get("BannerAds", String::class.java)!!
                    }
                    if (document.data!!.containsKey("Telegram")) {
                        AdsConfig.telegram = document.get("Telegram", String::class.java)!!
                    }
                    if (document.data!!.containsKey("IsUrl")) {
                        document["IsUrl"] as Boolean
                    }
                    if (document.data!!.containsKey("UrlName")) {
                        AdsConfig.urlName = document.get("UrlName", String::class.java)
                    }
                    // The download outcome is delivered on the main thread to the same callback
                    // types used by the other ad branches, each constructed with this fragment.
                    fragment.settings.child("Ads/" + AdsConfig.bannerAds).downloadUrl
                        .addOnSuccessListener(
                            TaskExecutors.MAIN_THREAD, DocumentSuccessCallback(fragment)
                        )
                        .addOnFailureListener(TaskExecutors.MAIN_THREAD, FailureHandler(fragment))
                    return
                }
                Timber.d("Document filed not exists or empty")
            }
        }
    }
}
