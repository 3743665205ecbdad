/*
 * Registers the app's Android notification channels and keeps a push sound file on external
 * storage for the channels that play a sound. createNotificationChannels first calls
 * ensureSoundFile so that getSoundUri can find the file, then builds eight channels and passes
 * each to NotificationHelper.createChannel. migrateMessageChannels moves the settings of an older
 * MESSAGES_4 or MESSAGES_3 channel onto MESSAGES_5, along with its per-conversation children on
 * Android 11 and later, and then deletes the old channels. getSoundFile alone decides where the
 * sound file lives, and ensureSoundFile and getSoundUri both rely on that location.
 */
package com.fenlavel.chat.booper.push

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.fenlavel.android.R
import com.fenlavel.chat.booper.push.NotificationHelper
import io.sentry.instrumentation.file.SentryFileOutputStream
import logging.Logger2
import java.io.File
import java.io.FileOutputStream

internal class NotificationChannelSetup(private val context: Context) {
    /**
     * Every channel creation and deletion here, and the NotificationManager used for lookups, goes
     * through this helper built from the same context.
     */
    val channels = NotificationHelper(context)

    /**
     * Creates different notification channels.
     */
    @SuppressLint("InlinedApi")
    fun createNotificationChannels() {
        // This must run before the getSoundUri calls below, because getSoundUri returns Uri.EMPTY
        // for a missing file. A failure is only logged, and the channels are still created.
        if (ensureSoundFile()) {
            Logger2.tag("NotificationUtils")
            Logger2.info("Notification sound file is present!")
        } else {
            Logger2.tag("NotificationUtils")
            Logger2.warn("Failed to copy notification sound file")
        }

        // Within this method only URGENT bypasses Do Not Disturb. URGENT, MESSAGES_5 and REMINDERS
        // are the only channels here that get the custom sound.
        val urgentChannel = NotificationChannel(
            "URGENT",
            context.getString(R.string.notification_channel_urgent),
            NotificationManager.IMPORTANCE_HIGH
        )
        urgentChannel.description =
            context.getString(R.string.notification_channel_urgent)
        urgentChannel.enableVibration(true)
        urgentChannel.enableLights(true)
        urgentChannel.setBypassDnd(true)
        // The bubble setting exists only from Android 10 (Q), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            urgentChannel.setAllowBubbles(true)
        }
        // These attributes mark the sound as a notification sonification, and the messaging and
        // reminder channels repeat them.
        urgentChannel.setSound(
            getSoundUri(),
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build(),
        )
        channels.createChannel(urgentChannel)

        // The numeric suffix versions the ID, and migrateMessageChannels carries settings from
        // MESSAGES_3 or MESSAGES_4 onto this ID.
        val messagingChannel = NotificationChannel(
            "MESSAGES_5",
            context.getString(R.string.notification_channel_messages),
            NotificationManager.IMPORTANCE_HIGH
        )
        messagingChannel.description =
            context.getString(R.string.notification_channel_messages)
        messagingChannel.enableVibration(true)
        messagingChannel.enableLights(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            messagingChannel.setAllowBubbles(true)
        }
        messagingChannel.setSound(
            getSoundUri(),
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build(),
        )
        channels.createChannel(messagingChannel)

        // The reminders channel takes its name and description from the filter_reminders string,
        // and it does not enable bubbles.
        val reminderChannel = NotificationChannel(
            "REMINDERS",
            context.getString(R.string.filter_reminders),
            NotificationManager.IMPORTANCE_HIGH
        )
        reminderChannel.description =
            context.getString(R.string.filter_reminders)
        reminderChannel.enableVibration(true)
        reminderChannel.enableLights(true)
        reminderChannel.setSound(
            getSoundUri(),
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build(),
        )
        channels.createChannel(reminderChannel)

        // The silent channel has low importance, and its sound is cleared explicitly while its
        // lights stay on.
        val silentChannel = NotificationChannel(
            "SILENT_NOTIFICATION_CHANNEL_ID",
            context.getString(R.string.notification_channel_silent),
            NotificationManager.IMPORTANCE_LOW
        )
        silentChannel.description =
            context.getString(R.string.notification_channel_silent)
        // Passing null for both the sound and the attributes removes the default sound that a new
        // channel would otherwise play.
        silentChannel.setSound(null, null)
        silentChannel.enableLights(true)
        channels.createChannel(silentChannel)

        val appNoticesChannel = NotificationChannel(
            "APP_NOTICES",
            context.getString(R.string.notification_channel_app_notices),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        appNoticesChannel.description =
            context.getString(R.string.notification_channel_app_notices)
        appNoticesChannel.setSound(null, null)
        channels.createChannel(appNoticesChannel)

        // IMPORTANT_NOTICES has high importance like the message channels, but it plays no sound.
        val importantNoticesChannel = NotificationChannel(
            "IMPORTANT_NOTICES",
            context.getString(R.string.notification_channel_important_notices),
            NotificationManager.IMPORTANCE_HIGH
        )
        importantNoticesChannel.description =
            context.getString(R.string.notification_channel_important_notices)
        importantNoticesChannel.setSound(null, null)
        channels.createChannel(importantNoticesChannel)

        val bridgeNoticesChannel = NotificationChannel(
            "BRIDGE_DISCONNECT_NOTICES",
            context.getString(R.string.notification_channel_bridge_notices),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        bridgeNoticesChannel.description =
            context.getString(R.string.notification_channel_bridge_notices)
        bridgeNoticesChannel.setSound(null, null)
        channels.createChannel(bridgeNoticesChannel)

        // The media playback channel has low importance and disables sound, lights and vibration.
        val mediaPlaybackChannel = NotificationChannel(
            "MEDIA_PLAYBACK",
            context.getString(R.string.notification_channel_media_playback),
            NotificationManager.IMPORTANCE_LOW
        )
        mediaPlaybackChannel.description =
            context.getString(R.string.notification_channel_media_playback)
        mediaPlaybackChannel.setSound(null, null)
        mediaPlaybackChannel.enableLights(false)
        mediaPlaybackChannel.enableVibration(false)
        channels.createChannel(mediaPlaybackChannel)
    }

    /**
     * Returns true when the sound file already exists or was just copied. Returns false when no
     * location is available, the folder cannot be made, or the copy throws. A present file is
     * media-scanned in both cases.
     */
    fun ensureSoundFile(): Boolean {
        val file = getSoundFile()
        // The location is null when neither the public Notifications directory (Android 12 and
        // later) nor any external media directory is available.
        if (file == null) {
            Logger2.tag("NotificationUtils")
            Logger2.warn("Failed to get notification sound file")
            return false
        }
        if (!file.exists()) {
            Logger2.tag("NotificationUtils")
            Logger2.info("Sound file does not exist, copying from resources")
            val parent = file.parentFile
            // mkdirs is called only for a parent that is missing, so a false result here really
            // means the folder could not be created.
            if (parent != null && !parent.exists()) {
                val created = parent.mkdirs()
                if (!created) {
                    Logger2.tag("NotificationUtils")
                    Logger2.warn("Failed to create parent folder for notification sound file")
                    return false
                }
            }
            // Copies the raw sound_push resource into the file. The use blocks close both streams
            // even when an exception is thrown, and the output goes through Sentry's instrumented
            // file stream.
            try {
                val inputStream =
                    context.resources.openRawResource(R.raw.sound_push)
                inputStream.use { inputStream ->
                    SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use { outputStream ->
                        inputStream.copyTo(
                            outputStream,
                            DEFAULT_BUFFER_SIZE
                        )
                    }
                }
            } catch (e: Exception) {
                Logger2.tag("NotificationUtils")
                Logger2.error(e, "Failed to copy notification sound file")
                return false
            }
            Logger2.tag("NotificationUtils")
            Logger2.info("Sound file successfully copied over ${file.absolutePath}")
            // Scanning registers the file with the media store as audio/wav. The null callback
            // means the scan result is never observed.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(file.absolutePath),
                arrayOf("audio/wav"),
                null,
            )
        } else {
            // An existing file is scanned again on every call, not only right after it is copied.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(file.absolutePath),
                arrayOf("audio/wav"),
                null,
            )
        }
        return true
    }

    fun migrateMessageChannels() {
        // Makes sure the file exists first, so that getSoundUri below returns a file URI rather
        // than Uri.EMPTY.
        ensureSoundFile()
        val manager = channels.notificationManager

        // MESSAGES_4 wins over MESSAGES_3. If neither exists the method returns here, so the
        // deletions at the end do not run.
        val existingChannel =
            manager.getNotificationChannel("MESSAGES_4") ?: manager.getNotificationChannel("MESSAGES_3")
            ?: return
        // Copying keeps the user's importance, lights, vibration, sound, badge and bubble settings
        // for the new ID.
        val newChannel = copyChannel(existingChannel, "MESSAGES_5")
        // replace sounds pointing at the bundled resource or the old file location
        val newChannelSound = getSoundUri()
        // This is null when the old channel has no sound, and then the check below leaves the
        // copied sound alone.
        val existingChannelSound = existingChannel.sound?.toString()
        val oldBeeperSound =
            Uri.fromFile(
                @Suppress("DEPRECATION")
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS)
                    .resolve("Sampleapp/Sampleapp - Push.wav")
            )
                .toString()
        if (existingChannelSound?.startsWith(
                "android.resource://com.sampleapp.android/raw/",
            ) == true ||
            (existingChannelSound == oldBeeperSound)
        ) {
            // The old channel's audio attributes are kept, and only the URI changes.
            newChannel.setSound(newChannelSound, existingChannel.audioAttributes)
        }
        // Bubbles are forced on, which overrides the value that copyChannel took from the old
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            newChannel.setAllowBubbles(true)
        }
        channels.createChannel(newChannel)

        // Conversation channels and their parent links exist only from Android 11 (R).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val conversationChannels = manager.getNotificationChannels()
            conversationChannels.forEach { channel ->
                val id = channel.id
                val conversationId = channel.conversationId
                // Only children of the old parent channel that carry a conversation ID are moved.
                val parentChannel = channel.parentChannelId == existingChannel.id
                if (parentChannel && conversationId != null) {
                    // The child ID combines the new parent ID with the conversation ID, so
                    // conversation abc becomes "MESSAGES_5 : abc".
                    val targetChannel = copyChannel(channel, "${newChannel.id} : $conversationId")
                    // This replaces the parent link that copyChannel copied, so the child now
                    // hangs under MESSAGES_5.
                    targetChannel.setConversationId(newChannel.id, conversationId)
                    // The child takes the new parent's sound and attributes instead of its own.
                    targetChannel.setSound(newChannel.sound, newChannel.audioAttributes)
                    channels.createChannel(targetChannel)
                    // The old child is deleted only after its replacement has been created.
                    channels.deleteChannel(id)
                }
            }
        }

        // Both old IDs are deleted no matter which one was found.
        channels.deleteChannel("MESSAGES_3")
        channels.deleteChannel("MESSAGES_4")
    }

    /**
     * Returns the conversation channel for [chatId], if one exists.
     *
     * @param chatId The chat ID
     */
    fun getConversationChannel(chatId: String): NotificationChannel? {
        // Below Android 11 this always returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val manager = channels.notificationManager
            val conversationChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The two-argument lookup falls back to the parent channel when no conversation
                // channel exists for chatId.
                manager.getNotificationChannel("MESSAGES_5", chatId)
            } else {
                manager.getNotificationChannel("MESSAGES_5")
            }

            // A parent returned by that fallback has no matching conversation ID, so it is
            // filtered out here and the method returns null.
            if (conversationChannel?.conversationId == chatId) {
                return conversationChannel
            }
        }
        return null
    }

    /**
     * On Android 12 (S) and later this uses the public Notifications directory. Earlier versions
     * use a Notifications folder inside the first external media directory, and the method returns
     * null if there is none.
     */
    fun getSoundFile(): File? {
        val soundsDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            @Suppress("DEPRECATION")
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS)
        } else {
            context.externalMediaDirs.firstOrNull()
                ?.let { File(it, Environment.DIRECTORY_NOTIFICATIONS) }
        } ?: return null

        // A fixed file name is used, so ensureSoundFile and getSoundUri always resolve the same
        // path.
        return soundsDir.resolve("Sampleapp - Push.wav")
    }

    /**
     * Returns a file URI only when the file exists. Otherwise it logs a warning and returns
     * Uri.EMPTY, and it never creates the file itself.
     */
    fun getSoundUri(): Uri {
        val file = getSoundFile()
        return if (file?.exists() == true) {
            Uri.fromFile(file)
        } else {
            Logger2.tag("NotificationUtils")
            Logger2.warn("Notification sound file not found")
            Uri.EMPTY
        }
    }

    companion object {
        /**
         * Builds a new channel under newId, or under the source ID when newId is null, and copies
         * the name, importance and the settings listed below.
         */
        fun copyChannel(from: NotificationChannel, newId: String?): NotificationChannel {
            val targetChannel =
                NotificationChannel(newId ?: from.id, from.name, from.importance)
            targetChannel.description = from.description
            targetChannel.group = from.group
            targetChannel.lockscreenVisibility = from.lockscreenVisibility
            targetChannel.enableLights(from.shouldShowLights())
            targetChannel.lightColor = from.lightColor
            targetChannel.enableVibration(from.shouldVibrate())
            targetChannel.vibrationPattern = from.vibrationPattern
            targetChannel.setSound(from.sound, from.audioAttributes)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                targetChannel.setAllowBubbles(from.canBubble())
            }
            targetChannel.setBypassDnd(from.canBypassDnd())
            targetChannel.setShowBadge(from.canShowBadge())

            // The conversation link is copied only on Android 11 and later, and only when both the
            // parent ID and the conversation ID are set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val parentId = from.parentChannelId
                val convoId = from.conversationId
                if (parentId != null && convoId != null) {
                    targetChannel.setConversationId(parentId, convoId)
                }
            }
            return targetChannel
        }
    }
}
