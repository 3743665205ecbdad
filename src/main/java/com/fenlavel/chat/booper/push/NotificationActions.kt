package com.fenlavel.chat.booper.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.net.toUri
import com.fenlavel.android.R
import q3.d0_2
import q3.j

object NotificationActions {
    fun createSmartReplyAction(
        context: Context,
        chatId: String,
        isLocalOnly: Boolean
    ): j? {
        val intent = Intent(context, NotificationBroadcastReceiver::class.java)
        intent.action = "SMART_REPLY_ACTION"
        // A per-chat data URI makes intents for different chats unequal under Intent.filterEquals,
        // so FLAG_UPDATE_CURRENT cannot overwrite another chat's extras.
        intent.data = "ignored://${chatId}".toUri()
        intent.putExtra("chat_id", chatId)

        // The request code is the clock in milliseconds truncated to Int, so it rarely repeats
        // between calls.
        val pendingIntent: PendingIntent? = PendingIntent.getBroadcast(
            context, System.currentTimeMillis().toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or pendingIntentFlags
        )
        // Without a PendingIntent there is no reply action, and the caller gets null.
        if (pendingIntent == null) return null
        val action = j.a_2(
            R.drawable.ic_reply_inline,
            context.getString(R.string.action_reply), pendingIntent
        )

        val remoteInputDataSet = HashSet<String>()

        @Suppress("DEPRECATION") val remoteInput =
            d0_2(
                "key_text_reply",
                context.getString(R.string.action_reply),
                null,
                true, 0, Bundle(), remoteInputDataSet
            )

        if (action.f == null) {
            action.f = ArrayList()
        }
        action.f.add(remoteInput)
        action.g = 1
        action.h = false
        action.d = isLocalOnly
        return action.a()
    }
}
