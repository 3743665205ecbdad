package com.fenlavel.chat.booper.cnd

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat network's sign-in web view opens the page its launching intent names for its network. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Test
    fun aLocalMessengerSignInOpensTheUrlItWasStartedWith() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("chat_network", "local-megafacebook")
            .putExtra("url", "https://login.example/messenger")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // Robolectric runs no draw pass: the Scaffold's content (the web view) is composed when it is measured.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.window.decorView.roots().forEach { it.measureAndLayoutForTest() }
        }

        val webView = activity.window.decorView.findWebView()!!
        assertEquals("https://login.example/messenger", shadowOf(webView).lastLoadedUrl)
    }

    private fun View.roots(): List<RootForTest> = listOfNotNull(this as? RootForTest) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).roots() } } ?: emptyList())

    private fun View.findWebView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findWebView() } }
}
