package ir.dradevo.kilid.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.greenrobot.eventbus.EventBus
import ir.dradevo.kilid.R
import ir.dradevo.kilid.model.event.MessageReceivedEvent
import ir.dradevo.kilid.presentation.ui.activity.RootActivity

/**
 * Receives the app's push messages. A new token is handed to the application, which keeps it and
 * sends it to the server for an active user; a message is shown as a notification that opens the
 * app on it, and an open inbox is told to reload.
 */
open class BaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        (application as BaseApplication).registerToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Notification messages carry their text in the notification; data messages in "message"
        // (or "body"). A message without text shows nothing.
        val text = message.notification?.body ?: message.data["message"] ?: message.data["body"] ?: return
        val title = message.notification?.title ?: message.data["title"] ?: getString(R.string.app_name)
        showNotification(title, text)
        // An open inbox reloads to show it.
        EventBus.getDefault().post(MessageReceivedEvent(text))
    }

    private fun showNotification(title: String, text: String) {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.messages), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val id = (System.currentTimeMillis() and 0x7fffffff).toInt()
        // A tap opens the app, which shows the message in its notification dialog.
        val open = Intent(this, RootActivity::class.java)
            .putExtra(EXTRA_MESSAGE, text)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pending = PendingIntent.getActivity(
            this, id, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_message)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(pending)
            .build()
        manager.notify(id, notification)
    }

    companion object {
        const val CHANNEL_ID = "messages"

        /** The extra the opened screen reads the message from (NotificationDialogFragment's argument). */
        const val EXTRA_MESSAGE = "NOTIFICATION_MESSAGE"
    }
}
