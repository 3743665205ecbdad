package com.fenlavel.chat.booper.verification.view

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.fenlavel.android.R
import harness.resumeComposeFrames
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The QR step's scan button says it scans, not that it switches to emoji. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OtherDeviceQRCodeTest {
    @Test
    fun theScanButtonIsLabelledAsScanning() {
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            OtherDeviceQRCode(data = "qr".toByteArray(), showScan = true, onScanClicked = {}, onCancelClicked = {}, showEmojiOption = false, onRequestEmojiVerificationClicked = {})
        }
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val texts = (content.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        assertEquals(
            listOf(activity.getString(R.string.verify_in_progress), activity.getString(R.string.verification_scan_code), activity.getString(R.string.verification_prompt_request_again_on_other)),
            texts
        )
    }
}
