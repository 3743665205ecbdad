package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.allTexts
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

/** The filter row's Archive chip stays chosen (the row does not push the inbox chip back) and lists the archived chat. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxArchiveChipStartTest {
    @Test
    fun theArchiveChipStaysChosenAndListsTheArchivedChat() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val room = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.awaitSdkString { sdk.api.sendEvent("""{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}""".toByteArray(), "t1", it) }
            val other = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Books"}""".toByteArray(), it) }
            sdk.awaitSdkString { sdk.api.sendEvent("""{"room_id":"$other","type":"m.room.message","content":{"msgtype":"m.text","body":"hi"}}""".toByteArray(), "t2", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        val database = koin.get<BeeperRoomDatabase>()
        awaitNode(decor) { "Books" in texts(it) }
        // The room's done account data at its latest message archives the chat.
        val message = awaitValue { koin.get<MessageDao>().getLatestMessage(room) }!!
        runBlocking { sdk.setRoomAccountData(room, "com.fenlavel.inbox.done", """{"at_order":${message.order}}""") }
        assertNotNull(awaitValue { database.chatPreviewDao().getAllChatPreviews().singleOrNull { it.title == "Plans" }?.takeIf { it.isArchived } })
        click(awaitNode(decor) { texts(it) == listOf("Archive") && it.boundsInRoot.top < 400f })
        awaitNode(decor) { "Plans" in texts(it) }
        // Still on Archive frames later: the archived chat listed, the inbox's chat not.
        repeat(50) { awaitNode(decor) { "Plans" in texts(it) } }
        assertEquals(false, "Books" in allTexts(decor))
    }
}
