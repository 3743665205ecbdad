package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.conversation.LowPriorityActionWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.RuntimeEnvironment
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * A chat the server holds as low priority leaves it from the long-press menu's Move to inbox: the tap
 * queues the not-low-priority action and its unmute, whose worker removes the room's low-priority tag
 * on the server, and the chat stays out of low priority after the next sync.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxRemoveLowPriorityStartTest {
    @Test
    fun moveToInboxTakesTheChatOutOfLowPriority() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val room = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            sdk.addRoomTag(room, "m.lowpriority", 0.0)
            val other = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Books"}""".toByteArray(), it) }
            sdk.awaitSdkString { sdk.api.sendEvent("""{"room_id":"$other","type":"m.room.message","content":{"msgtype":"m.text","body":"hi"}}""".toByteArray(), "t2", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        val database = koin.get<BeeperRoomDatabase>()
        awaitNode(decor) { "Books" in texts(it) }
        assertNotNull(awaitValue { database.chatPreviewDao().getInboxChatPreviews().singleOrNull { it.title == "Plans" }?.takeIf { it.isLowPriority } })
        // A tap on the selected Inbox chip opens its menu, whose Low priority lists the chat.
        click(awaitNode(decor) { texts(it) == listOf("Inbox") && it.boundsInRoot.top < 400f })
        click(awaitNode(decor) { texts(it).firstOrNull() == "Low priority" })
        val row = generateSequence(awaitNode(decor) { "Plans" in texts(it) }) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
        row.config[SemanticsActions.OnLongClick].action!!.invoke()
        click(awaitNode(decor) { "Move to inbox" in texts(it) })
        // The tap queues the not-low-priority action (and its unmute), which the action processor hands to its worker.
        val chatId = database.chatPreviewDao().let { dao -> runBlocking { dao.getInboxChatPreviews() }.single { it.title == "Plans" }.chatId }
        val action = awaitValue { database.inboxActionDao().getLowPriorityAction(chatId)?.takeIf { !it.isLowPriority } }!!
        assertEquals(false, database.inboxActionDao().let { dao -> runBlocking { dao.getMuteAction(chatId) } }?.isMuted)
        runBlocking {
            val input = workDataOf("chatId" to chatId, "updatedAt" to action.updatedAt, "setLowPriority" to false)
            TestListenableWorkerBuilder<LowPriorityActionWorker>(RuntimeEnvironment.getApplication(), input)
                .setWorkerFactory(KoinWorkerFactory()).build().doWork()
        }
        assertNotNull(awaitValue { sdk.awaitSdkString { sdk.api.getRoomAccountData(room, "m.tag", it) }.takeIf { "m.lowpriority" !in it } })
        // The next sync brings the tag's removal; the chat stays out of low priority.
        repeat(100) { awaitNode(decor) { "Low priority" in texts(it) } }
        assertNotNull(awaitValue { database.chatPreviewDao().getInboxChatPreviews().singleOrNull { it.title == "Plans" }?.takeIf { !it.isLowPriority } })
    }
}
