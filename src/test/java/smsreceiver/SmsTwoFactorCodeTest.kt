package smsreceiver

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel.AppleReloginViewModel
import credentials.AppleCredentials
import harness.awaitUserManagerStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import relogin.AppleReloginState

/** During the Apple ID re-login, a received SMS's six-digit code is submitted for the two-factor prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class SmsTwoFactorCodeTest {
    /** An SMS-DELIVER PDU (GSM 7-bit, no service centre) from +12345678901 holding [text]. */
    private fun pdu(text: String): ByteArray {
        val septets = text.map { it.code }
        val packed = mutableListOf<Int>()
        var acc = 0
        var bits = 0
        for (s in septets) {
            acc = acc or (s shl bits)
            bits += 7
            while (bits >= 8) { packed += acc and 0xff; acc = acc ushr 8; bits -= 8 }
        }
        if (bits > 0) packed += acc and 0xff
        val header = "00" + "04" + "0B91" + "2143658709F1" + "00" + "00" + "62219100000000" + "%02X".format(septets.size)
        return header.chunked(2).map { it.toInt(16).toByte() }.toByteArray() + packed.map { it.toByte() }
    }

    @Test
    fun theCodeOfAReceivedSmsIsSubmitted() {
        val app = ApplicationProvider.getApplicationContext<Application>().also { awaitUserManagerStart() }
        val model = GlobalContext.get().get<AppleReloginViewModel> { parametersOf({}) }
        val credentials = AppleCredentials("me@icloud.com", "secret")
        model.state.value = AppleReloginState.TwoFactor.Prompt(credentials, smsSent = false)
        shadowOf(Looper.getMainLooper()).idle()

        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(pdu("Your Apple ID Code is: 482913. Don't share it.")))
            .putExtra("format", "3gpp"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AppleReloginState.TwoFactor.Submitting(credentials, "482913", smsSent = false, codeFromSms = true), model.state.value)
    }
}
