package com.fenlavel.chat.booper.conversation

import android.app.Application
import app.chat.store.ReadReceiptDao
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.MessageDao
import harness.awaitUserManagerStart
import harness.awaitValue
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk

/** Events about a stored message (an edit, a reaction, a read receipt) change what is stored for it rather than adding messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.fenlavel.chat.booper.BooperApplication::class)
class IncomingMessageEventsSyncTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()
    private var bob: BeeperAPI? = null

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        runCatching { bob?.stop() }
    }

    /** Alice's room with Bob in it; [events] are the contents Bob sends there (the first one's id replaces "{first}" in the later ones). */
    private fun roomWithBobsEvents(vararg events: String): Pair<String, String> = roomWith { roomId, bob ->
        var first = ""
        events.forEach { event ->
            val sent = sdk.awaitSdkJson { bob.sendEvent(event.replace("{room}", roomId).replace("{first}", first).toByteArray(), null, it) }
            if (first.isEmpty()) first = eventIdOf(sent)
        }
        first
    }

    private fun eventIdOf(sent: String) = Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]

    /** Alice's room with Bob in it, where [send] acts before Alice's app syncs; gives the room and what [send] gives. */
    private fun roomWith(send: suspend (String, BeeperAPI) -> String): Pair<String, String> = runBlocking {
        val bobDir = File(koin.get<Application>().filesDir, "bob-sdk").apply { mkdirs() }
        val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { this@IncomingMessageEventsSyncTest.bob = it }
        sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
        sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val roomId = sdk.awaitSdkString {
            sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it)
        }
        sdk.awaitSdkString { bob.joinRoom(roomId, null, it) }
        val result = send(roomId, bob)
        sdk.onAppResumed(ForegroundState.AppTag, true)
        roomId to result
    }

    @Test
    fun anEditReplacesTheStoredText() {
        val (roomId, first) = roomWithBobsEvents(
            """{"room_id":"{room}","type":"m.room.message","content":{"msgtype":"m.text","body":"See you at 8"}}""",
            """{"room_id":"{room}","type":"m.room.message","content":{"msgtype":"m.text","body":"* See you at 9",""" +
                """"m.new_content":{"msgtype":"m.text","body":"See you at 9"},"m.relates_to":{"rel_type":"m.replace","event_id":"{first}"}}}""",
        )
        val messageDao = koin.get<MessageDao>()
        val edited = awaitValue { messageDao.getMessage(roomId, first)?.takeIf { it.isEdited } }!!
        assertEquals("See you at 9", edited.textContent?.content)
        assertEquals(edited, runBlocking { messageDao.getLatestMessage(roomId) })
    }

    @Test
    fun aReactionIsStoredForItsMessage() {
        val (roomId, first) = roomWithBobsEvents(
            """{"room_id":"{room}","type":"m.room.message","content":{"msgtype":"m.text","body":"See you at 8"}}""",
            """{"room_id":"{room}","type":"m.reaction","content":{"m.relates_to":{"rel_type":"m.annotation","event_id":"{first}","key":"👍"}}}""",
        )
        val reactions = awaitValue { koin.get<BeeperRoomDatabase>().messageDao4().findReactions(roomId).takeIf { it.isNotEmpty() } }!!
        assertEquals(listOf(first to "👍"), reactions.map { it.originalId to it.description })
        assertTrue(runBlocking { koin.get<MessageDao>().getLatestMessage(roomId) }?.originalId == first)
    }

    @Test
    fun aReadReceiptIsStoredAtItsMessage() {
        val (roomId, aliceMessage) = roomWith { roomId, bob ->
            val sent = sdk.awaitSdkJson {
                sdk.api.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"Dinner?"}}""".toByteArray(), null, it)
            }
            eventIdOf(sent).also { eventId -> sdk.awaitSdkJson { bob.sendReadReceipt(roomId, eventId, it) } }
        }
        val receiptDao = koin.get<ReadReceiptDao>()
        val receipt = awaitValue { receiptDao.findByChatIdAndUserId(roomId, "@bob:localhost") }!!
        assertEquals(aliceMessage, receipt.relatesToId)
        assertEquals(runBlocking { koin.get<MessageDao>().getMessage(roomId, aliceMessage) }?.order, receipt.order)
    }
}
