package com.fenlavel.chat.booper.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.connect.ui.ChatAccountsPage
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings' chat accounts page of a signed-in user (ChatAccountsPage): Discord picked on its add
 * page opens the web view; its result (the sign-in's token) goes on to the legacy bridge API, which
 * (the SDK stand-in's API server) signs the account in: it appears among the bridge accounts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ChatNetworkWebViewResultStartTest {
    private val page = ChatAccountsPage()

    @Test
    fun theWebViewsResultSignsTheAccountIn(): Unit = with(page) {
        val root = open()
        click(root, "Add account")
        waitFor(root) { "Discord" in texts(root) }
        nodes(root).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Discord" } == true }
            .let { node -> generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet's progress indicator animates (the main looper never idles): a task at a time.
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 20_000
        var started = shadowOf(activity).nextStartedActivityForResult
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            looper.runOneTask()
            started = shadowOf(activity).nextStartedActivityForResult
        }
        // The web view activity finishes with the token its Discord page gave.
        shadowOf(activity).receiveResult(started!!.intent, Activity.RESULT_OK, Intent().putExtra("auth_data", """{"token":"discord-token"}"""))
        val connected = { sdk.fetchBridgeAccountStates()!!.any { it.bridgeID == "discordgo" && it.state?.state == RemoteStateEvent.CONNECTED } }
        while (!connected() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            looper.runOneTask()
        }
        check(connected()) { "no Discord account: ${sdk.fetchBridgeAccountStates()}" }
    }
}
