/*
 * Shows one match's details from a Firestore document under MatchList and keeps the screen live
 * while the fragment is started. onCreate builds the document reference from the hosting
 * activity's documentId extra, and initViews binds a RecyclerView to teamInfoItems. onStart and
 * onStop add and remove a snapshot listener whose callbacks all go to onMatchSnapshot. Each
 * snapshot rebuilds the two team squads in place inside the list the adapter holds, fills text
 * fields for series, date, venue, ground statistics and officials, and draws each team's recent
 * form as a row of small badges. showRecyclerView switches between the squad list and an empty
 * view when nothing can be listed or the document can't be read, and the team names are also
 * copied into the shared AdsConfig object.
 */
package app.infoboard

import adapter.InfoBoardAdapter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.telbevel.khailagailine.R
import utils.AppConstants.AdsConfig
import app.databinding.MatchDetailsBinding
import timber.log.Timber
import model.TeamInfoItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The lifecycle order matters here: onAttach sets context, onCreate sets documentReference, and
 * initViews sets mBinding and the adapter. All of these must happen before onStart attaches the
 * listener, because onMatchSnapshot uses mBinding, infoBoardParentAdapter and context.
 */
class InfoBoardFragment : BaseFragment() {

    /**
     * The adapter holds the same teamInfoItems instance, so that list is changed in place and
     * followed by notifyDataSetChanged instead of being replaced.
     */
    private lateinit var infoBoardParentAdapter: InfoBoardAdapter

    private lateinit var mBinding: MatchDetailsBinding
    /**
     * Read from the activity intent rather than fragment arguments; it stays null when the extra
     * is absent, which also leaves documentReference null.
     */
    private var documentId: String? = null
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * Null when there is no documentId; onStart dereferences it with !!, so a missing extra
     * surfaces there as a NullPointerException.
     */
    var documentReference: DocumentReference? = null
    /**
     * Kept so onStop can detach the listener; each onStart stores a fresh registration here.
     */
    private var matchRegistration: ListenerRegistration? = null
    /**
     * After a snapshot that carries TeamSquade with a map value, this holds exactly two items,
     * team 1 first and then team 2.
     */
    private var teamInfoItems = arrayListOf<TeamInfoItem>()
    /**
     * Reused across snapshots and cleared before each refill, so squads from an earlier snapshot
     * don't pile up.
     */
    private val team1Players = arrayListOf<String>()
    private val team2Players = arrayListOf<String>()
    /**
     * Shadows Fragment's own context property and is assigned in onAttach; reading it before
     * attach throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is used exactly as given: for example, documentId "abc" gives the path
        // "MatchList/abc/".
        documentId = requireActivity().intent.getStringExtra("documentId")
        if (documentId != null) {
            documentReference = firestore.document("MatchList/" + documentId + "/")
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so the snapshot handler can build views and load resources without calling
        // requireContext each time.
        this.context = context
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_info_board
    }

    override fun initViews() {
        // The generic binding from BaseFragment is cast to MatchDetailsBinding; a different
        // binding type would throw ClassCastException here.
        mBinding = getBinding() as MatchDetailsBinding
        val mLayoutManager = LinearLayoutManager(context)
        mBinding.recyclerViewBallByBall.layoutManager = mLayoutManager
        mBinding.recyclerViewBallByBall.itemAnimator = DefaultItemAnimator()
        // documentId!! throws if the activity was started without the extra. The adapter receives
        // the list instance that onMatchSnapshot later clears and refills.
        infoBoardParentAdapter = InfoBoardAdapter(context, teamInfoItems, documentId!!)
        mBinding.recyclerViewBallByBall.adapter = infoBoardParentAdapter
        // Nested scrolling is turned off, so the list doesn't handle nested scroll gestures
        // itself.
        mBinding.recyclerViewBallByBall.isNestedScrollingEnabled = false

    }

    /**
     * Empty overrides of BaseFragment hooks; this screen has no clicks, progress dialog or view
     * teardown of its own.
     */
    override fun setupClickListeners() {

    }

    override fun createProgressDialog() {

    }


    override fun onViewDestroyed() {

    }

    override fun onStart() {
        super.onStart()
        // Firestore first delivers the current document and then each change, invoking the
        // callback on the main thread, so UI updates in onMatchSnapshot need no thread switch.
        matchRegistration =
        documentReference!!.addSnapshotListener { documentSnapshot, e ->
            onMatchSnapshot(documentSnapshot, e)
        }
    }

    override fun onStop() {
        super.onStop()
        // Removing the listener stops updates into a stopped fragment and prevents a second
        // listener from stacking up on the next onStart.
        matchRegistration?.remove()
    }


    /**
     * Display Information.
     * @param documentSnapshot (DocumentSnapshot)
     * @param e (FirebaseFirestoreException)
     */
    fun onMatchSnapshot(
        documentSnapshot: DocumentSnapshot?,
        e: FirebaseFirestoreException?
    ) {
        // On a listener error the squad area falls back to the empty view. Text filled in by an
        // earlier snapshot stays as it was.
        if (e != null) {
            Timber.d("Error Document" + e)
            showRecyclerView(false)
            return
        }

        // The !! relies on Firestore passing a non-null snapshot whenever e is null. A document
        // that doesn't exist skips all parsing and ends at showRecyclerView(false) below.
        if (documentSnapshot!!.exists()) {
            try {
                // Non-null here because exists() returned true.
                val data = documentSnapshot.data
                var team1Name: String? = ""
                var team2Name: String? = ""
                // The squad lists are reset only when TeamSquade is present. Otherwise the
                // previous items remain in teamInfoItems while the recycler is hidden.
                if (data!!.containsKey("TeamSquade")) {

                    // All three lists are cleared together so the two TeamInfoItem entries and
                    // their player lists stay in step.
                    teamInfoItems.clear()
                    team1Players.clear()
                    team2Players.clear()
                    if (documentSnapshot.data!!.containsKey("Team1")) {
                        // Without a Team1 key the name stays "" for the list item. If getString
                        // returns null, toString() stores the text "null" in AdsConfig.
                        team1Name = documentSnapshot.getString("Team1")
                        AdsConfig.team1Name =
                            team1Name.toString()
                    }
                    if (documentSnapshot.data!!.containsKey("Team2")) {
                        team2Name = documentSnapshot.getString("Team2")
                        AdsConfig.team2Name =
                            team2Name.toString()
                    }

                    // A null field yields null and leads to the empty view. A value that isn't a
                    // HashMap throws ClassCastException, which the IndexOutOfBoundsException
                    // handler below does not catch.
                    val documentKeys =
                        documentSnapshot["TeamSquade"] as HashMap<String, Any>?

                    if (documentKeys != null) {
                        val team1Squads = documentKeys["Team1"]
                        val team2Squads = documentKeys["Team2"]

                        if (team1Squads != null) {
                            // Squads are comma-separated strings, and split keeps whitespace. For
                            // example, "Ann, Bo," yields "Ann", " Bo" and an empty name.
                            val teamSquad1 = team1Squads.toString()
                            if (!TextUtils.isEmpty(teamSquad1)) {
                                val teamSquad1List = teamSquad1.split(",")
                                team1Players.addAll(teamSquad1List)
                            }

                        }

                        if (team2Squads != null) {
                            val teamSquad2 = team2Squads.toString()
                            if (!TextUtils.isEmpty(teamSquad2)) {
                                val teamSquad2List = teamSquad2.split(",")
                                team2Players.addAll(teamSquad2List)
                            }

                        }

                        // Two items are always added in fixed order, team 1 then team 2, even when
                        // one squad is empty.
                        val team1Item = TeamInfoItem()
                        val team2Item = TeamInfoItem()

                        team1Item.setName(team1Name)
                        team1Item.setPlayers(team1Players)

                        teamInfoItems.add(team1Item)

                        team2Item.setName(team2Name)
                        team2Item.setPlayers(team2Players)

                        teamInfoItems.add(team2Item)


                        // The recycler appears when either team has at least one entry. Splitting
                        // a non-empty string always gives one element or more, so any non-empty
                        // squad string counts.
                        if (team1Players.size > 0 || team2Players.size > 0) {
                            showRecyclerView(true)
                            infoBoardParentAdapter.notifyDataSetChanged()
                        } else {
                            showRecyclerView(false)
                        }
                    } else {
                        showRecyclerView(false)
                    }


                } else {
                    showRecyclerView(false)
                }

                // Series and NoOfMatch are touched only when their key exists. If a later snapshot
                // drops the key, the earlier text stays on screen.
                if (documentSnapshot.data!!.containsKey("Series")) {
                    val series = documentSnapshot.getString("Series")
                    if (TextUtils.isEmpty(series))
                        mBinding.txtSeries.text = ""
                    else
                        mBinding.txtSeries.text = series
                }
                if (documentSnapshot.data!!.containsKey("NoOfMatch")) {
                    val noOfMatch = documentSnapshot.getString("NoOfMatch")
                    if (TextUtils.isEmpty(noOfMatch)) mBinding.txtNoOfMatch.text = ""
                    else
                        mBinding.txtNoOfMatch.text = noOfMatch
                }

                if (documentSnapshot.data!!.containsKey("MatchDate")) {
                    // A key that is present but holds null makes date!! throw
                    // NullPointerException, and the handler below doesn't catch it.
                    val date = documentSnapshot.getLong("MatchDate")
                    val mtDate = java.lang.Long.valueOf(date!!)

                    // Worked example: a stored 90 becomes 90,000 ms after the epoch and is
                    // formatted in the device's default time zone. The pattern gives text such as
                    // "05 March, 7:30 PM", with English month names whatever the device locale is.
                    val format = SimpleDateFormat("dd MMMM, h:mm a", Locale.ENGLISH)
                    val calendar = Calendar.getInstance(Locale.ENGLISH)

                    // The stored match date is in seconds
                    calendar.timeInMillis = mtDate * 1000L
                    val matchDate = format.format(calendar.time)
                    mBinding.txtMatchDate.text = matchDate
                } else {
                    mBinding.txtMatchDate.text = ""
                }

                // An empty or absent venue hides the detail text but keeps its space (INVISIBLE).
                // The txtVenue label is shown regardless.
                if (documentSnapshot.data!!.containsKey("Venue")) {
                    val venue = documentSnapshot.getString("Venue")
                    if (TextUtils.isEmpty(venue)) {
                        mBinding.txtVenueDetail.visibility = View.INVISIBLE
                        mBinding.txtVenueDetail.text = ""
                    } else {
                        mBinding.txtVenueDetail.visibility = View.VISIBLE
                        mBinding.txtVenueDetail.text = venue
                    }
                } else {
                    mBinding.txtVenueDetail.visibility = View.INVISIBLE
                }
                mBinding.txtVenue.visibility = View.VISIBLE
                mBinding.cardTeamB.visibility = View.VISIBLE



                // Stays "" when the key is absent; that value feeds the combined check after the
                // second-innings block.
                var avgFirstInnings: String? = ""
                if (documentSnapshot.data!!.containsKey("Avg1stInnings")) {
                    avgFirstInnings =
                        documentSnapshot.getString("Avg1stInnings")
                    if (TextUtils.isEmpty(avgFirstInnings)) mBinding.txtAvg1stInnings.text = ""
                    else {
                        // The summary card is made visible as soon as either average has text.
                        mBinding.cardMatchSummary.visibility = View.VISIBLE
                        mBinding.txtAvg1stInnings.text = avgFirstInnings
                    }
                } else {
                    mBinding.txtAvg1stInnings.text = ""
                }

                // When toss or MOM text is present, its row is made visible. An empty value only
                // clears the text and leaves the row's visibility as it was.
                if (documentSnapshot.data!!.containsKey("TossInfo")) {
                    val toss = documentSnapshot.getString("TossInfo")
                    if (TextUtils.isEmpty(toss)) mBinding.txtTossInfo.text = ""
                    else {
                        mBinding.linearCommentary.visibility = View.VISIBLE
                        mBinding.txtTossInfo.text = toss
                    }
                }
                if (documentSnapshot.data!!.containsKey("MOM")) {
                    val mom = documentSnapshot.getString("MOM")
                    if (TextUtils.isEmpty(mom)) mBinding.txtMom.text = ""
                    else {
                        mBinding.linearExtras.visibility = View.VISIBLE
                        mBinding.txtMom.text = mom
                    }

                }
                var avgSecondInning: String? = ""
                if (documentSnapshot.data!!.containsKey("Avg2ndInnings")) {
                    avgSecondInning =
                        documentSnapshot.getString("Avg2ndInnings")
                    if (TextUtils.isEmpty(avgSecondInning)) mBinding.txtAvg2ndInnings.text = ""
                    else {
                        mBinding.cardMatchSummary.visibility = View.VISIBLE
                        mBinding.txtAvg2ndInnings.text = avgSecondInning
                    }
                }

                if (TextUtils.isEmpty(avgFirstInnings) && TextUtils.isEmpty(avgSecondInning)) {
                    mBinding.cardMatchSummary.visibility = View.VISIBLE
                }
                // Every statistics and officials row from here to Referee ends up VISIBLE on every
                // branch; only the text changes. The text is cleared when the field exists but is
                // empty, and left unchanged when the key is absent.
                var highestTotal: String? = ""
                if (documentSnapshot.data!!.containsKey("HighestTotal")) {
                    highestTotal = documentSnapshot.getString("HighestTotal")
                    if (TextUtils.isEmpty(highestTotal)) {
                        mBinding.linearPartnership.visibility = View.VISIBLE
                        mBinding.txtHighestTotal.text = ""
                    } else {
                        mBinding.linearPartnership.visibility = View.VISIBLE
                        mBinding.txtHighestTotal.text = highestTotal
                    }
                } else {
                    mBinding.linearPartnership.visibility = View.VISIBLE
                }
                var lowestTotal: String? = ""
                if (documentSnapshot.data!!.containsKey("LowestTotal")) {
                    lowestTotal = documentSnapshot.getString("LowestTotal")
                    if (TextUtils.isEmpty(lowestTotal)) {
                        mBinding.linearBowling.visibility = View.VISIBLE
                        mBinding.txtLowestTotal.text = ""
                    } else {
                        mBinding.linearBowling.visibility = View.VISIBLE
                        mBinding.txtLowestTotal.text = lowestTotal
                    }

                } else {
                    mBinding.linearBowling.visibility = View.VISIBLE
                }
                var highestChased: String? = ""

                if (documentSnapshot.data!!.containsKey("HighestChased")) {
                    highestChased = documentSnapshot.getString("HighestChased")
                    // An empty HighestChased clears the text an earlier snapshot set.
                    // The row stays visible either way.
                    if (TextUtils.isEmpty(highestChased)) {
                        mBinding.linearInningsOne.visibility = View.VISIBLE
                        mBinding.txtHighestChased.text = ""
                    } else {
                        mBinding.linearInningsOne.visibility = View.VISIBLE
                        mBinding.txtHighestChased.text = highestChased
                    }
                } else {
                    mBinding.linearInningsOne.visibility = View.VISIBLE
                }
                var lowestDefence: String? = ""
                if (documentSnapshot.data!!.containsKey("LowestDefended")) {
                    lowestDefence = documentSnapshot.getString("LowestDefended")
                    // As with HighestChased, an empty LowestDefended clears the previous text.
                    if (TextUtils.isEmpty(lowestDefence)) {
                        mBinding.linearFallOfWickets.visibility = View.VISIBLE
                        mBinding.txtLowestDefended.text = ""
                    } else {
                        mBinding.linearFallOfWickets.visibility = View.VISIBLE
                        mBinding.txtLowestDefended.text = lowestDefence
                    }
                } else {
                    mBinding.linearFallOfWickets.visibility = View.VISIBLE
                }
                // These two sections are shown on every successful parse, independent of any
                // field.
                mBinding.linearInningsTwo.visibility = View.VISIBLE
                mBinding.linearStats.visibility = View.VISIBLE


                if (documentSnapshot.data!!.containsKey("Head2Head")) {
                    val headToHead = documentSnapshot.getString("Head2Head")
                    if (TextUtils.isEmpty(headToHead)) {
                        mBinding.linearHeader.visibility = View.VISIBLE
                        mBinding.txtHead2Head.text = ""
                    } else {
                        mBinding.linearHeader.visibility = View.VISIBLE
                        mBinding.txtHead2Head.text = headToHead
                    }
                } else {
                    mBinding.linearHeader.visibility = View.VISIBLE
                }
                if (documentSnapshot.data!!.containsKey("Umpire")) {
                    val umpire = documentSnapshot.getString("Umpire")
                    if (TextUtils.isEmpty(umpire)) {
                        mBinding.linearSquad.visibility = View.VISIBLE
                        mBinding.txtUmpire.text = ""
                    } else {
                        mBinding.linearSquad.visibility = View.VISIBLE
                        mBinding.txtUmpire.text = umpire
                    }

                } else {
                    mBinding.linearSquad.visibility = View.VISIBLE
                }
                if (documentSnapshot.data!!.containsKey("ThirdUmpire")) {
                    val thUmpire = documentSnapshot.getString("ThirdUmpire")
                    if (TextUtils.isEmpty(thUmpire)) {
                        mBinding.linearThirdUmpire.visibility = View.VISIBLE
                        mBinding.txtThirdUmpire.text = ""
                    } else {
                        mBinding.linearThirdUmpire.visibility = View.VISIBLE
                        mBinding.txtThirdUmpire.text = thUmpire
                    }
                } else {
                    mBinding.linearThirdUmpire.visibility = View.VISIBLE
                }
                if (documentSnapshot.data!!.containsKey("Referee")) {
                    val referee = documentSnapshot.getString("Referee")
                    if (TextUtils.isEmpty(referee)) {
                        mBinding.linearReferee.visibility = View.VISIBLE
                        mBinding.txtReferee.text = ""
                    } else {
                        mBinding.linearReferee.visibility = View.VISIBLE
                        mBinding.txtReferee.text = referee
                    }
                } else {
                    mBinding.linearReferee.visibility = View.VISIBLE
                }


                // Ends up true when TeamForm is missing, is null, or holds two empty forms; it
                // decides whether txtMatchStatus is shown at the end.
                var isHideTeamForm = false
                if (documentSnapshot.data!!.containsKey("IsToss")) {
                    val isToss = documentSnapshot.getBoolean("IsToss")!!

                }
                if (documentSnapshot.data!!.containsKey("TeamForm")) {
                    val documentKeys =
                        documentSnapshot["TeamForm"] as HashMap<String, Any>?

                    if (documentKeys != null) {

                        // Absent name entries leave the earlier team name text in place; present
                        // values are shown through toString().
                        val team1Name = documentKeys["NameTeam1"]
                        val team2Name = documentKeys["NameTeam2"]
                        val team1Form = documentKeys["FormTeam1"]
                        val team2Form = documentKeys["FormTeam2"]
                        var isTeam1FormEmpty = false
                        var isTeam2FormEmpty = false
                        if (team1Name != null) {
                            val teamNameTeam1 = team1Name.toString()
                            if (TextUtils.isEmpty(teamNameTeam1)) mBinding.txtTeam1Name.text = ""
                            else {
                                mBinding.txtTeam1Name.text = teamNameTeam1
                            }

                        }

                        if (team2Name != null) {
                            val teamNameTeam2 = team2Name.toString()
                            if (TextUtils.isEmpty(teamNameTeam2)) mBinding.txtTeam2Name.text = ""
                            else {
                                mBinding.txtTeam2Name.text = teamNameTeam2
                            }

                        }

                        if (team1Form != null) {
                            val teamForm1 = team1Form.toString()

                            if (!TextUtils.isEmpty(teamForm1)) {
                                val headerList = ArrayList<String>()

                                headerList.clear()

                                // Old badges are removed only when a non-empty form arrives. An
                                // empty or missing form hides linearTarget but leaves its previous
                                // children in linearOvers.
                                mBinding.linearOvers.removeAllViews()

                                // Example: "W,L,W" produces three badges reading W, L and W, in
                                // stored order.
                                val teamForm1List = teamForm1.split(",")


                                headerList.addAll(teamForm1List)

                                if (headerList.size > 0) {

                                    mBinding.linearTarget.setVisibility(View.VISIBLE)

                                    for (i in headerList.indices) {

                                        // Each badge gets its own horizontal LinearLayout wrapper.
                                        // Because addView receives no params, linearOvers gives
                                        // the wrapper its default layout params.
                                        val hLayout = LinearLayout(requireContext())
                                        val hView: LinearLayout.LayoutParams
                                        hView = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        // Margins, width and height are raw pixels, not dp, so a
                                        // badge's physical size depends on screen density.
                                        hView.setMargins(10, 5, 10, 5)
                                        val rowTextType = MaterialTextView(context)

                                        rowTextType.text = headerList[i]

                                        // The bundled font and background drawable are loaded once
                                        // for each badge.
                                        rowTextType.typeface = ResourcesCompat.getFont(
                                            context,
                                            R.font.montserrat_medium
                                        )
                                        rowTextType.background = ContextCompat.getDrawable(
                                            context,
                                            R.drawable.bg_rounded_team_form_gradient
                                        )
                                        rowTextType.maxLines = 1
                                        rowTextType.textSize = 15f
                                        rowTextType.width = 80
                                        rowTextType.height = 80
                                        rowTextType.gravity = Gravity.CENTER

                                        rowTextType.setTextColor(
                                            context.resources.getColor(
                                                R.color.colorWhite,
                                                context.theme
                                            )
                                        )

                                        hLayout.orientation = LinearLayout.HORIZONTAL
                                        hLayout.addView(rowTextType)

                                        // Setting params after addView is allowed; the layout is
                                        // redone with these margins on the next pass.
                                        rowTextType.layoutParams = hView

                                        mBinding.linearOvers.addView(hLayout)

                                    }
                                } else {

                                    mBinding.linearTarget.setVisibility(View.GONE)
                                    isTeam1FormEmpty = true
                                }
                            } else {

                                mBinding.linearTarget.setVisibility(View.GONE)
                                isTeam1FormEmpty = true
                            }
                        } else {

                            mBinding.linearTarget.setVisibility(View.GONE)
                            isTeam1FormEmpty = true
                        }


                        // Team 2's form repeats the same steps into linearRunRate, with
                        // linearResult as its container; stale badges stay there too when the form
                        // is empty.
                        if (team2Form != null) {
                            val teamForm2 = team2Form.toString()

                            if (!TextUtils.isEmpty(teamForm2)) {
                                val headerList = ArrayList<String>()

                                headerList.clear()

                                mBinding.linearRunRate.removeAllViews()

                                val teamForm2List = teamForm2.split(",")


                                headerList.addAll(teamForm2List)

                                if (headerList.size > 0) {

                                    mBinding.linearResult.setVisibility(View.VISIBLE)

                                    for (i in headerList.indices) {

                                        val hLayout = LinearLayout(context)
                                        val hView: LinearLayout.LayoutParams
                                        hView = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        hView.setMargins(10, 5, 10, 5)
                                        val rowTextType = MaterialTextView(context)


                                        rowTextType.text = headerList[i]

                                        rowTextType.typeface = ResourcesCompat.getFont(
                                            context,
                                            R.font.montserrat_medium
                                        )
                                        rowTextType.background = ContextCompat.getDrawable(
                                            context,
                                            R.drawable.bg_rounded_team_form_gradient
                                        )
                                        rowTextType.maxLines = 1
                                        rowTextType.textSize = 15f
                                        rowTextType.width = 80
                                        rowTextType.height = 80
                                        rowTextType.gravity = Gravity.CENTER

                                        rowTextType.setTextColor(
                                            context.resources.getColor(
                                                R.color.colorWhite,
                                                context.theme
                                            )
                                        )

                                        hLayout.orientation = LinearLayout.HORIZONTAL
                                        hLayout.addView(rowTextType)

                                        rowTextType.layoutParams = hView

                                        mBinding.linearRunRate.addView(hLayout)

                                    }
                                } else {

                                    mBinding.linearResult.setVisibility(View.GONE)
                                    isTeam2FormEmpty = true
                                }
                            } else {

                                mBinding.linearResult.setVisibility(View.GONE)
                                isTeam2FormEmpty = true
                            }
                        } else {

                            mBinding.linearResult.setVisibility(View.GONE)
                            isTeam2FormEmpty = true
                        }

                        // The section counts as hidden only when neither team has a form. A single
                        // non-empty form keeps txtMatchStatus visible.
                        if (isTeam1FormEmpty && isTeam2FormEmpty) {
                            isHideTeamForm = true
                        }
                    } else {

                        mBinding.linearTarget.setVisibility(View.GONE)
                        mBinding.linearResult.setVisibility(View.GONE)
                        isHideTeamForm = true
                    }
                } else {
                    mBinding.linearTarget.setVisibility(View.GONE)
                    mBinding.linearResult.setVisibility(View.GONE)
                    isHideTeamForm = true
                }

                // Shows txtMatchStatus only when at least one team form was drawn.
                mBinding.txtMatchStatus.setVisibility(
                    when (isHideTeamForm) {
                        true -> {
                            View.GONE
                        }
                        else -> {
                            View.VISIBLE
                        }
                    }
                )
                mBinding.cardTeamA.visibility = View.VISIBLE
                // A successful parse returns here. Only a missing document or a caught
                // IndexOutOfBoundsException reaches the empty-view call below, and any fields this
                // snapshot already set stay set.
                return

            } catch (exception: IndexOutOfBoundsException) {
                // Writes to standard error rather than through Timber.
                exception.printStackTrace()
            }

        } else {
            Timber.d("Document filed not exists or empty")
        }
        showRecyclerView(false)

    }

    /**
     * After each call exactly one of emptyView and the recycler is visible, so the two never
     * overlap.
     */
    fun showRecyclerView(show: Boolean) {

        if (show) {

            mBinding.emptyView.visibility = View.GONE
            mBinding.recyclerViewBallByBall.visibility = View.VISIBLE
        } else {

            mBinding.recyclerViewBallByBall.visibility = View.GONE
            mBinding.emptyView.visibility = View.VISIBLE
        }
    }


}
