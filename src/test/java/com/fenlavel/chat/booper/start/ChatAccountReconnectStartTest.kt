package com.fenlavel.chat.booper.start

import android.os.Looper
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.connect.WebViewActivity
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.ChatAccountsPage
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.connect.viewmodel.NetworkAccountState
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings' chat accounts page of a signed-in user (ChatAccountsPage): a Discord account's
 * details offer Reconnect, which signs that account in again through the web view activity on
 * Discord's sign-in page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ChatAccountReconnectStartTest {
    private val page = ChatAccountsPage()

    @Test
    fun reconnectSignsTheAccountInAgainThroughTheWebView(): Unit = with(page) {
        val root = open()
        val viewModel = ViewModelProvider(activity)[ConnectViewModel::class.java]
        val discord = Network.Cloud.Discord
        val dave = NetworkItemAccount("dave", discord.titleLabel, "dave", null, null, NetworkAccountState.NONE, emptyList(), null, false, false)
        viewModel.handle(ConnectEvent.OpenAccountDetails(discord, dave), activity)
        waitFor(root) { "Reconnect" in texts(root) }
        click(root, "Reconnect")

        // The sheet's progress indicator animates (the main looper never idles): a task at a time.
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        var started = shadowOf(activity).nextStartedActivityForResult
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            looper.runOneTask()
            started = shadowOf(activity).nextStartedActivityForResult
        }
        assertEquals(WebViewActivity::class.java.name, started!!.intent.component!!.className)
        // The setup is the account's, not a new one.
        assertEquals("dave", viewModel.getAccountSetupState().value.accountSetupInfo?.accountId)

        val webViewActivity = Robolectric.buildActivity(WebViewActivity::class.java, started.intent).setup().get()
        var webView: WebView? = null
        while (webView == null && System.currentTimeMillis() < deadline + 10_000) {
            looper.runOneTask()
            composeRoots(webViewActivity.window.decorView).forEach { it.measureAndLayoutForTest() }
            webView = webViewActivity.window.decorView.findWebView()
        }
        assertEquals("https://discord.com/login", shadowOf(webView!!).lastLoadedUrl)
    }
}
