package com.fenlavel.chat.booper.conversation

import android.app.AlarmManager
import android.app.Application
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.inbox.ChatPreviewRepository
import harness.awaitUserManagerStart
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import sdk.BeeperAPI
import sdk.Sdk

/** A message another user sends to a signed-in user's room reaches the message store and the chat's preview through the sync; a room's state (power levels, features) its permissions; the sync's deferred work its schedules; a room's reminder its preview and alarm, its tags their rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.fenlavel.chat.booper.BooperApplication::class)
class IncomingMessageSyncTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()
    private var bob: BeeperAPI? = null

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        runCatching { bob?.stop() }
    }

    @Test
    fun aSyncedMessageIsStoredAndPreviewed() {
        val roomId = runBlocking {
            // Bob: a second device of the same local server (its data folder beside the app's SDK folder).
            val bobDir = File(koin.get<Application>().filesDir, "bob-sdk").apply { mkdirs() }
            val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
            sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
            sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }

            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString {
                sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it)
            }
            sdk.awaitSdkString { bob.joinRoom(roomId, null, it) }
            sdk.awaitSdkString {
                bob.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"See you at 8"}}""".toByteArray(), null, it)
            }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId
        }

        val messageDao = koin.get<MessageDao>()
        val previews = koin.get<ChatPreviewRepository>()
        var message: MessageEntity? = null
        var preview: String? = null
        val end = System.currentTimeMillis() + 15_000
        while ((message == null || preview == null) && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            runBlocking {
                message = messageDao.getLatestMessage(roomId)
                preview = previews.getChatPreview(roomId)?.messagePreview?.takeIf { message != null }
            }
        }
        val stored = message!!
        assertEquals("See you at 8", stored.textContent?.content)
        assertEquals(MessageContentType.TEXT, stored.type)
        assertEquals("@bob:localhost", stored.senderContactId)
        assertFalse(stored.isSentByMe)
        assertEquals("See you at 8", preview)
    }

    @Test
    fun aSyncedRoomGivesItsCreatorTheServersPowerLevel() {
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId
        }
        val powerLevels = koin.get<BeeperRoomDatabase>().powerLevelsDao()
        val end = System.currentTimeMillis() + 15_000
        while (runBlocking { powerLevels.getPowerLevels(listOf(roomId)) }.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)

        // The stand-in gives the room's creator level 100: above the room mention's 50 and the events' 0.
        val permissions = runBlocking { koin.get<ConversationRepository>().roomChatPermissions(roomId) }!!
        assertTrue(permissions.canSendRoomMention)
        assertFalse(permissions.isMatrixReadOnly)
    }

    @Test
    fun aSyncedRoomsFeaturesLetItsChatBeDeleted() {
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.awaitSdkString {
                sdk.api.sendStateEvent("""{"room_id":"$roomId","type":"com.fenlavel.room_features","content":{"id":"plans-features","delete_chat":true,"reaction":2,"allowed_reactions":["👍"]}}""".toByteArray(), it)
            }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId
        }
        val rooms = koin.get<RoomDao2>()
        val end = System.currentTimeMillis() + 15_000
        while (runBlocking { rooms.getRoomEntity(roomId)?.featuresId } == null && System.currentTimeMillis() < end) Thread.sleep(50)

        // The permissions the inbox's delete action and the chat's details read.
        val permissions = runBlocking { koin.get<ConversationRepository>().roomChatPermissions(roomId) }!!
        assertTrue(permissions.canDeleteChat)
        assertFalse(permissions.canDeleteChatForEveryone)
        assertTrue(permissions.canSendReactions)
    }

    @Test
    fun aRemindersSetOnARoomReachesItsPreviewAndAlarmAfterASync() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val at = System.currentTimeMillis() + 3_600_000
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            // The app's own reminder call (the reminder dialog's) sets the room's reminder account data.
            sdk.setReminder(at, roomId, true)
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId
        }
        val previews = koin.get<ChatPreviewRepository>()
        val alarms = shadowOf(koin.get<Application>().getSystemService(AlarmManager::class.java))
        val end = System.currentTimeMillis() + 15_000
        while (alarms.scheduledAlarms.none { it.triggerAtMs == at } && System.currentTimeMillis() < end) Thread.sleep(50)

        // The reminder the alarm's trigger reads (the chat preview's), its row, and its alarm.
        assertEquals(at, runBlocking { previews.getChatPreview(roomId)?.currentReminder })
        assertTrue(runBlocking { koin.get<RoomAccountDataDao>().getByRoomIdAndType(roomId, "com.fenlavel.chats.reminder") }!!.data.contains("$at"))
        assertTrue(alarms.scheduledAlarms.any { it.triggerAtMs == at })
    }

    @Test
    fun aRoomsTagsReachItsTagRowsAfterASync() {
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.addRoomTag(roomId, "m.lowpriority")
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId
        }
        // The tag rows the inbox's context menu and the merge read for a low priority chat.
        val tags = koin.get<BeeperRoomDatabase>().roomTagDao()
        val end = System.currentTimeMillis() + 15_000
        while (runBlocking { tags.getTagsForRoom(roomId) }.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(listOf("m.lowpriority"), runBlocking { tags.getTagsForRoom(roomId) }.map { it.tag })
    }

    @Test
    fun aDeferredReminderOfTheSyncIsScheduled() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val at = System.currentTimeMillis() + 3_600_000
        runBlocking {
            koin.get<IncomingMessageProcessor>().processDeferredWork(PendingConversationChanges(reminders = linkedMapOf("!plans:localhost" to at)))
        }
        val alarms = shadowOf(koin.get<Application>().getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.any { it.triggerAtMs == at })
    }
}
