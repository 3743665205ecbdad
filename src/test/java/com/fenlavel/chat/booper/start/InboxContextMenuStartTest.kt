package com.fenlavel.chat.booper.start

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * A long press on the synced chat in the inbox opens its context menu; its Pin closes the menu and
 * queues the chat's pin (a pending pin action, which the inbox's action processor hands to its worker).
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxContextMenuStartTest {
    @Test
    fun theLongPressMenuPinsTheChat() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        val row = generateSequence(awaitNode(decor) { "Plans" in texts(it) }) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
        row.config[SemanticsActions.OnLongClick].action!!.invoke()
        click(awaitNode(decor) { "Pin" in texts(it) })
        awaitNode(decor) { "Pin" !in allTexts(decor) }
        val chatId = runBlocking { koin.get<BeeperRoomDatabase>().chatPreviewDao().getInboxChatPreviews().single().chatId }
        val pin = await { runBlocking { koin.get<BeeperRoomDatabase>().inboxActionDao().getPinAction(chatId) } }
        assertEquals(true, pin?.isPinned)
    }

    private fun <T> await(read: () -> T?): T? {
        repeat(100) { read()?.let { return it }; Thread.sleep(50) }
        return read()
    }

    private fun allTexts(root: View): List<String> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts)
}
