/*
 * Fills a RecyclerView list of match rows from Firestore query snapshots and keeps each visible
 * row live. onCreateViewHolder inflates a row and caches its views in a LiveMatchViewHolder.
 * onBindViewHolder writes the snapshot's static fields, starts two Firebase Storage flag downloads
 * answered by FlagLoadListener and DrawableFallbackListener, and registers five Firestore document
 * listeners, four of them MatchScoreListener, that keep updating the row. Each holder stores its
 * match id and its registrations, and both onBindViewHolder and onViewRecycled remove the old
 * registrations first, so a reused row never follows two matches.
 */
package app.livematch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.telbevel.khailagailine.R;

import app.listeners.FirestoreSnapshotListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

import androidx.core.widget.TextViewCompat;

import kotlin.jvm.internal.Intrinsics;

import utils.AppConstants.AdsConfig;

import kotlin.text.StringsKt;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

/**
 * Keeps no copy of the matches: getItemCount and every bind read the caller's list directly, so
 * the caller must notify the adapter after changing that list.
 */
public final class LiveMatchAdapter extends RecyclerView.Adapter {
    /**
     * Read only in onCreateViewHolder and handed to each new holder's click handler. A value
     * assigned after some rows exist reaches only rows created later, and the field stays null
     * until it is assigned.
     */
    public ItemClickListener listener;
    public final Context context;
    public final ArrayList<QueryDocumentSnapshot> matches;
    public final FirebaseFirestore firestore;
    /**
     * Root reference of the default Firebase Storage bucket; flag images are looked up as children
     * under it.
     */
    public final StorageReference storage;

    /**
     * Caches every view of one row at construction, so binds avoid repeated lookups. It also
     * carries the per-row state (match id, listener registrations) that ties asynchronous
     * callbacks to the match the row currently shows.
     */
    public static final class LiveMatchViewHolder extends RecyclerView.ViewHolder {
        public CircularImageView imgTeam1Logo;
        public CircularImageView imgTeam2Logo;

        public MaterialTextView statusBadge;
        public MaterialTextView matchStatus;
        public MaterialTextView matchDate;
        public MaterialTextView team1Name;
        public MaterialTextView team2Name;
        public MaterialTextView team1Score;
        public MaterialTextView team2Score;
        public MaterialTextView team1Over;
        public MaterialTextView team2Over;
        public MaterialTextView favTeam;
        public MaterialTextView rate1;
        public MaterialTextView rate2;
        public MaterialTextView completedResult;
        public MaterialTextView crr;
        public MaterialTextView runNeed;
        public MaterialTextView rrr;
        public RelativeLayout rateInfoLayout;
        public RelativeLayout completedLayout;

        public LinearLayout needRunLayout;

        /** The match this row shows; a flag download started for another match is dropped. */
        public String matchId;
        /** The listeners of the match this row shows, in MatchScoreListener's kinds, then the adapter document. */
        public final ListenerRegistration[] registrations = new ListenerRegistration[5];

        /**
         * Cancels every stored Firestore registration. Slots stay null until the first bind fills
         * them, hence the null check.
         */
        public void removeListeners() {
            for (ListenerRegistration registration : registrations) {
                if (registration != null) {
                    registration.remove();
                }
            }
        }

        /**
         * Looks up each view by id and casts it to the type the layout is expected to hold.
         * checkNotNullExpressionValue throws at once if an id is absent from the inflated layout,
         * so a layout change fails here rather than in a later bind.
         */
        public LiveMatchViewHolder(View view, ItemClickListener listener) {
            super(view);

            View findViewById = view.findViewById(R.id.imgTeam1LogoLiveMatchList);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…mgTeam1LogoLiveMatchList)");
            this.imgTeam1Logo = (CircularImageView) findViewById;

            View findViewById2 = view.findViewById(R.id.imgTeam2LogoLiveMatchList);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…mgTeam2LogoLiveMatchList)");
            this.imgTeam2Logo = (CircularImageView) findViewById2;

            View findViewById3 = view.findViewById(R.id.txtStatusLiveMatchList);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.txtStatusLiveMatchList)");
            this.statusBadge = (MaterialTextView) findViewById3;

            View findViewById4 = view.findViewById(R.id.txtMatchStatus);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.txtMatchStatus)");
            this.matchStatus = (MaterialTextView) findViewById4;

            View findViewById5 = view.findViewById(R.id.txtMatchDateMatchList);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.txtMatchDateMatchList)");
            this.matchDate = (MaterialTextView) findViewById5;

            View findViewById6 = view.findViewById(R.id.txtTeam1Name);

            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.txtTeam1Name)");
            this.team1Name = (MaterialTextView) findViewById6;

            View findViewById7 = view.findViewById(R.id.txtTeam2Name);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.txtTeam2Name)");
            this.team2Name = (MaterialTextView) findViewById7;

            View findViewById8 = view.findViewById(R.id.txtTeam1ScoreLiveMatch);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.txtTeam1ScoreLiveMatch)");
            this.team1Score = (MaterialTextView) findViewById8;

            View findViewById9 = view.findViewById(R.id.txtTeam2ScoreLiveMatch);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.txtTeam2ScoreLiveMatch)");
            this.team2Score = (MaterialTextView) findViewById9;

            View findViewById10 = view.findViewById(R.id.txtTeam1OverLiveMatch);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.txtTeam1OverLiveMatch)");
            this.team1Over = (MaterialTextView) findViewById10;

            View findViewById11 = view.findViewById(R.id.txtTeam2OverLiveMatch);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.txtTeam2OverLiveMatch)");
            this.team2Over = (MaterialTextView) findViewById11;

            View findViewById12 = view.findViewById(R.id.txtMatchFavTeamMatchList);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "itemView.findViewById(R.…txtMatchFavTeamMatchList)");
            this.favTeam = (MaterialTextView) findViewById12;

            View findViewById13 = view.findViewById(R.id.txtMatchRateMatchList1);
            Intrinsics.checkNotNullExpressionValue(findViewById13, "itemView.findViewById(R.id.txtMatchRateMatchList1)");
            this.rate1 = (MaterialTextView) findViewById13;

            View findViewById14 = view.findViewById(R.id.txtMatchRateMatchList2);
            Intrinsics.checkNotNullExpressionValue(findViewById14, "itemView.findViewById(R.id.txtMatchRateMatchList2)");
            this.rate2 = (MaterialTextView) findViewById14;

            View findViewById15 = view.findViewById(R.id.txtMatchCompletedResultMatchList);
            Intrinsics.checkNotNullExpressionValue(findViewById15, "itemView.findViewById(R.…CompletedResultMatchList)");
            this.completedResult = (MaterialTextView) findViewById15;

            View findViewById16 = view.findViewById(R.id.txtCRRMatchList);
            Intrinsics.checkNotNullExpressionValue(findViewById16, "itemView.findViewById(R.id.txtCRRMatchList)");
            this.crr = (MaterialTextView) findViewById16;

            View findViewById17 = view.findViewById(R.id.txtRunNeedMatchList);
            Intrinsics.checkNotNullExpressionValue(findViewById17, "itemView.findViewById(R.id.txtRunNeedMatchList)");
            this.runNeed = (MaterialTextView) findViewById17;

            View findViewById18 = view.findViewById(R.id.txtRRRMatchList);
            Intrinsics.checkNotNullExpressionValue(findViewById18, "itemView.findViewById(R.id.txtRRRMatchList)");
            this.rrr = (MaterialTextView) findViewById18;

            View findViewById19 = view.findViewById(R.id.relativeMatchDateMatchList);
            Intrinsics.checkNotNullExpressionValue(findViewById19, "itemView.findViewById(R.…lativeMatchDateMatchList)");
            RelativeLayout matchDateLayout = (RelativeLayout) findViewById19;
            View findViewById20 = view.findViewById(R.id.relativeRateInfo);
            Intrinsics.checkNotNullExpressionValue(findViewById20, "itemView.findViewById(R.id.relativeRateInfo)");
            this.rateInfoLayout = (RelativeLayout) findViewById20;
            View findViewById21 = view.findViewById(R.id.relativeCompleted);
            Intrinsics.checkNotNullExpressionValue(findViewById21, "itemView.findViewById(R.id.relativeCompleted)");
            this.completedLayout = (RelativeLayout) findViewById21;

            View view1 = view.findViewById(R.id.linearNeedRunMatchList);
            Intrinsics.checkNotNullExpressionValue(view1, "itemView.findViewById(R.id.linearNeedRunMatchList)");
            this.needRunLayout = (LinearLayout) view1;

            // The whole row is the click target; the handler receives both the item listener and
            // this holder.
            view.setOnClickListener(new AdDialogClickListener(listener, this));
        }

    }


    /**
     * Callback for a tapped row, receiving its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list; an empty list shows no rows.
        return matches.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself. The
        // parent is still passed so the row's layout params are resolved against it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.row_live_match_list, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new LiveMatchViewHolder(inflate, listener);
    }
    /**
     * Takes the context used for inflation, resources and Glide, plus the list of match snapshots.
     * The Firebase instances are fetched once here and shared by all binds.
     */
    public LiveMatchAdapter(Context context, ArrayList<QueryDocumentSnapshot> arrayList) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "liveMatchModelArrayList");
        this.context = context;
        this.matches = arrayList;
        this.storage = FirebaseStorage.getInstance().getReference();
        this.firestore = FirebaseFirestore.getInstance();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((LiveMatchViewHolder) holder).removeListeners();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveMatchViewHolder viewHolder = (LiveMatchViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // A recycled row stops following the match it showed before.
        viewHolder.removeListeners();
        // Must be set before the flag downloads start, because each FlagLoadListener copies this
        // id when it is constructed and compares against it later.
        viewHolder.matchId = matches.get(position).getId();
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);
        // A missing MatchResult key makes get() return null, and String.valueOf turns that into
        // the text "null".
        viewHolder.completedResult.setText(String.valueOf(matches.get(position).getData().get("MatchResult")));
        // Without MatchDetail the badge is cleared explicitly; otherwise a recycled row would keep
        // the previous match's detail.
        if (matches.get(position).getData().containsKey("MatchDetail")) {
            TextView textView = viewHolder.statusBadge;
            String detail = String.valueOf(matches.get(position).getData().get("MatchDetail"));
            textView.setText(detail);
        } else {
            viewHolder.statusBadge.setText("");
        }
        // Auto-sizes the badge between 7 and 11 in steps of 2 (sizes 7, 9, 11), unit 1 being
        // TypedValue.COMPLEX_UNIT_DIP, so long detail text shrinks instead of being clipped.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(viewHolder.statusBadge, 7, 11, 2, 1);
        // Every visibility and background change depends on MatchStatus. When the key is absent
        // none of them run, and the row keeps whatever an earlier bind set. The comparisons are
        // exact and case-sensitive.
        if (matches.get(position).getData().containsKey("MatchStatus")) {
            String status = String.valueOf(matches.get(position).getData().get("MatchStatus"));
            viewHolder.matchStatus.setText(status);
            // LIVE replaces the stored status text with the live_with_dot string, hides the date
            // and shows the runs-needed section; any other status does the reverse.
            if (status.contentEquals("LIVE")) {
                viewHolder.matchDate.setVisibility(View.GONE);
                viewHolder.needRunLayout.setVisibility(View.VISIBLE);
                viewHolder.matchStatus.setText(context.getResources().getString(R.string.live_with_dot));
            } else {
                viewHolder.needRunLayout.setVisibility(View.GONE);
                viewHolder.matchDate.setVisibility(View.VISIBLE);
            }
            // Only COMPLETED swaps the rate section for the result section. For example,
            // "UPCOMING" shows the date and the rates and gets the upcoming background.
            if (status.contentEquals("COMPLETED")) {
                viewHolder.rateInfoLayout.setVisibility(View.GONE);
                viewHolder.completedLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.completedLayout.setVisibility(View.GONE);
                viewHolder.rateInfoLayout.setVisibility(View.VISIBLE);
            }

            // All three backgrounds are loaded on every bind, and only the one matching the status
            // is applied; any status other than LIVE or COMPLETED gets bg_upcoming.
            Context context2 = context;
            Drawable liveBackground = ContextCompat.getDrawable(context2, R.drawable.bg_live);
            Drawable upcomingBackground = ContextCompat.getDrawable(context, R.drawable.bg_upcoming);
            Drawable finishedBackground = ContextCompat.getDrawable(context, R.drawable.bg_finished);
            if (status.contentEquals("LIVE")) {
                viewHolder.matchStatus.setBackground(liveBackground);
            } else if (status.contentEquals("COMPLETED")) {
                viewHolder.matchStatus.setBackground(finishedBackground);
            } else {
                viewHolder.matchStatus.setBackground(upcomingBackground);
            }
        }
        // Team names auto-size from 5 to 100 in steps of 2, so each name fills its view.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(viewHolder.team1Name, 5, 100, 2, 1);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(viewHolder.team2Name, 5, 100, 2, 1);
        Context context3 = context;
        // The placeholder is the immediate image when flags are off and the fallback given to
        // DrawableFallbackListener when a download fails. When flags are on, the logos are not
        // reset before the downloads, so a reused row shows its earlier images until a callback
        // arrives.
        Drawable placeholder = ContextCompat.getDrawable(context3, R.drawable.ic_place_holder_match);
        // A missing team key yields the text "null", and that same text then goes into the flag
        // file name.
        String team1 = String.valueOf(matches.get(position).getData().get("Team1"));
        String team2 = String.valueOf(matches.get(position).getData().get("Team2"));
        viewHolder.team1Name.setText(team1);
        viewHolder.team2Name.setText(team2);
        // Flags are fetched only if IsShowFlag exists and its string form contains "true"
        // case-sensitively. A Boolean true or "true" qualifies; "True" or a missing key gets
        // placeholders.
        if (!matches.get(position).getData().containsKey("IsShowFlag") || !StringsKt.contains(String.valueOf(matches.get(position).getData().get("IsShowFlag")), "true", false)) {
            viewHolder.imgTeam1Logo.setImageDrawable(placeholder);
            viewHolder.imgTeam2Logo.setImageDrawable(placeholder);
        } else {
            // The file is named after the team text exactly as shown, e.g. team "Team A" becomes
            // FlagIcon/Team A.png, so stored file names must match team names character for
            // character.
            StorageReference team1FlagRef = storage.child("FlagIcon/" + team1 + ".png");
            FlagLoadListener flagLoadListener = new FlagLoadListener(this, viewHolder, 0);

            Task<Uri> team1Task = team1FlagRef.getDownloadUrl();

            // getDownloadUrl works asynchronously; this line only asserts that a task came back
            // before listeners are attached to it.
            Objects.requireNonNull(team1Task);

            // On success, the URL is loaded into the logo. On failure, the placeholder is
            // restored. Both callbacks run on TaskExecutors.MAIN_THREAD.
            team1Task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, flagLoadListener);
            team1Task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new DrawableFallbackListener(viewHolder, placeholder, 0));
            // The second team repeats the same steps with kind 1, which targets imgTeam2Logo in
            // both callbacks.
            StorageReference team2FlagRef = storage.child("FlagIcon/" + team2 + ".png");
            FlagLoadListener flagLoadListener2 = new FlagLoadListener(this, viewHolder, 1);
            Task<Uri> team2Task = team2FlagRef.getDownloadUrl();
            Objects.requireNonNull(team2Task);

            Executor executor = TaskExecutors.MAIN_THREAD;
            team2Task.addOnSuccessListener(executor, flagLoadListener2);
            team2Task.addOnFailureListener(executor, new DrawableFallbackListener(viewHolder, placeholder, 1));
        }
        // MatchDate holds seconds since the epoch; when the key is absent, the date view keeps its
        // previous text.
        if (matches.get(position).getData().containsKey("MatchDate")) {
            Number matchDateSeconds = matches.get(position).getLong("MatchDate");
            // getLong returns null when the field value is null, and this check then throws.
            Intrinsics.checkNotNull(matchDateSeconds);
            long longValue = matchDateSeconds.longValue();
            MaterialTextView materialTextView = viewHolder.matchDate;
            // The pattern gives a two-digit day, the full English month name and 12-hour time with
            // AM/PM, in the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM, h:mm a", Locale.ENGLISH);
            Calendar instance = Calendar.getInstance(Locale.ENGLISH);
            // Converts seconds to milliseconds, e.g. 90 becomes 90000.
            instance.setTimeInMillis(longValue * 1000);

            String format = simpleDateFormat.format(instance.getTime());
            Intrinsics.checkNotNullExpressionValue(format, "sdf.format(cal.time)");
            materialTextView.setText(format);
        }
        // The same document id keys all five listened paths.
        String matchId = matches.get(position).getId();
        Intrinsics.checkNotNullExpressionValue(matchId, "liveMatchModelArrayList[position].id");

        FirebaseFirestore firebaseFirestore = firestore;
        AdsConfig.Paths paths = AdsConfig.Paths.INSTANCE;
        // AdsConfig.Paths builds each path from the match id; each path must be non-null, or
        // checkNotNull throws.
        String team1ScorePath = paths.team1ScorePath(matchId);
        Intrinsics.checkNotNull(team1ScorePath);
        DocumentReference team1ScoreDoc = firebaseFirestore.document(team1ScorePath);
        FirebaseFirestore firebaseFirestore2 = firestore;
        String team2ScorePath = paths.team2ScorePath(matchId);
        Intrinsics.checkNotNull(team2ScorePath);
        DocumentReference team2ScoreDoc = firebaseFirestore2.document(team2ScorePath);
        FirebaseFirestore firebaseFirestore3 = firestore;
        String ratePath = paths.ratePath(matchId);
        Intrinsics.checkNotNull(ratePath);
        DocumentReference rateDoc = firebaseFirestore3.document(ratePath);
        FirebaseFirestore firebaseFirestore4 = firestore;
        String adapterPath = paths.adapterPath(matchId);
        Intrinsics.checkNotNull(adapterPath);
        DocumentReference adapterDoc = firebaseFirestore4.document(adapterPath);
        FirebaseFirestore firebaseFirestore5 = firestore;
        String runRatePath = paths.runRatePath(matchId);
        Intrinsics.checkNotNull(runRatePath);
        DocumentReference runRateDoc = firebaseFirestore5.document(runRatePath);
        // Each registration is stored at the slot of its listener's kind (0 rate, 1 team 1 score,
        // 2 team 2 score, 3 run rate), with the adapter-level listener at 4. This lets
        // removeListeners cancel all of them on the next bind or recycle. Each listener fires once
        // with the current document and again on every change.
        viewHolder.registrations[0] =
        rateDoc.addSnapshotListener(new MatchScoreListener(this, viewHolder, 0));
        viewHolder.registrations[1] =
        team1ScoreDoc.addSnapshotListener(new MatchScoreListener(this, viewHolder, 1));
        viewHolder.registrations[2] =
        team2ScoreDoc.addSnapshotListener(new MatchScoreListener(this, viewHolder, 2));
        // Slot 4 is filled before slot 3; removeListeners cares only about slot index, not order.
        viewHolder.registrations[4] =
        adapterDoc.addSnapshotListener(new FirestoreSnapshotListener(this));
        viewHolder.registrations[3] =
        runRateDoc.addSnapshotListener(new MatchScoreListener(this, viewHolder, 3));
    }
}
