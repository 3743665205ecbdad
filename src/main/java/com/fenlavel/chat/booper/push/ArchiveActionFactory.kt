/*
 * Builds the archive button for a chat notification: a broadcast PendingIntent aimed at
 * NotificationBroadcastReceiver carries the chat id, and it is wrapped in a
 * NotificationCompat.Action tagged with the archive semantic action. Invite chats get no action,
 * and so does the case where no PendingIntent is obtained.
 */
package com.fenlavel.chat.booper.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.chatpreview.ChatPreviewEntity
import com.fenlavel.android.R

internal object ArchiveActionFactory {

    fun createArchiveAction(
        context: Context,
        chatId: String,
        chatPreview: ChatPreviewEntity?,
    ): NotificationCompat.Action? {
        val archiveActionIntent =
            Intent(context, NotificationBroadcastReceiver::class.java).apply {
                action = "ARCHIVE_ACTION"
                // Extras do not count in Intent.filterEquals, but the data URI does, so each chat
                // id gets its own intent identity and FLAG_UPDATE_CURRENT cannot overwrite another
                // chat's chat_id extra.
                data = Uri.parse("ignored://$chatId")
                putExtra("chat_id", chatId)
            }
        val archiveActionPendingIntent =
            PendingIntent.getBroadcast(
                context,
                System.currentTimeMillis().toInt(),
                archiveActionIntent,
                PushFlags.pendingIntentFlags or PendingIntent.FLAG_UPDATE_CURRENT
            )
        // An invite chat, where isInvite is true, gets no archive action, while a null preview
        // still gets one.
        return if (archiveActionPendingIntent == null || (chatPreview?.isInvite == true)) {
            null
        } else {
            NotificationCompat.Action
                .Builder(
                    R.drawable.archive_24px,
                    context.getString(R.string.action_archive),
                    archiveActionPendingIntent
                )
                .apply {
                    setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_ARCHIVE)
                    // Marks the action as working in the background through the broadcast
                    // receiver, without opening the app.
                    setShowsUserInterface(false)
                }
                .build()
        }
    }

}
