// Stand-in: the shipped minified names of androidx.core's notification helpers (served), as the
// app's workers and notifier call them. o_2 is NotificationCompat.Builder (its fields set by name,
// applied when b() builds), y_2 is NotificationManagerCompat, s reads a MessagingStyle back from
// a posted notification. Everything hands on to the served androidx.core classes; y_2's minified
// members are extension functions.
package q3

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/** NotificationCompat.Builder under its minified name; fields are applied when b() builds. */
open class o_2(context: Context, channelId: String) {
    private val builder = NotificationCompat.Builder(context, channelId)
    private var flagsSet = 0
    private var flagsCleared = 0

    /** Content title. */
    var e: CharSequence? = null

    /** Content text. */
    var f: CharSequence? = null

    /** Content intent. */
    var h: PendingIntent? = null

    /** The notification being built: its icon and when are taken from here. */
    val O: Notification = Notification()

    /** Category. */
    var B: String? = null

    /** Priority. */
    var m: Int = NotificationCompat.PRIORITY_DEFAULT

    /** Accent colour. */
    var D: Int = NotificationCompat.COLOR_DEFAULT

    /** Sets or clears a Notification.FLAG_* bit. */
    fun e(mask: Int, value: Boolean) {
        if (value) {
            flagsSet = flagsSet or mask
            flagsCleared = flagsCleared and mask.inv()
        } else {
            flagsCleared = flagsCleared or mask
            flagsSet = flagsSet and mask.inv()
        }
    }

    /** build() */
    fun b(): Notification {
        builder.setContentTitle(e).setContentText(f).setContentIntent(h).setCategory(B).setPriority(m).setColor(D)
        if (O.icon != 0) builder.setSmallIcon(O.icon)
        if (O.`when` != 0L) builder.setWhen(O.`when`)
        return builder.build().apply { flags = (flags or flagsSet) and flagsCleared.inv() }
    }

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        /** limitCharSequenceLength: texts longer than 5120 characters are cut there. */
        fun d(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text
    }
}

/** NotificationManagerCompat under its minified name (the served class flows through). */
typealias y_2 = NotificationManagerCompat

/** notify(id, notification) */
@android.annotation.SuppressLint("MissingPermission")
fun NotificationManagerCompat.d(id: Int, notification: Notification) = notify(id, notification)

/** cancel(id) */
fun NotificationManagerCompat.a(id: Int) = cancel(id)

/** deleteNotificationChannel(id) */
fun NotificationManagerCompat.c(id: String) = deleteNotificationChannel(id)

/** NotificationCompat.MessagingStyle read back from a posted notification. */
object s {
    /** extractMessagingStyleFromNotification */
    fun h(notification: Notification): NotificationCompat.MessagingStyle? =
        NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)
}

/** MessagingStyle.getMessages() */
val NotificationCompat.MessagingStyle.e: List<NotificationCompat.MessagingStyle.Message>
    get() = messages

/** MessagingStyle.isGroupConversation() */
fun NotificationCompat.MessagingStyle.i(): Boolean = isGroupConversation

/** MessagingStyle.Message.getExtras() */
val NotificationCompat.MessagingStyle.Message.d: android.os.Bundle
    get() = extras

/** NotificationCompat.Builder under the name some workers import it by. */
typealias NotificationBuilder = NotificationCompat.Builder
