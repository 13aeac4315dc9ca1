/*
 * Shows live data for one match as a board that Firestore snapshot listeners keep current.
 * onCreate turns the intent's documentId into a set of document references. onStart attaches a
 * LiveScoreListener to each one under a numeric code and stores the registration in the slot with
 * that code, and onStop removes them all. Ad content comes from static AdsConfig values: a banner
 * image, an HTML message, and a FragmentRunnable posted after a delay when full ads are on. A
 * text-to-speech engine is built, shut down and rebuilt across the lifecycle according to
 * isSoundOff, which the sound icons toggle and persist.
 */
package app.livescore;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;

import timber.log.Timber;

import models.AdManager;
import app.databinding.LiveScoreBinding;
import app.livematch.AdDialogClickListener;
import base.BaseFragment;
import com.telbevel.khailagailine.DialogDismissListener;
import com.telbevel.khailagailine.R;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.FirebaseStorage;
import utils.AppConstants.AdsConfig;
import utils.AppPreferences;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public final class LiveScoreBoardFragment extends BaseFragment implements View.OnClickListener {
    public static final int DEFAULT_FLAGS = 0;
    public String teamName = "", matchTitle = "", matchStatus = "";
    public String liveText = "";
    public String adMessage = "";

    public String documentId;

    /**
     * Set in onCreate only when the intent carries a documentId; onStart attaches a listener to
     * each of them.
     */
    public DocumentReference primaryDocRef;
    public DocumentReference secondaryDocRef;
    public DocumentReference rateRef;
    public DocumentReference sessionRateRef;
    public DocumentReference lambiRateRef;
    public DocumentReference ballXRunRef;
    public DocumentReference ballXRunLambiRef;
    public DocumentReference lastBallDetailRef;
    public DocumentReference lastBallRef;
    public DocumentReference tertiaryDocRef;
    public DocumentReference matchInfoRef;
    public DocumentReference extraDocRef;
    public DocumentReference scoreBatsman1Ref, scoreBatsman2Ref, bowlerInfoRef, partnershipInfoRef;
    public DocumentReference showAdsRef, otherMessageRef;
    /**
     * Fixed path shared by all matches and set in the instance initializer; onStart listens to it,
     * under code 0, only when a banner path is empty.
     */
    public final DocumentReference khaiLagaiLineRef;
    /** What onStart registers, by listener code; onStop removes them. */
    public final ListenerRegistration[] registrations = new ListenerRegistration[19];

    public LiveScoreBinding mBinding;
    public Context context, mContext;
    public TextToSpeech tts;
    /**
     * True while the sound-on icon is showing; onPause and onResume shut down and rebuild the
     * engine only while it is true.
     */
    public boolean isSoundOff;
    public AppPreferences prefs;

    public final FirebaseFirestore firestore;

    public boolean isCustomAdShown = false;
    public boolean isAdShown = false;

    /**
     * Kept between calls to showCustomAdDialog, so when the dialog banner path is empty a later
     * call reuses the drawable decoded by an earlier one.
     */
    public Drawable bannerDrawable;
    public boolean isBannerVisible = false, isDataLoaded = false, isLiveAdLoaded = false;

    public AdManager adManager;
    public final StorageReference storageRef;
    /**
     * Delay before onStart's FragmentRunnable runs: 3000 ms, or three seconds.
     */
    public final long delayMillis = 3000L;

    {
        // An instance initializer runs before the constructor body, which lets the final Firestore
        // and Storage fields be assigned here.
        firestore = FirebaseFirestore.getInstance();
        storageRef = FirebaseStorage.getInstance().getReference();

        firestore.document("LiveMatch/AdMessage");
        khaiLagaiLineRef = firestore.document("LiveMatch/CricketKhaiLagaiLine");

        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    public LiveScoreBoardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields hold the same context; onCreate passes it to AppPreferences, which works
        // because onAttach runs before onCreate.
        this.context = this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_score_board;
    }

    @Override
    public void initViews() {
        mBinding = (LiveScoreBinding) getBinding();

        // The stored sound state defaults to "off"
        boolean value = prefs.preferences.getBoolean(prefs.soundKey, true);
        // A stored true shows the sound-on icon and sets isSoundOff, which is the value onClick
        // writes when imgSoundOff is tapped, so the chosen state survives a restart.
        if (value) {
            mBinding.imgSoundOff.setVisibility(View.GONE);
            mBinding.imgSoundOn.setVisibility(View.VISIBLE);
            isSoundOff = true;
        } else {
            mBinding.imgSoundOn.setVisibility(View.GONE);
            mBinding.imgSoundOff.setVisibility(View.VISIBLE);
            isSoundOff = false;
        }

        // Text scales uniformly between 5 and 100 in steps of 2; unit 1 is TypedValue's dp unit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mBinding.txtCommentaryAd, 5, 100, 2, 1);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mBinding.txtContinuousAd, 5, 100, 2, 1);
    }

    public final void updateLiveBanner() {
        // Needs ads enabled and a banner path; if either is missing, the container is hidden.
        if (AdsConfig.adsVisible && !TextUtils.isEmpty(AdsConfig.smallBannerPath)) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(AdsConfig.smallBannerPath);

                // This local drawable shadows the bannerDrawable field, so the small banner never
                // changes what the dialog reuses.
                Drawable bannerDrawable = new BitmapDrawable(context.getResources(), bitmap);
                mBinding.imgSmallBannerLiveScore.setImageDrawable(bannerDrawable);
            } catch (Exception e) {
                Timber.d("LiveScoreBoardFrag" + e.getMessage());
            }
            // The container is shown even when decoding throws, because the catch only logs the
            // error.
            mBinding.linearAdsLiveScore.setVisibility(View.VISIBLE);

        } else {
            mBinding.linearAdsLiveScore.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupClickListeners() {

        mBinding.imgSoundOn.setOnClickListener(this);
        mBinding.imgSoundOff.setOnClickListener(this);
        mBinding.imgSmallBannerLiveScore.setOnClickListener(this);
        mBinding.linearAdsLiveScore.setOnClickListener(this);

        initTextToSpeech();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        prefs = new AppPreferences(context);

        // Reads the host activity's intent, so the match is chosen by how the activity was
        // started, not by fragment arguments.
        Intent intent = requireActivity().getIntent();

        documentId = intent.getStringExtra("documentId");
        intent.getStringExtra("matchStatus");

        if (documentId != null) {
            // Four paths come from AdsConfig.Paths helpers and the rest are built inline under
            // MatchList; for example, documentId m1 gives MatchList/m1/LiveMatch/BowlerInfo for
            // bowlerInfoRef.
            primaryDocRef = firestore.document(AdsConfig.Paths.INSTANCE.team1ScorePath(documentId));

            secondaryDocRef = firestore.document(AdsConfig.Paths.INSTANCE.team2ScorePath(documentId));
            rateRef = firestore.document(AdsConfig.Paths.INSTANCE.ratePath(documentId));
            sessionRateRef = firestore.document("MatchList/" + documentId + "/SessionRate/Session");
            lambiRateRef = firestore.document("MatchList/" + documentId + "/SessionRate/Lambi");
            ballXRunLambiRef = firestore.document("MatchList/" + documentId + "/LiveMatch/BallXRunLambi");
            ballXRunRef = firestore.document("MatchList/" + documentId + "/LiveMatch/BallXRun");
            lastBallDetailRef = firestore.document("MatchList/" + documentId + "/LastBallInfo/LBD");
            lastBallRef = firestore.document("MatchList/" + documentId + "/LastBallInfo/LB");
            tertiaryDocRef = firestore.document(AdsConfig.Paths.INSTANCE.runRatePath(documentId));
            scoreBatsman1Ref = firestore.document("MatchList/" + documentId + "/LiveMatch/ScoreBatsman1");
            scoreBatsman2Ref = firestore.document("MatchList/" + documentId + "/LiveMatch/ScoreBatsman2");
            bowlerInfoRef = firestore.document("MatchList/" + documentId + "/LiveMatch/BowlerInfo");
            partnershipInfoRef = firestore.document("MatchList/" + documentId + "/LiveMatch/PartnershipInfo");
            firestore.document("MatchList/" + documentId + "/LiveMatch/LM");
            showAdsRef = firestore.document("MatchList/" + documentId + "/LiveMatch/ShowAds");
            firestore.document("LiveMatch/AdMessage");
            otherMessageRef = firestore.document("MatchList/" + documentId + "/LiveMatch/OtherMessage");
            firestore.document("MatchList/" + documentId + "/LiveMatch/NewTeamSquade");
            matchInfoRef = firestore.document(AdsConfig.Paths.INSTANCE.matchInfoPath(documentId));
            extraDocRef = firestore.document(AdsConfig.Paths.INSTANCE.adapterPath(documentId));

        }

        initTextToSpeech();
    }

    public final void initTextToSpeech() {
        // requireContext throws when the fragment is not attached, hence the isAdded check. The
        // null check keeps a second engine from being created, because this method runs from both
        // onCreate and setupClickListeners.
        if (isAdded() && tts == null) {
            tts = new TextToSpeech(requireContext(), new TtsInitListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the engine was never created, as happens when initTextToSpeech ran before the
        // fragment was added.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only while isSoundOff holds; tts keeps a reference to the shut-down instance, which
        // onResume replaces.
        if (isSoundOff && tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isSoundOff) {
            // Clearing the shut-down engine lets initTextToSpeech's null check pass, so a fresh
            // engine replaces it.
            // On the first resume the engine built in onCreate is still running, so it is shut
            // down here too.
            if (tts != null) {
                tts.shutdown();
            }
            tts = null;
            initTextToSpeech();
        }
    }

    @Override
    public void createProgressDialog() {
    }

    @Override
    public void onStart() {
        super.onStart();

        // If either banner path is empty, the ad content comes from the shared document under code
        // 0. With both paths present, the AdsConfig values are shown directly. For example, a set
        // smallBannerPath with an empty alertDialogBannerPath still takes the listener branch.
        if (TextUtils.isEmpty(AdsConfig.smallBannerPath) || TextUtils.isEmpty(AdsConfig.alertDialogBannerPath)) {
            registrations[0] =
            khaiLagaiLineRef.addSnapshotListener(new LiveScoreListener(this, 0));
        } else {

            bindAdMessage();
            updateLiveBanner();
            // Posted on the main looper after delayMillis, and only when full ads are on.
            if (AdsConfig.isFullAdsShow && !TextUtils.isEmpty(AdsConfig.alertDialogBannerPath)) {
                new Handler(Looper.getMainLooper()).postDelayed(new FragmentRunnable(this, 0), delayMillis);
            }
        }

        // Slots 10 to 18 are filled first, then 1 to 9. The order does not change which slot holds
        // which registration, because each index equals the code passed to that listener.
        registrations[10] =
        rateRef.addSnapshotListener(new LiveScoreListener(this, 10));
        registrations[11] =
        sessionRateRef.addSnapshotListener(new LiveScoreListener(this, 11));
        registrations[12] =
        ballXRunRef.addSnapshotListener(new LiveScoreListener(this, 12));
        registrations[13] =
        lambiRateRef.addSnapshotListener(new LiveScoreListener(this, 13));
        registrations[14] =
        ballXRunLambiRef.addSnapshotListener(new LiveScoreListener(this, 14));
        registrations[15] =
        lastBallDetailRef.addSnapshotListener(new LiveScoreListener(this, 15));
        registrations[16] =
        lastBallRef.addSnapshotListener(new LiveScoreListener(this, 16));
        registrations[17] =
        matchInfoRef.addSnapshotListener(new LiveScoreListener(this, 17));
        registrations[18] =
        extraDocRef.addSnapshotListener(new LiveScoreListener(this, 18));

        registrations[1] =
        primaryDocRef.addSnapshotListener(new LiveScoreListener(this, 1));
        registrations[2] =
        secondaryDocRef.addSnapshotListener(new LiveScoreListener(this, 2));
        registrations[3] =
        tertiaryDocRef.addSnapshotListener(new LiveScoreListener(this, 3));
        registrations[4] =
        scoreBatsman1Ref.addSnapshotListener(new LiveScoreListener(this, 4));
        registrations[5] =
        scoreBatsman2Ref.addSnapshotListener(new LiveScoreListener(this, 5));
        registrations[6] =
        bowlerInfoRef.addSnapshotListener(new LiveScoreListener(this, 6));
        registrations[7] =
        partnershipInfoRef.addSnapshotListener(new LiveScoreListener(this, 7));
        registrations[8] =
        showAdsRef.addSnapshotListener(new LiveScoreListener(this, 8));
        registrations[9] =
        otherMessageRef.addSnapshotListener(new LiveScoreListener(this, 9));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Slot 0 stays null when onStart took the banner branch, hence the null check. The array
        // is not cleared, so the next onStart overwrites each slot it registers.
        for (ListenerRegistration registration : registrations) {
            if (registration != null) {
                registration.remove();
            }
        }
    }

    public final void bindAdMessage() {

        // An empty message hides the view and leaves its previous text in place.
        if (TextUtils.isEmpty(AdsConfig.message)) {
            mBinding.txtAdMessage.setVisibility(View.GONE);
        } else {
            // Lets links inside the HTML message respond to taps.
            mBinding.txtAdMessage.setMovementMethod(LinkMovementMethod.getInstance());

            // API 24 and later use the overload with flags; older versions use the single-argument
            // form.
            mBinding.txtAdMessage.setText((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml(AdsConfig.message, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(AdsConfig.message));
            // Message text scales between 6 and 18 dp in steps of 2.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mBinding.txtAdMessage, 6, 18, 2, 1);

            mBinding.txtAdMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        Context context_ = context;
        String s = "https://api.whatsapp.com/send?phone=" + AdsConfig.phone;
        try {
            // Clicks on any id not listed here do nothing.
            switch (view.getId()) {
                case R.id.imgSmallBannerLiveScore:
                case R.id.linearAdsLiveScore:
                    // Both branches build the same ACTION_VIEW intent for AdsConfig.urlName. If no
                    // app can open it, the catch below prints the ActivityNotFoundException.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdsConfig.urlName));
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdsConfig.urlName));
                    }
                    context_.startActivity(intent);
                    break;

                case R.id.imgSoundOff:
                    // Tapping the off icon swaps it for the on icon and stores true, the state
                    // initViews restores.
                    isSoundOff = true;
                    mBinding.imgSoundOff.setVisibility(View.GONE);
                    mBinding.imgSoundOn.setVisibility(View.VISIBLE);
                    // apply writes in the background; initViews reads this key the next time the
                    // views are set up.
                    prefs.preferences.edit().putBoolean(prefs.soundKey, isSoundOff).apply();
                    break;

                case R.id.imgSoundOn:
                    // The reverse toggle stores false, so initViews will show the off icon next
                    // time.
                    isSoundOff = false;
                    mBinding.imgSoundOn.setVisibility(View.GONE);
                    mBinding.imgSoundOff.setVisibility(View.VISIBLE);
                    prefs.preferences.edit().putBoolean(prefs.soundKey, isSoundOff).apply();
                    break;

            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDestroyed() {

    }

    public final void applyPlayerIcons() {
        // One drawable instance serves both player views, and the white tint is applied to each
        // view as a color filter. The getColor overload that takes a theme needs API 23.
        Drawable playerIcon = ContextCompat.getDrawable(context, R.drawable.player);
        mBinding.imgPlayer1.setImageDrawable(playerIcon);
        mBinding.imgPlayer1.setColorFilter(context.getResources().getColor(R.color.colorWhite, context.getTheme()));
        mBinding.imgPlayer2.setImageDrawable(playerIcon);
        mBinding.imgPlayer2.setColorFilter(context.getResources().getColor(R.color.colorWhite, context.getTheme()));
    }

    public final void showCustomAdDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.MyAlertDialogStyle);

        // Builds no dialog unless the fragment is both visible and added, for example when called
        // after the fragment has been hidden or detached.
        if (isVisible()) {
            if (isAdded()) {
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_custom_ads_show, null);
                builder.setView(dialogView);

                MaterialCardView materialCardView = dialogView.findViewById(R.id.materialCard);
                RoundedImageView imgSponsored = dialogView.findViewById(R.id.imgAdsLiveScore);
                MaterialTextView tvTitleText = dialogView.findViewById(R.id.txtAddMsgDialog);
                ImageView imgClose = dialogView.findViewById(R.id.imgCloseDialog);

                // With an empty path, the field keeps whatever an earlier call decoded, and Glide
                // loads that drawable.
                if (!TextUtils.isEmpty(AdsConfig.alertDialogBannerPath)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(AdsConfig.alertDialogBannerPath);
                    bannerDrawable = new BitmapDrawable(context.getResources(), bitmap);
                }

                Glide.with(context).load(bannerDrawable)
                        .into(imgSponsored);

                // Created after setView so that the inflated layout belongs to the dialog; both
                // click listeners receive this dialog instance.
                AlertDialog dialog = builder.create();

                tvTitleText.setText("Sponsored by");

                materialCardView.setOnClickListener(new AdDialogClickListener(dialog, this));
                imgClose.setOnClickListener(new DialogDismissListener(dialog));

                Window window = dialog.getWindow();
                // A transparent window background lets the card's own shape show. Touches outside
                // the dialog are ignored, so the close icon and the card click handle closing it.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }
}
