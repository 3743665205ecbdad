package smsreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Hears received SMS (Telephony.Sms.Intents.SMS_RECEIVED_ACTION) and hands on the six-digit
 * verification code an SMS holds.
 */
class SmsCodeReceiver : BroadcastReceiver() {
    private val codes = MutableSharedFlow<String>(extraBufferCapacity = 8)

    val codeFlow: SharedFlow<String> = codes

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        val body = Telephony.Sms.Intents.getMessagesFromIntent(intent)
            .orEmpty()
            .joinToString("") { it?.messageBody.orEmpty() }
        CODE.find(body)?.let { codes.tryEmit(it.value) }
    }

    private companion object {
        val CODE = Regex("(?<!\\d)\\d{6}(?!\\d)")
    }
}
