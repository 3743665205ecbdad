package com.fenlavel.chat.booper.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Hears the registration gateway's reply SMS (a text or data SMS holding "REG-RESP") while phone
 * registration waits for it: hands its text on through smsFlow and keeps it with the time it came
 * (app preferences), so that a later registration can resume with it (getSms).
 */
class PhoneRegistrationCache : BroadcastReceiver() {
    private val replies = MutableSharedFlow<String>(extraBufferCapacity = 8)

    val smsFlow: SharedFlow<String> = replies

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        val text = Telephony.Sms.Intents.getMessagesFromIntent(intent)
            .orEmpty()
            .filterNotNull()
            .joinToString("") { it.messageBody ?: it.userData?.let(::String).orEmpty() }
        if (!text.contains(REPLY_MARK, ignoreCase = true)) return
        preferences(context).edit()
            .putString(KEY_TEXT, text)
            .putLong(KEY_TIME, System.currentTimeMillis())
            .apply()
        replies.tryEmit(text)
    }

    /** The last reply received and when (milliseconds since the epoch), or null if none was. */
    fun getSms(context: Context): Pair<String, Long>? {
        val preferences = preferences(context)
        val text = preferences.getString(KEY_TEXT, null) ?: return null
        return text to preferences.getLong(KEY_TIME, 0L)
    }

    private fun preferences(context: Context) =
        context.getSharedPreferences("phone_registration_cache", Context.MODE_PRIVATE)

    private companion object {
        const val REPLY_MARK = "REG-RESP"
        const val KEY_TEXT = "reg_resp"
        const val KEY_TIME = "reg_resp_time"
    }
}
