package com.fenlavel.chat.booper.start

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.connect.WebViewActivity
import com.fenlavel.chat.booper.connect.ui.ChatAccountsPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings' chat accounts page of a signed-in user (ChatAccountsPage): Discord picked on its add
 * page (its sign-in is a web view) opens the web view activity on Discord's sign-in page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ChatNetworkWebViewStartTest {
    private val page = ChatAccountsPage()

    @Test
    fun pickingAWebViewNetworkOpensTheWebViewActivityWithItsUrl(): Unit = with(page) {
        val root = open()
        click(root, "Add account")
        waitFor(root) { "Discord" in texts(root) }
        nodes(root).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Discord" } == true }
            .let { node -> generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet's progress indicator animates while the login starts (it never lets the main
        // looper idle): the looper runs a task at a time.
        val looper = shadowOf(Looper.getMainLooper())
        var started = shadowOf(activity).nextStartedActivityForResult
        val deadline = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            looper.runOneTask()
            started = shadowOf(activity).nextStartedActivityForResult
        }
        assertEquals(WebViewActivity::class.java.name, started!!.intent.component!!.className)

        val webViewActivity = Robolectric.buildActivity(WebViewActivity::class.java, started.intent).setup().get()
        val webView = webViewActivity.window.decorView.let { view ->
            var found = view.findWebView()
            while (found == null && System.currentTimeMillis() < deadline + 10_000) {
                looper.runOneTask()
                composeRoots(view).forEach { it.measureAndLayoutForTest() }
                found = view.findWebView()
            }
            found!!
        }
        // Discord's sign-in page (the legacy requirements the connector's cookies step carries).
        assertEquals("https://discord.com/login", shadowOf(webView).lastLoadedUrl)
    }
}
