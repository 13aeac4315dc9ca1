/*
 * Runs the app's main screen: it styles the window, wires the toolbar share icon and bottom
 * navigation, and then, in order, subscribes to messaging topics, checks for an immediate app
 * update and starts loading remote data. That loading first creates the preferences, then asks for
 * storage permissions and listens to a Firestore document that holds a mobile number. Once both
 * permissions are granted and the device is online, a second Firestore listener fills the shared
 * AdsConfig fields. It then resolves download URLs for two banner images in Firebase Storage. Each
 * image is downloaded only when its URL differs from the one saved in AppPreferences. Offline, the
 * cached paths and flags are read back from AppPreferences instead.
 */
package com.telbevel.khailagailine

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.StrictMode
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.messaging.FirebaseMessaging
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.telbevel.khailagailine.app.CricketKhaiLagaiLine
import com.telbevel.khailagailine.ui.home.HomeFragment
import app.databinding.MainBaseBinding
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.ui.NavigationUI
import timber.log.Timber
import utils.DialogUtils
import utils.AppConstants.AdsConfig
import utils.AppPreferences
import utils.BitmapUtils

/**
 * Implements View.OnClickListener only for the toolbar share icon, which initView registers; all
 * Firestore, Storage and update callbacks are routed through the companion object with the
 * activity passed in.
 */
class MainActivity : BaseActivity(), View.OnClickListener {
    /**
     * Non-cancelable progress dialog built by initProgressBar; showLoadingIndicator shows or hides
     * it through DialogUtils.
     */
    var dialog: Dialog? = null
    /**
     * Current start destination of the nav host, captured once in initView; may be null, and is
     * used to redraw the small banner after it changes.
     */
    private var homeFragment: HomeFragment? =null
    /**
     * Assigned at the start of initView; displayMessage reads it, so calling displayMessage
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: MainBaseBinding
    private val firebaseStorage = FirebaseStorage.getInstance()
    private val fireStore = FirebaseFirestore.getInstance()
    /**
     * Listened to from getInfo; only its MobileNo field is read, by onInstallInfoLoaded.
     */
    private val documentReferenceMobileNumber: DocumentReference = fireStore.document("DisplayMessage/Mobile")
    /**
     * Root of the default storage bucket; banner names are resolved beneath the "Ads/" prefix
     * through RequestFactory.
     */
    private val storageRef: StorageReference = firebaseStorage.reference
    /**
     * Source of every AdsConfig value that onAdsDocumentLoaded copies, including the two banner
     * file names.
     */
    private val documentReferenceShowMessageNewAds: DocumentReference = fireStore.document("LiveMatch/CricketKhaiLagaiLine")
    // The one listener on the ads document: each refresh replaces it, and onDestroy removes it.
    private var showMessageNewAdsRegistration: ListenerRegistration? = null
    /**
     * Null until getInfo runs; every use below dereferences it with !!, so any listener or
     * permission callback must run after getInfo.
     */
    var preference: AppPreferences? = null
    /**
     * Set true only in openSettings; once true, onResume repeats the permission check and the
     * settings dialog is not offered again.
     */
    private var isPermissionGranted = false
    // Set only by a test, before the activity is created, to hand in FakeAppUpdateManager.
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Asks Play for update info asynchronously and acts only on success; onAppUpdateStateChanged
     * may start an immediate update with request code 14, whose result arrives in
     * onActivityResult.
     */
    private fun checkAppUpdate() {
        val appUpdateManager = this.appUpdateManager ?: AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo -> onAppUpdateStateChanged(appUpdateManager, this, appUpdateInfo) }
    }

    /**
     * Does nothing while AdsConfig.fullAdsName is empty; otherwise resolves the download URL of
     * that file under "Ads/" and handles the answer on the main thread.
     */
    private fun getAlertDialogBannerUrl() {
        if (!TextUtils.isEmpty(AdsConfig.fullAdsName)) {
            val reference = RequestFactory.getDownloadUrl("Ads/", AdsConfig.fullAdsName, storageRef)
            reference.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { uri -> onAlertDialogBannerUrlReceived(this, uri) }
            // A failed lookup is only printed, so the previously cached dialog banner path stays
            // in AdsConfig.
            reference.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e1 -> println("Dialog image Failure${e1.message}") }
        }
    }

    /**
     * Same lookup as the dialog banner, but for AdsConfig.bannerAds, which feeds the small banner
     * shown by HomeFragment.
     */
    private fun getSmallBannerUrl() {
        if (!TextUtils.isEmpty(AdsConfig.bannerAds)) {
            val reference = RequestFactory.getDownloadUrl("Ads/", AdsConfig.bannerAds, storageRef)
            reference.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { uri -> onSmallBannerUrlReceived(this, uri) }
            // onSmallBannerUrlFailed only reads the exception message, so a failure leaves the
            // cached small banner unchanged.
            reference.addOnFailureListener(TaskExecutors.MAIN_THREAD) { exception -> onSmallBannerUrlFailed(exception) }
        }
    }

    /**
     * Chooses between live and cached ad data: online, it re-attaches the ads document listener;
     * offline, it restores banner paths and flags from preferences and redraws the banner if the
     * fragment is ready.
     */
    private fun getBannersFromFireStorage() {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which counts as offline
        // here.
        val networkInfo = connectivityManager.activeNetworkInfo
        val isConnected = networkInfo != null && networkInfo.isConnected
        if (isConnected) {
            // This method is reached from the permission callback on every resume after a visit to
            // settings and from request 111; removing first keeps a single listener, so one
            // document change triggers one round of banner lookups.
            showMessageNewAdsRegistration?.remove()
            showMessageNewAdsRegistration =
            documentReferenceShowMessageNewAds.addSnapshotListener { snapshot, error -> onAdsDocumentLoaded(this, snapshot, error) }
        } else {
            // The offline notice is a Snackbar, so mBinding must already be set, which initView
            // does before this can run.
            val message = resources.getString(R.string.internet_msg)
            displayMessage(message)
            // Each cached path defaults to an empty string when nothing has been downloaded
            // before.
            AdsConfig.smallBannerPath = preference!!.getString(preference!!.smallBannerPathKey, "")
            AdsConfig.alertDialogBannerPath = preference!!.getString(preference!!.alertDialogBannerPathKey, "")
            AdsConfig.adsVisible = preference!!.isAdsVisible()
            AdsConfig.isFullAdsShow = preference!!.isFullAdsShow()
            // At start-up this runs inside onCreate, before HomeFragment has its view; its onStart
            // then shows the restored banner itself.
            if (homeFragment?.view == null) return
            homeFragment?.loadBannerImage()
        }
    }


    /**
     * Layout resource id supplied to BaseActivity for this screen.
     */
    override fun getResource(): Int {
        return R.layout.activity_main
    }

    /**
     * The dialog has no title and cannot be dismissed with Back, so it stays until
     * showLoadingIndicator(false) hides it.
     */
    override fun initProgressBar() {
        dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.progress_dialog)
            setCancelable(false)
        }
    }

    /**
     * Order matters here: the binding is cast first, the toolbar and navigation are set up next,
     * HomeFragment is looked up after NavigationUI is attached, and only then does postInitView
     * start the remote work.
     */
    override fun initView() {
        // Throws ClassCastException if BaseActivity's binding is not a MainBaseBinding.
        mBinding = binding as MainBaseBinding
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        val logger = FirebaseCrashlytics.getInstance()
        logger.log("Start logging!")
        val window = this.window
        val decorView = window.decorView
        // Clearing the translucent flag lets statusBarColor below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The light-status-bar flag is OR'd into the existing flags so others already set on the
        // decor view are kept.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or decorView.systemUiVisibility
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        val toolbar: Toolbar = findViewById<View>(R.id.toolbarMain) as Toolbar
        val imgShare = toolbar.findViewById<ImageView>(R.id.imgShareMain)
        imgShare.setOnClickListener(this)
        setSupportActionBar(toolbar)
        // Hides both the up arrow and the title, so only the toolbar's own layout, including the
        // share icon, is visible.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        val navView = findViewById<View>(R.id.nav_view) as BottomNavigationView
        // The cast throws if nav_host_fragment is not a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val navController = (host as NavHostFragment).navController
        NavigationUI.setupWithNavController(navView, navController)
        // Takes the activity's first fragment as the nav host and its first child as the visible
        // destination; first() throws on an empty list, firstOrNull gives null when no child
        // exists yet, and the cast throws if the child is some other fragment type.
        val childFragments = supportFragmentManager.fragments.first().childFragmentManager.fragments
        val fragment = childFragments.firstOrNull()
        homeFragment = fragment as HomeFragment?
        runOnUiThread { postInitView(this) }
    }

    /**
     * Request 14 passes the outer check whatever the result, while 111 passes only with RESULT_OK;
     * for example, 14 with RESULT_CANCELED logs the failed update, and 111 with RESULT_CANCELED
     * does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK || requestCode == 14) {
            when (requestCode) {
                14 -> if (resultCode != RESULT_OK) {
                    Timber.d("Update flow failed! Result code: $resultCode")
                }
                // Returning from app settings with RESULT_OK reloads the ads data.
                111 ->
                    getBannersFromFireStorage()
            }
        }
    }

    /**
     * No listeners beyond those set in initView.
     */
    override fun handleListener() {}

    override fun showLoadingIndicator(isLoading: Boolean) {
        DialogUtils.setVisible(isLoading, dialog)
    }

    /**
     * Shows a short Snackbar anchored on the root layout of the binding.
     */
    override fun displayMessage(message: String) {
        Snackbar.make(mBinding.rootLayout, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * v!! throws on a null view; only the share icon is handled, and other ids are ignored.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.imgShareMain) {
            try {
                // The store link is built from this app's own packageName.
                val appLink = "Let me recommend you this application\nhttps://play.google.com/store/apps/details?id=$packageName\n"
                val myShareIntent = Intent(Intent.ACTION_SEND)
                myShareIntent.type = "text/plain"
                // The subject is the app label as the package manager reports it.
                myShareIntent.putExtra(Intent.EXTRA_SUBJECT, applicationInfo.loadLabel(packageManager).toString())
                myShareIntent.putExtra(Intent.EXTRA_TEXT, appLink)
                // Any exception while building or launching the chooser is swallowed, so a failed
                // share shows nothing.
                startActivity(Intent.createChooser(myShareIntent, "Select"))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Must create the preferences before asking for permissions, because the permission callback
     * leads to code that dereferences preference.
     */
    private fun getInfo() {
        preference = AppPreferences(this)
        askMultiplePermission()
        val count = preference!!.preferences.getInt(preference!!.launchCountKey, 0)
        // Passing the activity scopes this listener to its lifecycle, so Firestore detaches it
        // when the activity stops; EXCLUDE means metadata-only changes do not call back.
        documentReferenceMobileNumber.addSnapshotListener(this, MetadataChanges.EXCLUDE) { snapshot, error ->
            onInstallInfoLoaded(this, snapshot, error)
        }
    }

    /**
     * Checks both storage permissions through Dexter; onSameThread delivers the callbacks on the
     * calling thread.
     */
    private fun askMultiplePermission() {
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // Ad data loads only when both permissions are granted; if either is
                        // denied, neither banner is fetched.
                        if (report.areAllPermissionsGranted()) {
                            getBannersFromFireStorage()
                        }
                        // The settings dialog appears only while openSettings has not yet been
                        // used.
                        if (report.isAnyPermissionPermanentlyDenied &&
                                !isPermissionGranted) {
                            showSettingsDialog()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken
                    ) {
                        // Skips any custom rationale and lets the system prompt continue.
                        token.continuePermissionRequest()
                    }
                }).withErrorListener { error -> onPermissionError(error) }
                .onSameThread()
                .check()
    }

    /**
     * Builds a two-button dialog that offers the app's settings page.
     */
    private fun showSettingsDialog() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(resources.getString(R.string.alert_title_need_permission))
        alertDialog.setMessage(resources.getString(R.string.alert_title_permission_settings))
        alertDialog.setPositiveButton(resources.getString(R.string.ok), DialogInterface.OnClickListener { dialog, which ->
            dialog.cancel()
            // Cancels the dialog first, then leaves for the settings screen.
            openSettings()
        })
        alertDialog.setNegativeButton(resources.getString(R.string.cancel)) { dialog, which ->
            dialog.cancel()
        }
        val dialog = alertDialog.create()
        // Only the two buttons can close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // getButton returns the buttons only after show(), which is why the colors are applied
        // after it.
        val positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        positive.setTextColor(resources.getColor(R.color.colorPrimaryDark, theme))
        positive.setBackgroundColor(resources.getColor(R.color.colorAccent, theme))
        negative.setTextColor(resources.getColor(R.color.colorRed, theme))
        negative.setBackgroundColor(resources.getColor(R.color.colorAccent, theme))
    }

    //navigating user to app settings
    private fun openSettings() {
        // Marks the trip to settings so onResume re-runs the permission check when the user comes
        // back.
        val flag = true
        isPermissionGranted = flag
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        // Request code 111 brings the result to onActivityResult, which reloads the banners on
        // RESULT_OK.
        startActivityForResult(intent, 111)
    }

    /**
     * Handles only request code 111 and looks only at the first result before checking both
     * permissions again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 111) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Re-asks only when both permissions are still missing; for example, READ granted
                // and WRITE denied makes the && false, so banners load.
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    askMultiplePermission()
                } else {
                    getBannersFromFireStorage()
                }
            } else {
                // Any denial of the first result only shows this toast.
                Toast.makeText(this, "Permission denied Please Open in AppSetting screen.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * After a trip to settings, every resume repeats the Dexter check, which on full grant
     * re-attaches the ads listener.
     */
    override fun onResume() {
        super.onResume()
        if (isPermissionGranted) {
            askMultiplePermission()
        }
    }

    /**
     * The ads listener was added without an activity scope, so it is removed here; the mobile
     * number listener detaches itself with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        showMessageNewAdsRegistration?.remove()
    }

    // Logs under a tag made of the application label and "_LOG"
    private fun logWithAppTag(message: String) {
        // appContext!! throws if the application object has not set it.
        val context = CricketKhaiLagaiLine.appContext!!
        val applicationInfo = context.applicationInfo
        val labelRes = applicationInfo.labelRes
        // A labelRes of 0 means the label is not a string resource, so the raw nonLocalizedLabel
        // is used.
        val appName = if (labelRes == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            context.getString(labelRes)
        }
        Log.d(appName + "_LOG", message)
    }

    /**
     * Downloads the small banner on the calling thread, which is the main thread for the storage
     * callbacks, writes it to a fixed file, and records both its URL and its path in preferences.
     */
    private fun storeBannerFileToDevice(imageUrl: String) {
        var smallBannerFile: File
        // The URL is saved before the download, so it is recorded even when the download below
        // fails.
        preference!!.putString(preference!!.smallBannerUrlKey, imageUrl)
        val rootPath = applicationContext.getExternalFilesDir(null)?.absolutePath
        val myDir = File(rootPath, "images")
        if (!myDir.exists()) {
            // mkdir creates only the final "images" folder under the app's external files
            // directory.
            myDir.mkdir()
        }
        // The fixed name means each download overwrites the previous banner.
        smallBannerFile = File(myDir, "smallBannerCricketLiveScore.png")
        try {
            // createNewFile returns false if the file already exists; an exception here is only
            // logged, and the write below is still attempted.
            smallBannerFile.createNewFile()
            val bannerFilePath = "Test File path==>" + smallBannerFile.absolutePath
            logWithAppTag(bannerFilePath)
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            val bannerFilePath = "Test File path not create==>" + ioe.localizedMessage
            logWithAppTag(bannerFilePath)
            val bannerDirPath = "Test Folder path==>" + myDir.absolutePath
            logWithAppTag(bannerDirPath)
        }
        var fos: FileOutputStream
        try {
            // Opening the stream truncates any existing file.
            fos = FileOutputStream(smallBannerFile)
            //Downloading image from URL
            val smallBanner = BitmapUtils.downloadBitmap(imageUrl)
            // On a failed download the stream is closed and the IOException is caught below, so
            // AdsConfig and the stored path keep their old values.
            if (smallBanner == null) {
                fos.close()
                throw IOException("Error getting bitmap")
            }
            // PNG is lossless, so the quality argument of 100 has no effect.
            smallBanner!!.compress(Bitmap.CompressFormat.PNG, 100, fos)

            val scaleBitmap = BitmapUtils.scaleBitmap(smallBanner, 720, 60)
            scaleBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fos)

            //flush and close
            fos.close()

            //save file in private directory so other client cannot access it
            openFileOutput("smallBannerCricketLiveScore.png", Context.MODE_PRIVATE).use { it.write(smallBannerFile.readBytes()) }
            //store default file path in application local storage for future
            AdsConfig.smallBannerPath = smallBannerFile.absolutePath
            // Persisting the path lets the offline branch of getBannersFromFireStorage restore it.
            preference!!.putString(preference!!.smallBannerPathKey, AdsConfig.smallBannerPath)
            //load small banner from storage
            homeFragment?.loadBannerImage()
        } catch (fnf: FileNotFoundException) {
            fnf.printStackTrace()
            val e = "Test File path File not Found Exception${fnf.printStackTrace()}"
            logWithAppTag(e)
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            val e = "Test File path IO Exception${ioe.printStackTrace()}"
            logWithAppTag(e)
        }
    }

    /**
     * Same steps as the small banner, but the bitmap is fetched inline with a URLConnection, it is
     * not scaled, and no fragment is redrawn.
     */
    private fun storeAlertDialogBannerFileToDevice(imageUrl: String) {
        var smallBannerFile: File
        preference!!.putString(preference!!.alertDialogBannerUrlKey, imageUrl)
        val rootPath = applicationContext.getExternalFilesDir(null)?.absolutePath
        val myDir = File(rootPath, "images")
        if (!myDir.exists()) {
            myDir.mkdir()
        }
        smallBannerFile = File(myDir, "dialogCricketLiveScore.png")
        try {
            smallBannerFile.createNewFile()
            logWithAppTag("Test File path AlertDialog==>${smallBannerFile.absolutePath}")
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            logWithAppTag("Test File path AlertDialog not create==>${ioe.localizedMessage}")
            logWithAppTag("Test Folder path AlertDialog==>${myDir.absolutePath}")
        }
        try {
            val fos = FileOutputStream(smallBannerFile)
            //Downloading image from URL
            var myBitmap: Bitmap? = null
            try {
                // A malformed URL raises MalformedURLException, which is an IOException, so it is
                // caught below and myBitmap stays null.
                val url = URL(imageUrl)
                val conn = url.openConnection()
                conn.connect()
                val `is` = conn.getInputStream()
                val bis = BufferedInputStream(`is`)
                // decodeStream returns null when the data is not a decodable image.
                myBitmap = BitmapFactory.decodeStream(bis)
                bis.close()
                `is`.close()
            } catch (e: IOException) {
                "Error getting bitmap$e"
            }
            // A null bitmap closes the file and throws; the outer catch logs it, and the old
            // dialog banner path stays in place.
            if (myBitmap == null) {
                fos.close()
                throw IOException("Error getting bitmap")
            }
            myBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fos)
            //flush and close
            fos.close()
            //save file in private directory so other client cannot access it
            openFileOutput("dialogCricketLiveScore.png", Context.MODE_PRIVATE).use { it.write(smallBannerFile.readBytes()) }
            //store default file path in application local storage for future
            AdsConfig.alertDialogBannerPath = smallBannerFile.absolutePath
            // Persisting the path lets the offline branch restore the dialog banner.
            preference!!.putString(preference!!.alertDialogBannerPathKey, AdsConfig.alertDialogBannerPath)
        } catch (fnf: FileNotFoundException) {
            fnf.printStackTrace()
            logWithAppTag("Test File path  AlertDialog File not Found Exception${fnf.printStackTrace()}")
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            logWithAppTag("Test File path AlertDialog IO Exception${ioe.printStackTrace()}")
        }
    }

    /**
     * Forces a fresh installation auth token and, on success, POSTs it from a background thread;
     * the two topic subscriptions below run at once, whatever the token outcome.
     */
    private fun subscribeTopicForFireBaseMsg() {
        FirebaseInstallations.getInstance(FirebaseApp.getInstance()).getToken(true).addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                Timber.d("Installation auth token received")
                val ins_n_id = task.result!!.token
                // The POST blocks until the server answers, so it runs off the main thread.
                Thread {
                try {
                    // The endpoint can be overridden with the "token.server.url" system property
                    // and otherwise uses the default shown.
                    val url = URL(System.getProperty("token.server.url", "https://fcm.googleapis.com/fcm/send/"))
                    val con = url.openConnection() as HttpURLConnection
                    con.doOutput = true
                    con.doInput = true
                    con.requestMethod = "POST"
                    val wr = DataOutputStream(con.outputStream)
                    val postData = "token=$ins_n_id"
                    // writeBytes writes only the low byte of each char, which keeps an ASCII token
                    // intact.
                    wr.writeBytes(postData)
                    wr.close()
                    // connect() is ignored once getting outputStream has already opened the
                    // connection.
                    con.connect()
                    // Reading responseCode waits for the reply; codes other than 200 are not
                    // logged.
                    if (con.responseCode == 200) {
                        Timber.d("Token send server successfully")
                    }
                    // Reached only when no exception was thrown.
                    con.disconnect()
                } catch (exception: MalformedURLException) {
                    exception.printStackTrace()
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }
                }.start()
            } else {
                Timber.d("Installations Unable to get Installation auth token")
            }
        }
        // Both subscriptions repeat on every initView.
        FirebaseMessaging.getInstance().subscribeToTopic("all")
        FirebaseMessaging.getInstance().subscribeToTopic("KHAI_LAGAI_LIVE_LINE")
    }

    companion object {
        /**
         * Copies each present field of the ads document into AdsConfig, persists the two flags,
         * then starts both banner lookups.
         */
        @JvmStatic fun onAdsDocumentLoaded(activity: MainActivity, snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
            if (error != null) {
                Toast.makeText(activity, "Error While Loading !", Toast.LENGTH_LONG).show()
                Timber.d(error.toString())
            } else if (snapshot!!.exists()) {
                if (documentContainsField(snapshot, "Message")) {
                    // The cast throws if the field is null or not a string.
                    AdsConfig.message = snapshot.get("Message") as String
                }
                if (documentContainsField(snapshot, "Phone")) {
                    // documentContainsField is true for a null value too, so a present but null
                    // field makes this !! throw; the same holds for the !! reads below.
                    AdsConfig.phone = snapshot.get("Phone", String::class.java)!!
                }
                if (documentContainsField(snapshot, "AdsVisible")) {
                    // The flag goes through preferences and back, so AdsConfig ends up holding
                    // what was stored.
                    AdsConfig.adsVisible = snapshot.get("AdsVisible", Boolean::class.javaObjectType)!!
                    activity.preference!!.setAdsVisible(AdsConfig.adsVisible)
                    AdsConfig.adsVisible = activity.preference!!.isAdsVisible()
                }
                if (documentContainsField(snapshot, "IsFullAdsShow")) {
                    AdsConfig.isFullAdsShow = snapshot.get("IsFullAdsShow", Boolean::class.javaObjectType)!!
                    activity.preference!!.setFullAdsShow(AdsConfig.isFullAdsShow)
                    AdsConfig.isFullAdsShow = activity.preference!!.isFullAdsShow()
                }
                if (documentContainsField(snapshot, "FullAdsName")) {
                    AdsConfig.fullAdsName = snapshot.get("FullAdsName", String::class.java)!!
                }
                if (documentContainsField(snapshot, "BannerAdsBig")) {
                    val bannerImgUrl: String = snapshot.get("BannerAdsBig", String::class.java)!!
                }
                if (documentContainsField(snapshot, "BannerAds")) {
                    AdsConfig.bannerAds = snapshot.get("BannerAds", String::class.java)!!
                }
                if (documentContainsField(snapshot, "Telegram")) {
                    AdsConfig.telegram = snapshot.get("Telegram", String::class.java)!!
                }
                if (documentContainsField(snapshot, "IsUrl")) {
                    val isUrl = snapshot.get("IsUrl") as Boolean
                }
                if (documentContainsField(snapshot, "UrlName")) {
                    // Not forced with !!, so a null UrlName is kept as null.
                    AdsConfig.urlName = snapshot.get("UrlName", String::class.java)
                }

                // Both lookups run only after fullAdsName and bannerAds have been refreshed
                // from this document. Each lookup is skipped while its name is empty.
                activity.getSmallBannerUrl()
                // Runs on every change to the document, so each update can trigger a new download.
                activity.getAlertDialogBannerUrl()
            } else {
                // Reached when the document does not exist.
                Timber.d("Document filed not exists or empty")
            }
        }

        // True for a present field, even one whose value is null.
        private fun documentContainsField(snapshot: DocumentSnapshot, field: String) = DocumentFields.hasField(snapshot, field)

        /**
         * Example: a stored URL of "" or one that differs from the new one leads to a download; an
         * equal URL only restores the cached path.
         */
        @JvmStatic fun onAlertDialogBannerUrlReceived(activity: MainActivity, uri: Uri) {
            val imageUrl = uri.toString()
            val appStoredUrl = activity.preference!!.getString(activity.preference!!.alertDialogBannerUrlKey, "")
            if (!TextUtils.isEmpty(appStoredUrl)) {
                //check stored url and image url received from firestore if same
                if (appStoredUrl!!.contentEquals(imageUrl)) {
                    //if stored image and uploaded image are same, load file path from storage
                    AdsConfig.alertDialogBannerPath = activity.preference!!.getString(activity.preference!!.alertDialogBannerPathKey, "")
                    // Returning here skips the download when the image is unchanged.
                    return
                }
            }
            activity.storeAlertDialogBannerFileToDevice(imageUrl)
        }

        /**
         * Same comparison as the dialog banner; a match also redraws the fragment's banner from
         * the cached file.
         */
        @JvmStatic fun onSmallBannerUrlReceived(activity: MainActivity, uri: Uri) {
            val imageUrl = uri.toString()
            //check if existing url is null or blank
            val appStoredUrl = activity.preference!!.getString(activity.preference!!.smallBannerUrlKey, "")
            if (!TextUtils.isEmpty(appStoredUrl)) {
                //check stored url and image url received from firestore if same
                if (appStoredUrl!!.contentEquals(imageUrl)) {
                    //if Stored Image and uploaded image are same, load file path from storage
                    AdsConfig.smallBannerPath = activity.preference!!.getString(activity.preference!!.smallBannerPathKey, "")
                    // homeFragment!! throws if initView found no HomeFragment.
                    activity.homeFragment!!.loadBannerImage()
                    return
                }
            }
            // A new or changed URL replaces the file and redraws the banner once the write
            // succeeds.
            activity.storeBannerFileToDevice(imageUrl)
        }

        /**
         * Reads the message and discards it; no user-visible effect.
         */
        @JvmStatic fun onSmallBannerUrlFailed(exception: Exception) {
            exception.message
        }

        /**
         * On success stores MobileNo; !! throws if the field is missing or null in an existing
         * document.
         */
        @JvmStatic fun onInstallInfoLoaded(activity: MainActivity, snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
            if (error != null) {
                Toast.makeText(activity, "Error While Loading !$error", Toast.LENGTH_LONG).show()
                Timber.tag("Error Document").d(error.toString())
            } else {
                if (snapshot != null && snapshot.exists()) {
                    AdsConfig.mobileNumber = snapshot.get("MobileNo", String::class.java)!!
                }
            }
        }

        /**
         * The order is subscribe, update check, then getInfo; only getInfo creates the preferences
         * that the later callbacks need.
         */
        private fun postInitView(activity: MainActivity) {
            activity.subscribeTopicForFireBaseMsg()
            activity.checkAppUpdate()
            activity.getInfo()
        }

        /**
         * Builds a message and discards it, so Dexter errors have no visible effect.
         */
        private fun onPermissionError(error: DexterError) {
            "There was an error: $error"
        }

        /**
         * Starts an update only when one is available and the immediate type is allowed;
         * flexible-only updates are ignored.
         */
        private fun onAppUpdateStateChanged(appUpdateManager: AppUpdateManager, activity: MainActivity, state: AppUpdateInfo) {
            if (state.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && state.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdateManager.startUpdateFlowForResult(state, AppUpdateType.IMMEDIATE, activity, 14)
            }
        }
    }
}
