package com.fenlavel.chat.booper.start

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The inbox shows its popovers above the chats: after a second notification the double notifications
 * popover, which its close button dismisses (acknowledged, it stays gone).
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxPopoverStartTest {
    @Test
    fun theDoubleNotificationsPopoverShowsAndCloses() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply {
                incrementNotificationCount()
                incrementNotificationCount()
                markOnboardingFinished()
                markInboxReady()
            }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        val prompt = "You may get two notifications for each message. Turn off the other app's notifications?"
        awaitNode(decor) { prompt in texts(it) }
        click(awaitNode(decor) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close window") })
        awaitNode(decor) { "Plans" in texts(it) && prompt !in allTexts(decor) }
    }

    private fun allTexts(root: View): List<String> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts)
}
