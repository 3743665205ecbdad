/*
 * Builds the inline-reply action for a chat notification. A broadcast PendingIntent to
 * NotificationBroadcastReceiver carries the chat id, and the action attaches a free-form
 * RemoteInput keyed "key_text_reply" whose typed text comes back with that broadcast.
 */
package com.fenlavel.chat.booper.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.net.toUri
import com.fenlavel.android.R
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput

object NotificationActions {
    fun createSmartReplyAction(
        context: Context,
        chatId: String,
        isLocalOnly: Boolean
    ): NotificationCompat.Action? {
        val intent = Intent(context, NotificationBroadcastReceiver::class.java)
        intent.action = "SMART_REPLY_ACTION"
        // Intents that differ only in extras count as equal when PendingIntents are matched, so
        // this per-chat data URI stops FLAG_UPDATE_CURRENT from overwriting another chat's
        // chat_id.
        intent.data = "ignored://${chatId}".toUri()
        intent.putExtra("chat_id", chatId)

        // The request code is the current time in milliseconds, truncated to Int.
        val pendingIntent: PendingIntent? = PendingIntent.getBroadcast(
            context, System.currentTimeMillis().toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PushFlags.pendingIntentFlags
        )
        if (pendingIntent == null) return null
        val action = NotificationCompat.Action.Builder(
            R.drawable.ic_reply_inline,
            context.getString(R.string.action_reply), pendingIntent
        )

        val remoteInputDataSet = HashSet<String>()

        @Suppress("DEPRECATION") val remoteInput =
            RemoteInput.Builder("key_text_reply")
                .setLabel(context.getString(R.string.action_reply))
                .setAllowFreeFormInput(true).addExtras(Bundle())
                .also { b -> remoteInputDataSet.forEach { b.setAllowDataType(it, true) } }
                .build()

        action.addRemoteInput(remoteInput)
        action.setSemanticAction(1)
        action.setShowsUserInterface(false)
        action.setAllowGeneratedReplies(isLocalOnly)
        return action.build()
    }
}
