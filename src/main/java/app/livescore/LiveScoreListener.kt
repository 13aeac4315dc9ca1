/*
 * Copies fields from Firestore document snapshots into the live score screen owned by a
 * LiveScoreBoardFragment, and the listener's kind chooses which document shape and which views
 * apply. onEvent switches on kind. Kinds 0–4 and 6–9 are handled inline, and every other kind goes
 * to a private binder. Each handler follows the same steps: show a toast on error, otherwise read
 * only the keys that are present and write them into fragment.mBinding views. Kinds 1, 2, 17 and
 * the fallback share flags on the fragment (isAdShown, isLiveAdLoaded, isCustomAdShown,
 * isDataLoaded, isBannerVisible), so how the team rows are coloured depends on which snapshots
 * have arrived so far. Kind 0 writes ad settings into AdsConfig and starts Storage URL lookups for
 * SnapshotHandler, and kinds 4, 5, 6 and 15 may speak through fragment.tts.
 */
package app.livescore

import ads.AdFailureListener
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.google.firebase.firestore.EventListener
import com.bumptech.glide.Glide
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.telbevel.khailagailine.FailureHandler
import com.telbevel.khailagailine.LiveScoreActivity
import com.telbevel.khailagailine.R
import utils.AppConstants.AdsConfig
import kotlin.math.roundToInt
import timber.log.Timber
import models.AdManager

// Firestore snapshot listener; `kind` selects which part of the live score board the document updates.
class LiveScoreListener(val fragment: LiveScoreBoardFragment, val kind: Int) : EventListener<DocumentSnapshot> {

    /**
     * Firestore calls this with either a snapshot or an exception for the one document this
     * instance is registered on. The when on kind picks the handler, and any kind outside 0–17,
     * negative values included, falls to bindInningsColors. Every handler tests error first, so a
     * snapshot delivered alongside an error is ignored. Kinds 5 and 10–17 delegate to private
     * methods that take the same two arguments.
     */
    override fun onEvent(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        when (kind) {
            0 -> {
                val value = value as DocumentSnapshot?
                if (error != null) {
                    // Kind 0 reports errors through requireContext, which throws
                    // IllegalStateException once the fragment is detached. Most other inline kinds
                    // use fragment.mContext!! instead, so those need mContext set. Every kind
                    // shows the same toast text: a fixed prefix followed by the exception's
                    // toString.
                    Toast.makeText(fragment.requireContext(), "Error While Loading !$error", Toast.LENGTH_LONG).show()
                    // Only kind 0 logs the error through Timber; the other kinds just show the
                    // toast.
                    Timber.d(error.toString())
                } else {
                    // With no error, the snapshot is dereferenced directly, so this branch expects
                    // a non-null value. exists() false means the document is absent and leads to
                    // the refresh in the else branch below.
                    if (value!!.exists()) {
                        val map = value.data!!
                        // Each AdsConfig field is copied only when its key is present, so a key
                        // removed from the document leaves the value from an earlier snapshot in
                        // AdsConfig. Message is read with a plain cast, so a non-string value
                        // there throws ClassCastException.
                        if (map.containsKey("Message")) AdsConfig.message = value.get("Message") as String
                        // The non-null assertions here and on the following keys mean that a key
                        // which is present but holds null throws NullPointerException. Present
                        // keys are expected to carry a value of the stated type.
                        if (map.containsKey("Phone")) AdsConfig.phone = value.get("Phone", String::class.java)!!
                        // AdsVisible, BannerAds, IsFullAdsShow and FullAdsName gate the two
                        // Storage lookups further down, so all four must be copied before those
                        // checks run.
                        if (map.containsKey("AdsVisible")) AdsConfig.adsVisible = value.get("AdsVisible", Boolean::class.java)!!
                        if (map.containsKey("IsFullAdsShow")) AdsConfig.isFullAdsShow = value.get("IsFullAdsShow", Boolean::class.java)!!
                        if (map.containsKey("FullAdsName")) AdsConfig.fullAdsName = value.get("FullAdsName", String::class.java)!!
                        if (map.containsKey("BannerAdsBig")) value.get("BannerAdsBig", String::class.java)!!
                        if (map.containsKey("BannerAds")) AdsConfig.bannerAds = value.get("BannerAds", String::class.java)!!
                        if (map.containsKey("Telegram")) AdsConfig.telegram = value.get("Telegram", String::class.java)!!
                        if (map.containsKey("IsUrl")) value.get("IsUrl") as Boolean
                        // UrlName has no non-null assertion, so a stored null is written into
                        // AdsConfig.urlName as null instead of throwing.
                        if (map.containsKey("UrlName")) AdsConfig.urlName = value.get("UrlName", String::class.java)
                        if (map.containsKey("IsUrl")) value.get("IsUrl") as Boolean
                        if (map.containsKey("UrlName")) AdsConfig.urlName = value.get("UrlName", String::class.java)
                        // Runs after every AdsConfig field from this snapshot is written, so
                        // anything it reads from AdsConfig sees this document's values.
                        fragment.bindAdMessage()
                        // Banner path. The file name is resolved under the Ads folder of the
                        // fragment's storage reference; for example, bannerAds "top.png" gives
                        // Ads/top.png. The download URL is handed to SnapshotHandler with mode 0,
                        // and a failure goes to AdFailureListener. Both callbacks run
                        // asynchronously through the returned Task, not inside this call.
                        if (AdsConfig.adsVisible && !TextUtils.isEmpty(AdsConfig.bannerAds)) {
                            fragment.storageRef.child("Ads/${AdsConfig.bannerAds}").downloadUrl
                                .addOnSuccessListener(SnapshotHandler(fragment, 0))
                                .addOnFailureListener(AdFailureListener(fragment))
                        } else {
                            // Reached when ads are switched off or the banner name is empty. For
                            // example, AdsVisible true with BannerAds "" still hides
                            // layoutBannerAd.
                            fragment.mBinding.layoutBannerAd.visibility = View.GONE
                        }
                        // Unlike the banner, nothing is hidden when this ad is off or unnamed. A
                        // failed URL goes to FailureHandler.DIALOG_FAILURE rather than
                        // AdFailureListener.
                        if (AdsConfig.isFullAdsShow && !TextUtils.isEmpty(AdsConfig.fullAdsName)) {
                            fragment.storageRef.child("Ads/${AdsConfig.fullAdsName}").downloadUrl
                                .addOnSuccessListener(SnapshotHandler(fragment, 1))
                                .addOnFailureListener(FailureHandler.DIALOG_FAILURE)
                        }
                    } else {
                        // A missing document changes no AdsConfig field, but the ad message and
                        // the live banner are still refreshed from whatever AdsConfig already
                        // holds.
                        Timber.d("Document filed not exists or empty")
                        fragment.bindAdMessage()
                        fragment.updateLiveBanner()
                    }
                }
            }
            // Kind 1 carries the first team's score and overs. Besides writing the two text views,
            // it keeps the values in fragment.teamName and fragment.matchStatus and re-applies the
            // team row colours.
            1 -> {
                val value = value as DocumentSnapshot?
                if (error != null) {
                    // The inline kinds from here on build the toast from fragment.mContext!!, so
                    // mContext must be non-null whenever an error arrives.
                    Toast.makeText(fragment.mContext!!, "Error While Loading !$error", Toast.LENGTH_LONG).show()
                    error.toString()
                } else if (value != null && value.exists()) {
                    // Marks that team 1's document has arrived. It is set before the colour
                    // checks, so within this call every isAdShown test below is true, and the flag
                    // stays set for later kind 2 and innings snapshots.
                    fragment.isAdShown = true
                    if (value.data!!.containsKey("Score")) {
                        // The string template turns a null Score value into the text "null", so a
                        // present key holding null shows that word instead of clearing the view.
                        fragment.teamName = "${value.get("Score", String::class.java)}"
                        fragment.mBinding.tvTeam1Score.text = String.format("%s", fragment.teamName)
                    }
                    if (value.data!!.containsKey("Over")) {
                        fragment.matchStatus = "${value.get("Over", String::class.java)}"
                        fragment.mBinding.tvTeam1Over.text = String.format("%s", fragment.matchStatus)
                    }
                    // Colour table shared with kind 2 and bindInningsColors. bindMatchDetails sets
                    // isCustomAdShown when MatchStatus is "LIVE", and bindInningsColors sets
                    // isBannerVisible from IsFirstInning. Live and first innings: team 1 enabled,
                    // team 2 disabled. Live and second innings: the reverse. A row is recoloured
                    // only once its own score document has arrived, as recorded by isAdShown and
                    // isLiveAdLoaded.
                    if (fragment.isCustomAdShown) {
                        if (fragment.isBannerVisible) {
                            if (fragment.isAdShown) {
                                fragment.mBinding.tvTeam1Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextEnabled))
                                fragment.mBinding.tvTeam1Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextScoreEnabled))
                                fragment.mBinding.tvTeam1Over.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextOverEnabled))
                            }
                            // Only kind 2 sets isLiveAdLoaded, so until team 2's document arrives
                            // its row keeps whatever colours it already had.
                            if (fragment.isLiveAdLoaded) {
                                fragment.mBinding.tvTeam2Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                                fragment.mBinding.tvTeam2Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                                fragment.mBinding.tvTeam2Over.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                            }
                        } else {
                            if (fragment.isLiveAdLoaded) {
                                fragment.mBinding.tvTeam2Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextEnabled))
                                fragment.mBinding.tvTeam2Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextScoreEnabled))
                                fragment.mBinding.tvTeam2Over.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextOverEnabled))
                            }
                            if (fragment.isAdShown) {
                                fragment.mBinding.tvTeam1Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                                fragment.mBinding.tvTeam1Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                                fragment.mBinding.tvTeam1Over.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                            }
                        }
                    } else {
                        // Not live. isDataLoaded is true only when bindMatchDetails last saw
                        // MatchStatus "UPCOMING", and then both rows get enabled colours. Any
                        // other recorded status, for example "COMPLETED", greys team 1 while team
                        // 2's name and score stay enabled.
                        if (fragment.isDataLoaded) {
                            fragment.mBinding.tvTeam1Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextEnabled))
                            fragment.mBinding.tvTeam1Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextScoreEnabled))
                            fragment.mBinding.tvTeam1Over.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextOverEnabled))
                            fragment.mBinding.tvTeam2Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextEnabled))
                            fragment.mBinding.tvTeam2Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextScoreEnabled))
                        } else {
                            fragment.mBinding.tvTeam1Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                            fragment.mBinding.tvTeam1Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                            fragment.mBinding.tvTeam1Over.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                            fragment.mBinding.tvTeam2Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextEnabled))
                            fragment.mBinding.tvTeam2Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextScoreEnabled))
                        }
                        // Applied after the if/else, so team 2's over text gets its enabled colour
                        // in both non-live cases. The branches above set only team 2's name and
                        // score.
                        fragment.mBinding.tvTeam2Over.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextOverEnabled))
                    }
                }
            }
            // Kind 2 mirrors kind 1 for the second team. Score goes to fragment.matchTitle and
            // tvTeam2Score, Over goes to fragment.liveText and tvTeam2Over, and the same colour
            // table follows.
            2 -> {
                val value = value as DocumentSnapshot?
                if (error != null) {
                    Toast.makeText(fragment.mContext!!, "Error While Loading !$error", Toast.LENGTH_LONG).show()
                    error.toString()
                } else if (value != null && value.exists()) {
                    // Set before the colour checks, so team 2's row is recoloured in every branch
                    // of this call. isAdShown may still be false if team 1's document has not
                    // arrived, and then team 1's colours are left alone in the live branches.
                    fragment.isLiveAdLoaded = true
                    if (value.data!!.containsKey("Score")) {
                        fragment.matchTitle = "${value.get("Score", String::class.java)}"
                        fragment.mBinding.tvTeam2Score.text = String.format("%s", fragment.matchTitle)
                    }
                    if (value.data!!.containsKey("Over")) {
                        fragment.liveText = "${value.get("Over", String::class.java)}"
                        fragment.mBinding.tvTeam2Over.text = String.format("%s", fragment.liveText)
                    }
                    // Same decision table as kind 1. A colour change has to be made in all three
                    // copies (kind 1, kind 2 and bindInningsColors) to keep the rows consistent
                    // across snapshot orders.
                    if (fragment.isCustomAdShown) {
                        if (fragment.isBannerVisible) {
                            if (fragment.isAdShown) {
                                fragment.mBinding.tvTeam1Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextEnabled))
                                fragment.mBinding.tvTeam1Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextScoreEnabled))
                                fragment.mBinding.tvTeam1Over.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextOverEnabled))
                            }
                            if (fragment.isLiveAdLoaded) {
                                fragment.mBinding.tvTeam2Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                                fragment.mBinding.tvTeam2Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                                fragment.mBinding.tvTeam2Over.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                            }
                        } else {
                            if (fragment.isLiveAdLoaded) {
                                fragment.mBinding.tvTeam2Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextEnabled))
                                fragment.mBinding.tvTeam2Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextScoreEnabled))
                                fragment.mBinding.tvTeam2Over.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextOverEnabled))
                            }
                            if (fragment.isAdShown) {
                                fragment.mBinding.tvTeam1Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                                fragment.mBinding.tvTeam1Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                                fragment.mBinding.tvTeam1Over.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                            }
                        }
                    } else {
                        if (fragment.isDataLoaded) {
                            fragment.mBinding.tvTeam1Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextEnabled))
                            fragment.mBinding.tvTeam1Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextScoreEnabled))
                            fragment.mBinding.tvTeam1Over.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextOverEnabled))
                            fragment.mBinding.tvTeam2Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextEnabled))
                            fragment.mBinding.tvTeam2Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextScoreEnabled))
                        } else {
                            fragment.mBinding.tvTeam1Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                            fragment.mBinding.tvTeam1Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                            fragment.mBinding.tvTeam1Over.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextDisabled))
                            fragment.mBinding.tvTeam2Name.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextEnabled))
                            fragment.mBinding.tvTeam2Score.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextScoreEnabled))
                        }
                        fragment.mBinding.tvTeam2Over.setTextColor(ContextCompat.getColor(fragment.mContext!!, R.color.colorTextOverEnabled))
                    }
                }
            }
            // Kind 3 fills the two run rates and the other-info line. Each field is written only
            // when its key is present and its value is non-empty, so an empty string leaves the
            // previous text on screen.
            3 -> {
                val value = value as DocumentSnapshot?
                if (error != null) {
                    Toast.makeText(fragment.mContext!!, "Error While Loading !$error", Toast.LENGTH_LONG).show()
                    error.toString()
                } else if (value != null && value.exists()) {
                    if (value.data!!.containsKey("CRR")) {
                        val CRR = value.get("CRR", String::class.java)
                        if (!TextUtils.isEmpty(CRR)) fragment.mBinding.tvCrr.text = CRR
                    }
                    if (value.data!!.containsKey("OtherInfo")) {
                        val OtherInfo = value.get("OtherInfo", String::class.java)
                        if (!TextUtils.isEmpty(OtherInfo)) {
                            fragment.mBinding.tvOtherInfo.text = OtherInfo
                            // Uniform auto-size from 10 to 12 dp in 2 dp steps gives floor((12 −
                            // 10) / 2) + 1 = 2 preset sizes, 10 and 12. It is reapplied on every
                            // non-empty update.
                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(fragment.mBinding.tvOtherInfo, 10, 12, 2, TypedValue.COMPLEX_UNIT_DIP)
                        }
                    }
                    if (value.data!!.containsKey("RRR")) {
                        val RRR = value.get("RRR", String::class.java)
                        if (!TextUtils.isEmpty(RRR)) fragment.mBinding.tvRrr.text = RRR
                    }
                }
            }
            // Kind 4 fills the first batsman row. bindBatsmanStats does the same for the second
            // row, with the two rows' roles swapped in the font choice.
            4 -> {
                val value = value as DocumentSnapshot?
                if (error != null) {
                    Toast.makeText(fragment.mContext!!, "Error While Loading !$error", Toast.LENGTH_LONG).show()
                    error.toString()
                } else if (value != null && value.exists()) {
                    // Both fonts are loaded on each snapshot. normalFontBat holds
                    // montserrat_medium and boldFontBat holds montserrat_regular, and the "*"
                    // check below decides which row gets which.
                    val normalFontBat: Typeface? = ResourcesCompat.getFont(fragment.mContext!!, R.font.montserrat_medium)
                    val boldFontBat: Typeface? = ResourcesCompat.getFont(fragment.mContext!!, R.font.montserrat_regular)
                    if (value.data!!.containsKey("BatsmanName")) {
                        val BatsmanName = value.get("BatsmanName", String::class.java)
                        // Announce only when the previous name was empty or just a placeholder
                        if (fragment.isSoundOff && (TextUtils.isEmpty(fragment.mBinding.tvBatsman1Name.text.toString()) || fragment.mBinding.tvBatsman1Name.text.toString() == "*")) {
                            // The incoming name must also be non-empty and not the bare "*".
                            // Example: if the row shows "*" and the document brings "A", it speaks
                            // "New BatsMan A". If the row shows "B" and the document brings "A",
                            // nothing is spoken.
                            if (!TextUtils.isEmpty(BatsmanName) && BatsmanName != "*") {
                                val speak = "New BatsMan $BatsmanName"
                                // QUEUE_FLUSH drops any utterance still queued or playing, so a
                                // newer announcement cuts off an older one. fragment.tts must be
                                // set whenever isSoundOff is true.
                                fragment.tts!!.speak(speak, TextToSpeech.QUEUE_FLUSH, null, null)
                            }
                        }
                        // Written only after the announcement check, because that check reads the
                        // view's old text. With the order swapped, the check would see the new
                        // name and never announce.
                        fragment.mBinding.tvBatsman1Name.text = value.get("BatsmanName", String::class.java)
                        // A "*" anywhere in the name, for example "A*", gives row 1 normalFontBat
                        // and row 2 boldFontBat. A name without "*" switches row 1 to boldFontBat
                        // and leaves row 2's fonts untouched. BatsmanName must be non-null here
                        // because of the assertion.
                        if (value.get("BatsmanName", String::class.java)!!.contains("*")) {
                            fragment.mBinding.tvBatsman1Name.setTypeface(normalFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman1Run.setTypeface(normalFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman1Ball.setTypeface(normalFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman1Fours.setTypeface(normalFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman1Sixes.setTypeface(normalFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman1StrikeRate.setTypeface(normalFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman2Name.setTypeface(boldFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman2Run.setTypeface(boldFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman2Ball.setTypeface(boldFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman2Fours.setTypeface(boldFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman2Sixes.setTypeface(boldFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman2StrikeRate.setTypeface(boldFontBat, Typeface.NORMAL)
                        } else {
                            fragment.mBinding.tvBatsman1Name.setTypeface(boldFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman1Run.setTypeface(boldFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman1Ball.setTypeface(boldFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman1Fours.setTypeface(boldFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman1Sixes.setTypeface(boldFontBat, Typeface.NORMAL)
                            fragment.mBinding.tvBatsman1StrikeRate.setTypeface(boldFontBat, Typeface.NORMAL)
                        }
                    }
                    // Stats are copied as strings only when their key exists. A present key
                    // holding null clears the view, since TextView shows null as empty text.
                    if (value.data!!.containsKey("Run")) { fragment.mBinding.tvBatsman1Run.text = value.get("Run", String::class.java) }
                    if (value.data!!.containsKey("Ball")) { fragment.mBinding.tvBatsman1Ball.text = value.get("Ball", String::class.java) }
                    if (value.data!!.containsKey("4s")) { fragment.mBinding.tvBatsman1Fours.text = value.get("4s", String::class.java) }
                    if (value.data!!.containsKey("6s")) { fragment.mBinding.tvBatsman1Sixes.text = value.get("6s", String::class.java) }
                    if (value.data!!.containsKey("SR")) { fragment.mBinding.tvBatsman1StrikeRate.text = value.get("SR", String::class.java) }
                }
            }
            // Second batsman row; see bindBatsmanStats.
            5 -> bindBatsmanStats(value, error)
            // Kind 6 fills the bowler figures and may announce a new bowler.
            6 -> {
                val value = value as DocumentSnapshot?
                if (error != null) {
                    Toast.makeText(fragment.mContext!!, "Error While Loading !$error", Toast.LENGTH_LONG).show()
                    error.toString()
                } else if (value != null && value.exists()) {
                    if (value.data!!.containsKey("BowlerName")) {
                        val BowlerName = value.get("BowlerName", String::class.java)
                        // Unlike the batsman check, there is no "*" placeholder case. "<name> In
                        // Ball" is spoken only when the bowler view is still empty and the new
                        // name is non-empty, so replacing one bowler with another is silent.
                        if (fragment.isSoundOff && TextUtils.isEmpty(fragment.mBinding.tvBowlerName.text.toString()) && !TextUtils.isEmpty(BowlerName)) {
                            val speak = "$BowlerName In Ball"
                            fragment.tts!!.speak(speak, TextToSpeech.QUEUE_FLUSH, null, null)
                        }
                        // Set after the check, so the emptiness test above sees the previous name.
                        fragment.mBinding.tvBowlerName.text = value.get("BowlerName", String::class.java)
                    }
                    if (value.data!!.containsKey("Over")) { fragment.mBinding.tvBowlerOver.text = value.get("Over", String::class.java) }
                    if (value.data!!.containsKey("Maiden")) { fragment.mBinding.tvBowlerMaiden.text = value.get("Maiden", String::class.java) }
                    if (value.data!!.containsKey("Run")) { fragment.mBinding.tvBowlerRun.text = value.get("Run", String::class.java) }
                    if (value.data!!.containsKey("Wicket")) { fragment.mBinding.tvBowlerWicket.text = value.get("Wicket", String::class.java) }
                    if (value.data!!.containsKey("Eco")) {
                        fragment.mBinding.tvBowlerEco.text = value.get("Eco", String::class.java)
                        // Auto-size from 15 to 17 dp in 2 dp steps allows exactly two sizes, 15
                        // and 17.
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(fragment.mBinding.tvBowlerEco, 15, 17, 2, TypedValue.COMPLEX_UNIT_DIP)
                    }
                }
            }
            // Kind 7 only writes Partnership into tvPartnership. A present key holding null clears
            // the view.
            7 -> {
                val value = value as DocumentSnapshot?
                if (error != null) {
                    Toast.makeText(fragment.mContext!!, "Error While Loading !$error", Toast.LENGTH_LONG).show()
                    error.toString()
                } else if (value != null && value.exists()) {
                    if (value.data!!.containsKey("Partnership")) { fragment.mBinding.tvPartnership.text = value.get("Partnership", String::class.java) }
                }
            }
            8 -> {
                val value = value as DocumentSnapshot?
                if (error != null) {
                    Toast.makeText(fragment.requireContext(), "Error While Loading !$error", Toast.LENGTH_LONG).show()
                    error.toString()
                } else {
                    if (value!!.exists()) {
                        val dataShowAd = value.data!!
                        if (dataShowAd.containsKey("ShowAds")) { value.get("ShowAds", String::class.java)!! }
                    }
                }
            }
            // Kind 9 writes the document's Message straight into tvMessage with no emptiness
            // check, so an empty Message clears the view. This is a separate document from kind 0,
            // whose Message goes into AdsConfig.
            9 -> {
                val value = value as DocumentSnapshot?
                if (error != null) {
                    Toast.makeText(fragment.requireContext(), "Error While Loading !$error", Toast.LENGTH_LONG).show()
                    error.toString()
                } else {
                    if (value!!.exists()) {
                        val dataHome = value.data!!
                        if (dataHome.containsKey("Message")) {
                            val Message = value.get("Message", String::class.java)
                            fragment.mBinding.tvMessage.text = Message
                        }
                    }
                }
            }
            // Kinds 10 to 17 each delegate to a binder that repeats the error-then-exists pattern
            // of the inline kinds.
            10 -> bindFavTeam(value, error)
            11 -> bindSessionInfo(value, error)
            12 -> bindBallLabels(value, error)
            13 -> bindLambiInfo(value, error)
            14 -> bindBallOutcomes(value, error)
            15 -> bindBallByBall(value, error)
            16 -> bindBallColors(value, error)
            17 -> bindMatchDetails(value, error)
            else -> bindInningsColors(value, error)
        }
    }

    /**
     * Fills the favourite team label and its two rates. Each value is asserted non-null when its
     * key is present and written only when non-empty, so an empty string keeps the old text.
     */
    private fun bindFavTeam(value: Any?, error: FirebaseFirestoreException?) {
        val value = value as DocumentSnapshot?
        if (error != null) {
            Toast.makeText(fragment.requireContext(), "Error While Loading !$error", Toast.LENGTH_LONG).show()
        } else if (value != null && value.exists()) {
            if (value.data!!.containsKey("FavTeam")) {
                val favTeam = value.get("FavTeam", String::class.java)!!
                if (!TextUtils.isEmpty(favTeam)) {
                    fragment.mBinding.tvFavTeam.text = favTeam
                    // With a 20 dp minimum, a 35 dp maximum and a 20 dp step, floor((35 − 20) /
                    // 20) + 1 = 1, so the only preset size is 20 dp.
                    TextViewCompat
                        .setAutoSizeTextTypeUniformWithConfiguration(fragment.mBinding.tvFavTeam, 20, 35, 20, TypedValue.COMPLEX_UNIT_DIP)
                }
            }
            if (value.data!!.containsKey("Rate1")) {
                val rate1 = value.get("Rate1", String::class.java)!!
                if (!TextUtils.isEmpty(rate1)) {
                    fragment.mBinding.tvRate1.text = rate1
                }
            }
            if (value.data!!.containsKey("Rate2")) {
                val rate2 = value.get("Rate2", String::class.java)!!
                if (!TextUtils.isEmpty(rate2)) {
                    fragment.mBinding.tvRate2.text = rate2
                }
            }
        }
    }

    /**
     * Same steps as kind 4 with the rows swapped. The announcement checks tvBatsman2Name's old
     * text, and a "*" in the name gives row 2 normalFontBat and row 1 boldFontBat. Unlike kind 4,
     * it checks speak's return code and logs TextToSpeech.ERROR.
     */
    private fun bindBatsmanStats(value: Any?, error: FirebaseFirestoreException?) {
        val value = value as DocumentSnapshot?
        if (error != null) {
            Toast.makeText(fragment.mContext!!, "Error While Loading !$error", Toast.LENGTH_LONG).show()
        } else if (value != null && value.exists()) {
            val normalFontBat: Typeface? = ResourcesCompat.getFont(fragment.mContext!!, R.font.montserrat_medium)
            val boldFontBat: Typeface? = ResourcesCompat.getFont(fragment.mContext!!, R.font.montserrat_regular)
            if (value.data!!.containsKey("BatsmanName")) {
                val BatsmanName = value.get("BatsmanName", String::class.java)
                // Announce only when the previous name was empty or just a placeholder
                if (fragment.isSoundOff && (TextUtils.isEmpty(fragment.mBinding.tvBatsman2Name.text.toString()) || fragment.mBinding.tvBatsman2Name.text.toString() == "*")) {
                    if (!TextUtils.isEmpty(BatsmanName) && BatsmanName != "*") {
                        val speak = "New BatsMan $BatsmanName"
                        // speak returns ERROR when the request cannot be queued. The failure is
                        // only logged, and the name is still written below.
                        if (fragment.tts!!.speak(speak, TextToSpeech.QUEUE_FLUSH, null, null) == TextToSpeech.ERROR) {
                            Log.d("TTS", "Error in converting Text to Speech!")
                        }
                    }
                }
                // Uses the value already read, so the displayed text matches the one tested for
                // "*" next.
                fragment.mBinding.tvBatsman2Name.text = BatsmanName
                // A name without "*" switches only row 2 to boldFontBat. Row 1 keeps the fonts
                // last set by kind 4 or by this method.
                if (BatsmanName!!.contains("*")) {
                    fragment.mBinding.tvBatsman2Name.setTypeface(normalFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman2Run.setTypeface(normalFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman2Ball.setTypeface(normalFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman2Fours.setTypeface(normalFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman2Sixes.setTypeface(normalFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman2StrikeRate.setTypeface(normalFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman1Name.setTypeface(boldFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman1Run.setTypeface(boldFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman1Ball.setTypeface(boldFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman1Fours.setTypeface(boldFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman1Sixes.setTypeface(boldFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman1StrikeRate.setTypeface(boldFontBat, Typeface.NORMAL)
                } else {
                    fragment.mBinding.tvBatsman2Name.setTypeface(boldFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman2Run.setTypeface(boldFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman2Ball.setTypeface(boldFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman2Fours.setTypeface(boldFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman2Sixes.setTypeface(boldFontBat, Typeface.NORMAL)
                    fragment.mBinding.tvBatsman2StrikeRate.setTypeface(boldFontBat, Typeface.NORMAL)
                }
            }
            // Stat fields mirror kind 4 for the second row; a present key holding null clears its
            // view.
            if (value.data!!.containsKey("Run")) { fragment.mBinding.tvBatsman2Run.text = value.get("Run", String::class.java) }
            if (value.data!!.containsKey("Ball")) { fragment.mBinding.tvBatsman2Ball.text = value.get("Ball", String::class.java) }
            if (value.data!!.containsKey("4s")) { fragment.mBinding.tvBatsman2Fours.text = value.get("4s", String::class.java) }
            if (value.data!!.containsKey("6s")) { fragment.mBinding.tvBatsman2Sixes.text = value.get("6s", String::class.java) }
            if (value.data!!.containsKey("SR")) { fragment.mBinding.tvBatsman2StrikeRate.text = value.get("SR", String::class.java) }
        }
    }

    /**
     * Fills the session block. SessionName controls visibility: present and empty hides
     * layoutSession, present and non-empty shows it with the name, and a missing key leaves
     * visibility as it was.
     */
    private fun bindSessionInfo(value: Any?, error: FirebaseFirestoreException?) {
        val value = value as DocumentSnapshot?
        if (error != null) {
            Toast.makeText(fragment.requireContext(), "Error While Loading !$error", Toast.LENGTH_LONG).show()
        } else if (value != null && value.exists()) {
            if (value.data!!.containsKey("SessionName")) {
                val sessionName = value.get("SessionName", String::class.java)
                if (TextUtils.isEmpty(sessionName)) {
                    fragment.mBinding.layoutSession.visibility = View.GONE
                } else {
                    fragment.mBinding.tvSessionName.text =
                        String.format("%s", sessionName)
                    fragment.mBinding.layoutSession.visibility = View.VISIBLE
                }
            }
            if (value.data!!.containsKey("Rate1")) {
                val sessionRate1 = value.get("Rate1", String::class.java)
                if (!TextUtils.isEmpty(sessionRate1)) {
                    fragment.mBinding.tvSessionRate1.text = sessionRate1
                    // Debug log of tvSessionRate1's text size, which textSize reports in pixels.
                    Log.d(
                        "Session rate 1",
                        fragment.mBinding.tvSessionRate1.textSize.toString()
                    )
                }
            }
            // Rate2 is sized relative to Rate1. tvSessionRate1's pixel size divided by
            // scaledDensity, rounded, becomes the auto-size maximum. Example: 42 px at
            // scaledDensity 3.0 gives 14, so Rate2 auto-sizes between 12 and 14 dp in 2 dp steps.
            // The derived maximum must exceed the minimum of 12, because the auto-size call throws
            // IllegalArgumentException when the maximum is not above the minimum.
            if (value.data!!.containsKey("Rate2") && !TextUtils.isEmpty(value.get("Rate2", String::class.java))) {
                val textSize = fragment.mBinding.tvSessionRate1.textSize
                val textSizeTwelve =
                    (textSize / fragment.mContext!!.resources.displayMetrics.scaledDensity).roundToInt()
                fragment.mBinding.tvSessionRate2.text = value.get("Rate2", String::class.java)
                TextViewCompat
                    .setAutoSizeTextTypeUniformWithConfiguration(fragment.mBinding.tvSessionRate2, 12, textSizeTwelve, 2, TypedValue.COMPLEX_UNIT_DIP)
            }
            // The open, minimum and maximum session values are each written only when present and
            // non-empty.
            if (value.data!!.containsKey("OpenSession")) {
                val openSession = value.get("OpenSession", String::class.java)
                if (!TextUtils.isEmpty(openSession)) {
                    fragment.mBinding.tvOpenSession.text = openSession
                }
            }
            if (value.data!!.containsKey("MinSession")) {
                val minSession = value.get("MinSession", String::class.java)
                if (!TextUtils.isEmpty(minSession)) {
                    fragment.mBinding.tvMinSession.text = minSession
                }
            }
            if (value.data!!.containsKey("MaxSession")) {
                val maxSession = value.get("MaxSession", String::class.java)
                if (!TextUtils.isEmpty(maxSession)) {
                    fragment.mBinding.tvMaxSession.text = maxSession
                }
            }
        }
    }

    /**
     * Writes Ball and Run into tvBallsFirst and tvRunsFirst; bindBallOutcomes does the same for
     * the second pair. Empty or missing values keep the old text.
     */
    private fun bindBallLabels(value: Any?, error: FirebaseFirestoreException?) {
        val value = value as DocumentSnapshot?
        if (error != null) {
            Toast.makeText(fragment.requireContext(), "Error While Loading !$error", Toast.LENGTH_LONG).show()
        } else if (value != null && value.exists()) {
            if (value.data!!.containsKey("Ball")) {
                val ball = value.get("Ball", String::class.java)
                if (!TextUtils.isEmpty(ball)) {
                    fragment.mBinding.tvBallsFirst.text = ball
                }
            }
            if (value.data!!.containsKey("Run")) {
                val run = value.get("Run", String::class.java)
                if (!TextUtils.isEmpty(run)) {
                    fragment.mBinding.tvRunsFirst.text = run
                }
            }
        }
    }

    /**
     * Fills the Lambi block. The rate sizing follows bindSessionInfo, but the visibility rule for
     * the name differs.
     */
    private fun bindLambiInfo(value: Any?, error: FirebaseFirestoreException?) {
        val value = value as DocumentSnapshot?
        if (error != null) {
            Toast.makeText(fragment.requireContext(), "Error While Loading !$error", Toast.LENGTH_LONG).show()
        } else if (value != null && value.exists()) {
            if (value.data!!.containsKey("Lambi1")) {
                val lambi1 = value.get("Lambi1", String::class.java)
                if (!TextUtils.isEmpty(lambi1)) {
                    fragment.mBinding.tvLambiRate1.text = lambi1
                    fragment.mBinding.tvLambiRate1.textSize
                }
            }
            if (value.data!!.containsKey("Lambi2")) {
                val lambi2 = value.get("Lambi2", String::class.java)
                if (!TextUtils.isEmpty(lambi2)) {
                    // As for session Rate2, the maximum comes from tvLambiRate1's pixel size
                    // divided by scaledDensity and rounded, here with a minimum of 14. Example: 48
                    // px at 3.0 gives 16, so the sizes are 14 and 16 dp. The derived maximum must
                    // be above 14.
                    val textSize = fragment.mBinding.tvLambiRate1.textSize
                    val textSizeTwelve =
                        (textSize / fragment.mContext!!.resources.displayMetrics.scaledDensity).roundToInt()
                    fragment.mBinding.tvLambiRate2.text = lambi2
                    TextViewCompat
                        .setAutoSizeTextTypeUniformWithConfiguration(fragment.mBinding.tvLambiRate2, 14, textSizeTwelve, 2, TypedValue.COMPLEX_UNIT_DIP)
                }
            }
            // LambiName is written even when empty or null; String.format turns null into "null".
            // TextUtils.isEmpty(null) is true, so the layout is hidden in that case. A missing key
            // also hides layoutLambi, unlike SessionName, where a missing key leaves visibility
            // alone.
            if (value.data!!.containsKey("LambiName")) {
                val lambiName = value.get("LambiName", String::class.java)
                fragment.mBinding.tvLambiName.text = String.format("%s", lambiName)
                if (!TextUtils.isEmpty(lambiName)) {
                    fragment.mBinding.layoutLambi.visibility = View.VISIBLE
                } else {
                    fragment.mBinding.layoutLambi.visibility = View.GONE
                }
            } else {
                fragment.mBinding.layoutLambi.visibility = View.GONE
            }
            // The three range values have no emptiness check, so an empty or null value clears its
            // view.
            if (value.data!!.containsKey("OpenLambi")) {
                fragment.mBinding.tvOpenLambi.text = value.get("OpenLambi", String::class.java)
            }
            if (value.data!!.containsKey("MinLambi")) {
                fragment.mBinding.tvMinLambi.text = value.get("MinLambi", String::class.java)
            }
            if (value.data!!.containsKey("MaxLambi")) {
                fragment.mBinding.tvMaxLambi.text = value.get("MaxLambi", String::class.java)
            }
        }
    }

    /**
     * Second pair of ball and run labels, following the same rules as bindBallLabels.
     */
    private fun bindBallOutcomes(value: Any?, error: FirebaseFirestoreException?) {
        val value = value as DocumentSnapshot?
        if (error != null) {
            Toast.makeText(fragment.requireContext(), "Error While Loading !$error", Toast.LENGTH_LONG).show()
        } else if (value != null && value.exists()) {
            if (value.data!!.containsKey("Ball")) {
                val ball = value.get("Ball", String::class.java)
                if (!TextUtils.isEmpty(ball)) {
                    fragment.mBinding.tvBallsSecond.text = ball
                }
            }
            if (value.data!!.containsKey("Run")) {
                val run = value.get("Run", String::class.java)
                if (!TextUtils.isEmpty(run)) {
                    fragment.mBinding.tvRunsSecond.text = run
                }
            }
        }
    }

    /**
     * Shows the latest ball result and builds the phrase to speak. The raw BallByBall text goes on
     * screen first and is copied into fragment.adMessage. Known codes then replace the screen text
     * with a short label and adMessage with a spoken phrase. Codes such as "WD + 4", "No + 1" or
     * "It's Wicket!!!" change only the phrase, so their raw text stays visible.
     */
    private fun bindBallByBall(value: Any?, error: FirebaseFirestoreException?) {
        val value = value as DocumentSnapshot?
        if (error != null) {
            Toast.makeText(fragment.requireContext(), "Error While Loading !$error", Toast.LENGTH_LONG).show()
        } else if (value != null && value.exists() && value.data!!.containsKey("BallByBall") && value.data!!.containsKey("BallByBall")) {
            val bowlerName = value.get("BallByBall", String::class.java)
            val ball = value.get("BallByBall", String::class.java)
            fragment.mBinding.tvBallByBall.text = ball
            // fragment.adMessage doubles as the speech text and is overwritten on every snapshot
            // of this document.
            fragment.adMessage = fragment.mBinding.tvBallByBall.text.toString()
            // Map the ball result to a short label and the phrase to speak
            when (fragment.adMessage) {
                "BALL" -> {
                    // The screen keeps "BALL"; only the phrase changes.
                    fragment.adMessage = "Ball Start Ball"
                }
                "0 Run" -> {
                    fragment.mBinding.tvBallByBall.text = "0"
                    fragment.adMessage = "dot ball"
                }
                "1 Run" -> {
                    fragment.mBinding.tvBallByBall.text = "1"
                    fragment.adMessage = "One Run One"
                }
                "2 Run" -> {
                    fragment.mBinding.tvBallByBall.text = "2"
                    fragment.adMessage = "Two Run Two"
                }
                "3 Run" -> {
                    fragment.mBinding.tvBallByBall.text = "3"
                    fragment.adMessage = "Three Run"
                }
                "It's 6" -> {
                    // Example: "It's 6" shows "6-6-6" and, with sound on, speaks " Six Six Six";
                    // the leading space is part of the phrase.
                    fragment.mBinding.tvBallByBall.text = "6-6-6"
                    fragment.adMessage = " Six Six Six"
                }
                "It's 4" -> {
                    fragment.mBinding.tvBallByBall.text = "4-4-4"
                    fragment.adMessage = " Four Four Four"
                }
                "WD + 1" -> {
                    fragment.mBinding.tvBallByBall.text = "WD1"
                    fragment.adMessage = "Wide Plus one"
                }
                "WD + 2" -> {
                    fragment.mBinding.tvBallByBall.text = "WD2"
                    fragment.adMessage = "Wide Plus Two"
                }
                "WD + 4" -> {
                    fragment.adMessage = "Wide Plus Four"
                }
                "No + 1" -> {
                    fragment.adMessage = "No Ball Plus One"
                }
                "No + 2" -> {
                    fragment.adMessage = "No Ball Plus Two"
                }
                "No + 4" -> {
                    fragment.adMessage = "No Ball Plus Four"
                }
                "No + 6" -> {
                    fragment.adMessage = "No Ball Plus Six"
                }
                "It's Wicket!!!" -> {
                    fragment.adMessage = "It's Wicket"
                }
                "1 + Wicket" -> {
                    fragment.adMessage = "One Plus Wicket"
                }
                else -> {
                    // Unmatched text is spoken as is. For "Over Complete" or "Over" after
                    // trimming, a FragmentRunnable with mode 1 is also posted to the main looper
                    // after fragment.delayMillis. The delay is read now, so a later change to
                    // delayMillis does not affect a run already posted.
                    if (fragment.adMessage!!.trim() == "Over Complete" || fragment.adMessage!!.trim() == "Over") {
                        Handler(Looper.getMainLooper()).postDelayed(FragmentRunnable(fragment, 1), fragment.delayMillis)
                    }
                }
            }
            // Speech happens only when fragment.isSoundOff is true. QUEUE_FLUSH lets the newest
            // ball cut off the previous phrase.
            if (fragment.isSoundOff) {
                fragment.tts!!.speak(fragment.adMessage, TextToSpeech.QUEUE_FLUSH, null, null)
            }
            // Same single-size configuration as the favourite team label: 20 to 35 dp with a 20 dp
            // step leaves only 20 dp.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(fragment.mBinding.tvBallByBall, 20, 35, 20, TypedValue.COMPLEX_UNIT_DIP)
        }
    }

    /**
     * Fills the six recent-ball slots, Ball1 to Ball6, each handled on its own with the same rule:
     * "W" in colorRed, "6" or "4" in colorPrimaryDark, and anything else in colorBlack. A missing
     * key leaves its slot untouched.
     */
    private fun bindBallColors(value: Any?, error: FirebaseFirestoreException?) {
        val value = value as DocumentSnapshot?
        if (error != null) {
            Toast.makeText(fragment.requireContext(), "Error While Loading !$error", Toast.LENGTH_LONG).show()
        } else if (value != null && value.exists()) {
            if (value.data!!.containsKey("Ball1")) {
                // The template turns a null value into "null", which is non-empty and so gets the
                // auto-size and black colour. An empty string clears the text but keeps the slot's
                // previous colour.
                val ball1 = "${value.get("Ball1", String::class.java)}"
                fragment.mBinding.tvBall1.text = ball1
                if (!TextUtils.isEmpty(ball1)) {
                    TextViewCompat
                        .setAutoSizeTextTypeUniformWithConfiguration(fragment.mBinding.tvBall1, 8, 16, 2, TypedValue.COMPLEX_UNIT_DIP)
                    // Matching is exact and case-sensitive, so "w" or "4 " falls through to black.
                    if ("W" == ball1) {
                        fragment.mBinding.tvBall1.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorRed
                            )
                        )
                    } else if ("6" == ball1 || "4" == ball1) {
                        fragment.mBinding.tvBall1.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorPrimaryDark
                            )
                        )
                    } else {
                        fragment.mBinding.tvBall1.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorBlack
                            )
                        )
                    }
                }
            }
            // Ball2 to Ball6 repeat the Ball1 steps for their own views, so a colour or size
            // change must be applied to all six blocks.
            if (value.data!!.containsKey("Ball2")) {
                val ball2 = "${value.get("Ball2", String::class.java)}"
                fragment.mBinding.tvBall2.text = ball2
                if (!TextUtils.isEmpty(ball2)) {
                    TextViewCompat
                        .setAutoSizeTextTypeUniformWithConfiguration(fragment.mBinding.tvBall2, 8, 16, 2, TypedValue.COMPLEX_UNIT_DIP)
                    if ("W" == ball2) {
                        fragment.mBinding.tvBall2.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorRed
                            )
                        )
                    } else if ("6" == ball2 || "4" == ball2) {
                        fragment.mBinding.tvBall2.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorPrimaryDark
                            )
                        )
                    } else {
                        fragment.mBinding.tvBall2.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorBlack
                            )
                        )
                    }
                }
            }
            if (value.data!!.containsKey("Ball3")) {
                val ball3 = "${value.get("Ball3", String::class.java)}"
                fragment.mBinding.tvBall3.text = ball3
                if (!TextUtils.isEmpty(ball3)) {
                    TextViewCompat
                        .setAutoSizeTextTypeUniformWithConfiguration(fragment.mBinding.tvBall3, 8, 16, 2, TypedValue.COMPLEX_UNIT_DIP)
                    if ("W" == ball3) {
                        fragment.mBinding.tvBall3.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorRed
                            )
                        )
                    } else if ("6" == ball3 || "4" == ball3) {
                        fragment.mBinding.tvBall3.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorPrimaryDark
                            )
                        )
                    } else {
                        fragment.mBinding.tvBall3.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorBlack
                            )
                        )
                    }
                }
            }
            if (value.data!!.containsKey("Ball4")) {
                val ball4 = "${value.get("Ball4", String::class.java)}"
                fragment.mBinding.tvBall4.text = ball4
                if (!TextUtils.isEmpty(ball4)) {
                    TextViewCompat
                        .setAutoSizeTextTypeUniformWithConfiguration(fragment.mBinding.tvBall4, 8, 16, 2, TypedValue.COMPLEX_UNIT_DIP)
                    if ("W" == ball4) {
                        fragment.mBinding.tvBall4.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorRed
                            )
                        )
                    } else if ("6" == ball4 || "4" == ball4) {
                        fragment.mBinding.tvBall4.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorPrimaryDark
                            )
                        )
                    } else {
                        fragment.mBinding.tvBall4.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorBlack
                            )
                        )
                    }
                }
            }
            if (value.data!!.containsKey("Ball5")) {
                val ball5 = "${value.get("Ball5", String::class.java)}"
                fragment.mBinding.tvBall5.text = ball5
                if (!TextUtils.isEmpty(ball5)) {
                    TextViewCompat
                        .setAutoSizeTextTypeUniformWithConfiguration(fragment.mBinding.tvBall5, 8, 16, 2, TypedValue.COMPLEX_UNIT_DIP)
                    if ("W" == ball5) {
                        fragment.mBinding.tvBall5.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorRed
                            )
                        )
                    } else if ("6" == ball5 || "4" == ball5) {
                        fragment.mBinding.tvBall5.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorPrimaryDark
                            )
                        )
                    } else {
                        fragment.mBinding.tvBall5.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorBlack
                            )
                        )
                    }
                }
            }
            if (value.data!!.containsKey("Ball6")) {
                val ball6 = "${value.get("Ball6", String::class.java)}"
                fragment.mBinding.tvBall6.text = ball6
                if (!TextUtils.isEmpty(ball6)) {
                    TextViewCompat
                        .setAutoSizeTextTypeUniformWithConfiguration(fragment.mBinding.tvBall6, 8, 16, 2, TypedValue.COMPLEX_UNIT_DIP)
                    if ("W" == ball6) {
                        fragment.mBinding.tvBall6.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorRed
                            )
                        )
                    } else if ("6" == ball6 || "4" == ball6) {
                        fragment.mBinding.tvBall6.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorPrimaryDark
                            )
                        )
                    } else {
                        fragment.mBinding.tvBall6.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorBlack
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads match-level details into a fresh AdManager and sets the live and upcoming flags used
     * by the team colour table. It then names both teams on screen and in the toolbar, and finally
     * loads flag images or calls applyPlayerIcons.
     */
    private fun bindMatchDetails(value: Any?, error: FirebaseFirestoreException?) {
        val value = value as DocumentSnapshot?
        if (error != null) {
            Toast.makeText(fragment.requireContext(), "Error While Loading !$error", Toast.LENGTH_LONG).show()
        } else {
            if (value!!.exists()) {
                // A new AdManager replaces the previous one on every snapshot. Any field whose key
                // is absent therefore holds what AdManager's constructor gives it, not the last
                // value received.
                fragment.adManager = AdManager()
                val dataMatchDetails = value.data!!
                if (dataMatchDetails.containsKey("MatchDetail")) { fragment.adManager!!.matchDetail = value.get("MatchDetail", String::class.java) }
                if (value.data!!.containsKey("MatchOver")) { fragment.adManager!!.matchOver = value.get("MatchOver", String::class.java) }
                if (value.data!!.containsKey("Team1")) { fragment.adManager!!.team1 = value.get("Team1", String::class.java) }
                if (value.data!!.containsKey("Team2")) { fragment.adManager!!.team2 = value.get("Team2", String::class.java) }
                // IsShowFlag is asserted non-null when present. It decides between the flag images
                // and applyPlayerIcons below.
                if (value.data!!.containsKey("IsShowFlag")) { fragment.adManager!!.isShowFlag = value.get("IsShowFlag", Boolean::class.java)!! }
                if (value.data!!.containsKey("MatchStatus")) {
                    val MatchStatus = "${value.get("MatchStatus", String::class.java)}"
                    // Example: "LIVE" sets isCustomAdShown true and isDataLoaded false, "UPCOMING"
                    // does the reverse, and any other status sets both false. Without the key,
                    // both flags keep their previous values. They are not applied to the colours
                    // here and take effect on the next kind 1, kind 2 or innings snapshot.
                    fragment.isCustomAdShown = MatchStatus == "LIVE"
                    fragment.isDataLoaded = MatchStatus == "UPCOMING"
                }
                if (value.data!!.containsKey("IsToss")) {
                    // isToss ends up true only for a stored true; a missing key, null or false all
                    // give false.
                    fragment.adManager!!.isToss = value.get("IsToss", Boolean::class.java) == true
                } else {
                    fragment.adManager!!.isToss = false
                }
                // A null team name shows as empty text in these views, while the toolbar template
                // below renders it as "null".
                fragment.mBinding.tvTeam1Name.text = fragment.adManager!!.team1
                fragment.mBinding.tvTeam2Name.text = fragment.adManager!!.team2
                // The toolbar title changes only while the fragment has an activity, which is cast
                // to LiveScoreActivity. Example title: "Team A Vs Team B".
                if (fragment.activity != null) {
                    (fragment.activity as LiveScoreActivity?)!!.changeToolBarText("${fragment.adManager!!.team1} Vs ${fragment.adManager!!.team2}")
                }
                // 1 to 20 dp in 2 dp steps lets long team names shrink a long way; the preset
                // sizes are 1, 3 and so on up to 19 dp.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(fragment.mBinding.tvTeam1Name, 1, 20, 2, TypedValue.COMPLEX_UNIT_DIP)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(fragment.mBinding.tvTeam2Name, 1, 20, 2, TypedValue.COMPLEX_UNIT_DIP)
                // With flags on, each flag is read from FlagIcon/<team name>.png in the default
                // Storage bucket and loaded by Glide with a placeholder. The early return then
                // skips applyPlayerIcons.
                if (fragment.adManager!!.isShowFlag) {
                    val TeamFlag: StorageReference = FirebaseStorage.getInstance().reference.child("FlagIcon/${fragment.adManager!!.team1}.png")
                    val Team2Flag: StorageReference = FirebaseStorage.getInstance().reference.child("FlagIcon/${fragment.adManager!!.team2}.png")
                    Glide.with(fragment.mContext!!).load(TeamFlag).placeholder(R.drawable.ic_place_holder_match)
                        .into(fragment.mBinding.ivTeam1Flag)
                    Glide.with(fragment.mContext!!).load(Team2Flag).placeholder(R.drawable.ic_place_holder_match)
                        .into(fragment.mBinding.ivTeam2Flag)
                    return
                }
                println("IsShow Flag Condition Else==>")
            }
        }
        // Reached on error, on a missing document and when isShowFlag is false, so
        // applyPlayerIcons runs in each of those cases.
        fragment.applyPlayerIcons()
    }

    /**
     * Fallback handler for any unlisted kind. It records the current innings from IsFirstInning
     * and recolours the team rows with the same table as kinds 1 and 2, so an innings change shows
     * without waiting for a new score.
     */
    private fun bindInningsColors(value: Any?, error: FirebaseFirestoreException?) {
        val value = value as DocumentSnapshot?
        if (error != null) {
            Toast.makeText(fragment.requireContext(), "Error While Loading !$error", Toast.LENGTH_LONG).show()
        } else if (value != null && value.exists()) {
            if (value.data!!.containsKey("IsFirstInning")) {
                // The plain cast requires IsFirstInning to be a stored boolean. A missing key
                // leaves isBannerVisible unchanged before the table runs.
                fragment.isBannerVisible = value.get("IsFirstInning") as Boolean
            }
            // Live match: the first innings highlights team 1 and the second innings team 2, each
            // only once its own score document has arrived.
            if (fragment.isCustomAdShown) {
                if (fragment.isBannerVisible) {
                    if (fragment.isAdShown) {
                        fragment.mBinding.tvTeam1Name.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!, R.color.colorTextEnabled
                            )
                        )
                        fragment.mBinding.tvTeam1Score.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorTextScoreEnabled
                            )
                        )
                        fragment.mBinding.tvTeam1Over.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!, R.color.colorTextOverEnabled
                            )
                        )
                    }
                    if (fragment.isLiveAdLoaded) {
                        fragment.mBinding.tvTeam2Name.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorTextDisabled
                            )
                        )
                        fragment.mBinding.tvTeam2Score.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorTextDisabled
                            )
                        )
                        fragment.mBinding.tvTeam2Over.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorTextDisabled
                            )
                        )
                    }
                } else {
                    if (fragment.isLiveAdLoaded) {
                        fragment.mBinding.tvTeam2Name.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!, R.color.colorTextEnabled
                            )
                        )
                        fragment.mBinding.tvTeam2Score.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorTextScoreEnabled
                            )
                        )
                        fragment.mBinding.tvTeam2Over.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!, R.color.colorTextOverEnabled
                            )
                        )
                    }
                    if (fragment.isAdShown) {
                        fragment.mBinding.tvTeam1Name.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorTextDisabled
                            )
                        )
                        fragment.mBinding.tvTeam1Score.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorTextDisabled
                            )
                        )
                        fragment.mBinding.tvTeam1Over.setTextColor(
                            ContextCompat.getColor(
                                fragment.mContext!!,
                                R.color.colorTextDisabled
                            )
                        )
                    }
                }
            } else {
                // Not live: an upcoming match enables both rows, and any other recorded status
                // greys team 1 only.
                if (fragment.isDataLoaded) {
                    fragment.mBinding.tvTeam1Name.setTextColor(
                        ContextCompat.getColor(
                            fragment.mContext!!, R.color.colorTextEnabled
                        )
                    )
                    fragment.mBinding.tvTeam1Score.setTextColor(
                        ContextCompat.getColor(
                            fragment.mContext!!,
                            R.color.colorTextScoreEnabled
                        )
                    )
                    fragment.mBinding.tvTeam1Over.setTextColor(
                        ContextCompat.getColor(
                            fragment.mContext!!, R.color.colorTextOverEnabled
                        )
                    )
                    fragment.mBinding.tvTeam2Name.setTextColor(
                        ContextCompat.getColor(
                            fragment.mContext!!,
                            R.color.colorTextEnabled
                        )
                    )
                    fragment.mBinding.tvTeam2Score.setTextColor(
                        ContextCompat.getColor(
                            fragment.mContext!!,
                            R.color.colorTextScoreEnabled
                        )
                    )
                } else {
                    fragment.mBinding.tvTeam1Name.setTextColor(
                        ContextCompat.getColor(
                            fragment.mContext!!, R.color.colorTextDisabled
                        )
                    )
                    fragment.mBinding.tvTeam1Score.setTextColor(
                        ContextCompat.getColor(
                            fragment.mContext!!,
                            R.color.colorTextDisabled
                        )
                    )
                    fragment.mBinding.tvTeam1Over.setTextColor(
                        ContextCompat.getColor(
                            fragment.mContext!!,
                            R.color.colorTextDisabled
                        )
                    )
                    fragment.mBinding.tvTeam2Name.setTextColor(
                        ContextCompat.getColor(
                            fragment.mContext!!,
                            R.color.colorTextEnabled
                        )
                    )
                    fragment.mBinding.tvTeam2Score.setTextColor(
                        ContextCompat.getColor(
                            fragment.mContext!!,
                            R.color.colorTextScoreEnabled
                        )
                    )
                }
                // As in kinds 1 and 2, team 2's over colour is set to enabled after both non-live
                // cases.
                fragment.mBinding.tvTeam2Over.setTextColor(
                    ContextCompat.getColor(
                        fragment.mContext!!,
                        R.color.colorTextOverEnabled
                    )
                )
            }
        }
    }
}
