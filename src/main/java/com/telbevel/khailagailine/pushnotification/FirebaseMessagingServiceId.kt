/*
 * Handles incoming Firebase Cloud Messaging pushes by playing the default notification sound,
 * vibrating briefly and posting a notification built from custom small and expanded layouts. It
 * also sends each refreshed registration token to a server with an HTTP POST. onMessageReceived
 * runs its steps in a fixed order: sound, vibration, filling the RemoteViews from the message's
 * notification title, body and image, setting up the builder, creating the channel on Android O
 * and later, then notify. The notificationManager field is assigned inside onMessageReceived on
 * every message, so reading it before the first message throws
 * UninitializedPropertyAccessException.
 */
package com.telbevel.khailagailine.pushnotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telbevel.khailagailine.MainActivity
import com.telbevel.khailagailine.R
import timber.log.Timber
import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class FirebaseMessagingServiceId : FirebaseMessagingService() {

    lateinit var notificationManager: NotificationManager

    /**
     * Every read of the payload goes through notification!!, so a data-only message with no
     * notification block throws a NullPointerException after the sound and vibration have already
     * run. Each message is posted under the fixed id 100, so a new push replaces the one still
     * showing.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val alarmSound: Uri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        //play sound
        val r = RingtoneManager.getRingtone(applicationContext, alarmSound)
        r.play()

        // The looping setter exists only from API 28 (P), so older devices skip it, and it runs
        // after play() has already started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            r.isLooping = false
        }

        // API 31 (S) and later get the vibrator through VibratorManager, and older versions use
        // VIBRATOR_SERVICE; in both branches !! throws if the service is missing.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager?
            vibratorManager!!.defaultVibrator
        } else {
            val v = getSystemService(VIBRATOR_SERVICE) as Vibrator?
            v!!
        }
        // This is one 200 ms pulse at the device's default strength.
        vibrator.vibrate(
            VibrationEffect.createOneShot(
                200,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )

        val smallView = RemoteViews(packageName, R.layout.notification_small)
        val largeView = RemoteViews(packageName, R.layout.notification_large)

        // Build the NotificationCompat.Builder
        val builder = NotificationCompat.Builder(applicationContext, "LiveScore-2020")
            .apply {
                // add small icon and large icon
                setSmallIcon(R.drawable.ic_notification)
                setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_notification))
            }

        val intent = Intent(this, MainActivity::class.java)
        // Request code 1 and the same MainActivity intent are used for every message, and
        // FLAG_UPDATE_CURRENT makes each one update the same PendingIntent instead of creating
        // another.
        val pendingIntent =
            PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        if (remoteMessage.data.containsKey("bigPicture"))
            remoteMessage.data["bigPicture"]

        smallView.setTextViewText(R.id.txtNotificationTitle, remoteMessage.notification!!.title)
        smallView.setTextViewText(R.id.txtNotificationBody, remoteMessage.notification!!.body)

        if (remoteMessage.data.containsKey("bigPicture"))
            remoteMessage.data["bigPicture"]

        smallView.setTextViewText(R.id.txtNotificationTitle, remoteMessage.notification!!.title)
        smallView.setTextViewText(R.id.txtNotificationBody, remoteMessage.notification!!.body)

        largeView.setTextViewText(R.id.txtNotificationTitle, remoteMessage.notification!!.title)
        largeView.setTextViewText(R.id.txtNotificationBody, remoteMessage.notification!!.body)
        // imageUrl comes from the notification payload and may be null when the push carries no
        // image.
        largeView.setImageViewUri(
            R.id.imgNotification,
            remoteMessage.notification!!.imageUrl)

        builder.apply {
            // The custom views fill the collapsed and expanded layouts, while the plain title and
            // text stay set for places that do not render RemoteViews.
            setCustomContentView(smallView)
            setCustomBigContentView(largeView)
            setContentTitle(remoteMessage.notification!!.title)
            setContentText(remoteMessage.notification!!.body)
            setContentIntent(pendingIntent)

            setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification!!.body))
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
        }

        // initializing the NotificationManager
        notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // create the notification channel only for version O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the one passed to the Builder and to setChannelId, or the
            // notification is tied to a channel that doesn't exist on O and later.
            val notificationChannel = NotificationChannel(
                "LiveScore-2020",
                "Notify Score",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                // Creating a channel that already exists only updates fields such as its
                // description, so importance and light settings keep the values from the first
                // creation.
                description = remoteMessage.notification!!.body
                enableLights(true)
                lightColor = Color.BLUE

            }
            notificationManager.createNotificationChannel(notificationChannel)

            // add notification channel id to notification
            builder.setChannelId("LiveScore-2020")
        }
        // show the notification
        notificationManager.notify(100, builder.build())
    }


    override fun onNewToken(it: String) {
        // send the new token to the server
        try {
            // The endpoint comes from the token.server.url system property and falls back to the
            // built-in URL when the property is unset.
            val url = URL(System.getProperty("token.server.url", "https://fcm.googleapis.com/fcm/send/"))
            val conn =
                url.openConnection() as HttpURLConnection

            conn.doOutput = true
            conn.doInput = true
            conn.requestMethod = "POST"
            val os =
                DataOutputStream(conn.getOutputStream())
            // The body is the raw form string token=<token>, written without URL encoding.
            os.writeBytes("token=$it")
            os.close()

            conn.connect()

            // Only a 200 status is logged, and any other status passes silently.
            if (conn.responseCode == 200) {
                Timber.d("Token send server successfully")
            }
            conn.disconnect()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }


    }
}
