package com.fenlavel.chat.booper.start

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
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
 * The drawer's Reminders entry lists the chats with a reminder: tapped, the inbox shows the reminders filter
 * (its header's clock icon) with the chat whose room has a reminder, without the other chat.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxReminderFilterStartTest {
    @Test
    fun theRemindersEntryListsTheChatWithAReminder() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            for (name in listOf("Plans", "Books")) {
                val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"$name"}""".toByteArray(), it) }
                val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"hi"}}"""
                sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t-$name", it) }
                if (name == "Plans") sdk.setReminder(System.currentTimeMillis() + 3_600_000, room, true)
            }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "Books" in texts(it) }
        // The search header's menu button (an icon without a label, the header's first) opens the drawer.
        val menu = composeRoots(decor).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() && it.config.getOrNull(SemanticsProperties.ContentDescription) == null }
            .filter { it.boundsInRoot.width < 100f }.minBy { it.boundsInRoot.top * 10_000 + it.boundsInRoot.left }
        click(menu)
        click(awaitNode(decor) { texts(it) == listOf("Reminders", "1") })
        awaitNode(decor) { "Plans" in texts(it) && "Books" !in allTexts(decor) }
    }

    private fun allTexts(root: View): List<String> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts)
}
