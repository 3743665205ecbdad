package com.fenlavel.chat.booper.start

import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.connect.ui.ChatAccountsPage
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings' chat accounts page of a signed-in user (ChatAccountsPage): the intent of a bridge
 * account's disconnection notification (BridgeStateWatcher's: OPEN_CND with the bridge and the
 * account) opens that account's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ChatAccountOpenIntentStartTest {
    private val page = ChatAccountsPage()

    @Test
    fun theNotificationsIntentOpensTheAccountsDetails(): Unit = with(page) {
        val root = open()
        runBlocking {
            sdk.startLoginProcess("local-dummy", "password", null, false)
            sdk.submitUserInput("local-dummy", "local-dummy.enter_credentials", mapOf("username" to "carol", "password" to "hunter2"))
        }
        waitFor(root) { "carol" in texts(root) }

        val intent = Intent(activity, MainActivity::class.java).setAction("com.fenlavel.action.OPEN_CND")
            .putExtra("bridge_id", "local-dummy").putExtra("account_id", "carol")
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
        waitFor(root) { "Delete everywhere" in texts(root) && "carol" in texts(root) }
    }
}
