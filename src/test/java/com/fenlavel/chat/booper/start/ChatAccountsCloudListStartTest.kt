package com.fenlavel.chat.booper.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.connect.ui.ChatAccountsPage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings' chat accounts page of a signed-in user (ChatAccountsPage): a Discord account signed
 * in through the web view (the legacy bridge API of the SDK stand-in's API server) shows in the
 * list, and once logged out from its details it goes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ChatAccountsCloudListStartTest {
    private val page = ChatAccountsPage()

    @Test
    fun aWebViewSignedInAccountShowsInTheListUntilLoggedOut(): Unit = with(page) {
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
        shadowOf(activity).receiveResult(started!!.intent, Activity.RESULT_OK, Intent().putExtra("auth_data", """{"token":"discord-token"}"""))
        // The account the API server stand-in stored, once the legacy sign-in reached it.
        var id: String? = null
        while (id == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            looper.runOneTask()
            id = sdk.fetchBridgeAccountStates()!!.firstOrNull { it.bridgeID == "discordgo" }?.accountID
        }
        click(root, "Continue")
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(root) { "Add account" in texts(root) && id!! in texts(root) }

        click(root, id!!)
        click(root, "Log out")
        click(root, activity.getString(R.string.bridge_management_remove_from_all_devices))
        waitFor(root) { "Add account" in texts(root) && id !in texts(root) }
    }
}
