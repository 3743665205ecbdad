/*
 * Developer-tools listener that reports each verification event as a short toast: errors, pong
 * times, and how many of the five emoji keys arrived.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.widget.Toast
import com.fenlavel.chat.migration.incoming.VerificationListener

class ToastDevToolsCallback(private val context: Context) : VerificationListener {
    override fun onError(error: String) {
        Toast.makeText(context, "Communication failure: $error", Toast.LENGTH_SHORT).show()
    }

    override fun onPong(timeTook: Long, message: String?) {
        // A null message is still interpolated and shows up as the text null.
        Toast.makeText(context, "Received pong after $timeTook ms; $message", Toast.LENGTH_SHORT).show()
    }

    override fun onVerificationResult(deviceId: String?, emoji0: String?, emoji1: String?, emoji2: String?, emoji3: String?, emoji4: String?, verificationId: String?) {
        val emojis = listOf(emoji0, emoji1, emoji2, emoji3, emoji4)
        // Null emojis are dropped, so if emoji3 and emoji4 are null the toast shows 3/5.
        val nonNullEmojis = emojis.mapNotNull { it }
        val countNonNull = nonNullEmojis.size
        val totalEmojis = emojis.size
        // Count is shown over the list size, for example 5/5.
        Toast.makeText(context, "Received verification keys $countNonNull/$totalEmojis for $deviceId, message: $verificationId", Toast.LENGTH_SHORT).show()
    }
}
