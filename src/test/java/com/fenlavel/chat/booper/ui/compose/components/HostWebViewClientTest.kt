package com.fenlavel.chat.booper.ui.compose.components

import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A link tapped in the in-app web page: one to another host goes to an outside app, the page stays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HostWebViewClientTest {
    private fun tap(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun aLinkToAnotherHostThatNoInstalledAppOpensLeavesThePageAsItIs() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Starting an activity resolves it as a device does: no app here opens web links.
        shadowOf(activity.application).checkActivities(true)
        val client = HostWebViewClient(activity, mutableStateOf(false), "help.example.org", null)

        assertTrue(client.shouldOverrideUrlLoading(null, tap("https://status.example.com/incidents")))
    }
}
