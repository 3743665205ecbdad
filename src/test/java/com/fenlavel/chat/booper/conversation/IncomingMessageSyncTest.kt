package com.fenlavel.chat.booper.conversation

import android.app.AlarmManager
import android.app.Application
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import androidx.work.WorkManager
import com.fenlavel.database.persistent.messages.AttachmentType
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.media.AttachmentRepository
import android.text.SpannableString
import app.chats.ChatMetaInfo
import app.composer.TextFieldState
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolderFactory
import com.fenlavel.messages.LocalEchoRepository
import harness.awaitUserManagerStart
import harness.awaitValue
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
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

/** A message another user sends to a signed-in user's room reaches the message store and the chat's preview through the sync, its sender the room's Sender rows and his avatar a queued download; a room's state (power levels, features) its permissions; the sync's deferred work its schedules; a room's reminder its preview and alarm, its tags their rows and its preview, its done account data its archive; an own edit's echo counts no second edit; the global account data its rows. */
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
            sdk.awaitSdkString { bob.setAvatar(null, "mxc://localhost/bob-avatar", it) }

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
        val (stored, preview) = awaitValue {
            messageDao.getLatestMessage(roomId)?.let { message -> previews.getChatPreview(roomId)?.messagePreview?.let { message to it } }
        }!!
        assertEquals("See you at 8", stored.textContent?.content)
        assertEquals(MessageContentType.TEXT, stored.type)
        assertEquals("@bob:localhost", stored.senderContactId)
        assertFalse(stored.isSentByMe)
        assertEquals("See you at 8", preview)
        // Bob's join stored him as the room's Sender (the row the message search joins on senderContactId).
        assertEquals("Bob", runBlocking { koin.get<SenderDao>().getSenders("@bob:localhost", roomId) }.single().displayName)
        // His avatar: stored as an avatar attachment (the row the notifications look up) and its download queued under its uri.
        assertEquals(AttachmentType.AVATAR, runBlocking { koin.get<AttachmentRepository>().getAttachmentById("mxc://localhost/bob-avatar") }?.type)
        assertEquals(1, WorkManager.getInstance(koin.get<Application>()).getWorkInfosForUniqueWork("mxc://localhost/bob-avatar").get().size)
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
        awaitValue { powerLevels.getPowerLevels(listOf(roomId)).takeIf { it.isNotEmpty() } }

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
        awaitValue { rooms.getRoomEntity(roomId)?.featuresId }

        // The permissions the inbox's delete action and the chat's details read, once the room's own features (after the server's) are stored.
        val permissions = awaitValue { koin.get<ConversationRepository>().roomChatPermissions(roomId)?.takeIf { it.canDeleteChat } }!!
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
        awaitValue { alarms.scheduledAlarms.firstOrNull { it.triggerAtMs == at } }

        // The reminder the alarm's trigger reads (the chat preview's), its row, and its alarm.
        assertEquals(at, runBlocking { previews.getChatPreview(roomId)?.currentReminder })
        assertTrue(runBlocking { koin.get<RoomAccountDataDao>().getByRoomIdAndType(roomId, "com.fenlavel.chats.reminder") }!!.data.contains("$at"))
        assertTrue(alarms.scheduledAlarms.any { it.triggerAtMs == at })
    }

    @Test
    fun aRoomsTagsReachItsTagRowsAndPreviewAfterASync() {
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.addRoomTag(roomId, "m.lowpriority")
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId
        }
        // The tag rows the inbox's context menu and the merge read for a low priority chat, and the chat's preview the inbox lists.
        val tags = koin.get<BeeperRoomDatabase>().roomTagDao()
        val previews = koin.get<ChatPreviewRepository>()
        awaitValue { previews.getChatPreview(roomId)?.isLowPriority?.takeIf { it } }
        assertEquals(listOf("m.lowpriority"), runBlocking { tags.getTagsForRoom(roomId) }.map { it.tag })
        assertEquals(true, runBlocking { previews.getChatPreview(roomId)?.isLowPriority })
    }

    @Test
    fun aRoomsDoneAccountDataArchivesItsChatUntilALaterMessage() {
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.awaitSdkJson { sdk.api.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"See you at 8"}}""".toByteArray(), null, it) }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId
        }
        val message = awaitValue { koin.get<MessageDao>().getLatestMessage(roomId) }!!
        val previews = koin.get<ChatPreviewRepository>()
        // ArchiveActionWorker's archive: the room's done account data at its latest message's order; the inbox lists no archived chat.
        runBlocking { sdk.setRoomAccountData(roomId, "com.fenlavel.inbox.done", """{"at_order":${message.order}}""") }
        assertEquals(true, awaitValue { previews.getChatPreview(roomId)?.isArchived?.takeIf { it } })
        // A later message brings the chat back.
        runBlocking { sdk.awaitSdkJson { sdk.api.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"Or at 9"}}""".toByteArray(), null, it) } }
        assertEquals(false, awaitValue { previews.getChatPreview(roomId)?.takeIf { it.messagePreview == "Or at 9" } }?.isArchived)
    }

    @Test
    fun aSyncedLocationWithAnAltitudeKeepsItsLongitude() {
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.awaitSdkJson { sdk.api.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.location","body":"Park","geo_uri":"geo:51.5,-0.12,35"}}""".toByteArray(), null, it) }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId
        }
        // geo:lat,lon,alt: the third number is the altitude, not the longitude.
        val location = awaitValue { koin.get<MessageDao>().getLatestMessage(roomId)?.locationContent?.location }!!
        assertEquals(51.5, location.latitude, 0.0)
        assertEquals(-0.12, location.longitude, 0.0)
    }

    @Test
    fun anOwnEditIsCountedOnceWhenItsEchoSyncs() {
        val (roomId, eventId) = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val sent = sdk.awaitSdkJson {
                sdk.api.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"See you at 8"}}""".toByteArray(), null, it)
            }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId to Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
        }
        val messageDao = koin.get<MessageDao>()
        val message = awaitValue { messageDao.getMessage(roomId, eventId) }!!
        val scope = MainScope()
        val holder = koin.get<MessageComposerStateHolderFactory>().createStateHolder(
            scope, roomId, listOf(roomId), ChatMetaInfo(chatId = roomId, outgoingRoomId = roomId), ChatPermissions(), null,
        ) {}
        // The composer's edit: the stored message counts it at once, its server echo (the edit's event id replacing the local echo's) comes with the sync.
        runBlocking { koin.get<LocalEchoRepository>().sendEdit(message, holder, MessageComposerState.Text(TextFieldState(SpannableString("See you at 9")))) }
        val edited = awaitValue { messageDao.getMessage(roomId, eventId)?.takeIf { it.lastEditionId?.startsWith("$") == true } }
        scope.cancel()
        assertEquals("See you at 9", edited?.textContent?.content)
        assertEquals(1, edited?.editCount)
    }

    @Test
    fun theLocalBridgeStateAccountDataReachesItsRowsAfterASync() {
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.setAccountData("com.fenlavel.local_bridge_state", """{"local-signal":{"acc1":{"state":"CONNECTED","devices":{"phone":{"state":"ONLINE","timestamp":5}}}}}""")
            sdk.onAppResumed(ForegroundState.AppTag, true)
        }
        val states = koin.get<BeeperRoomDatabase>().localBridgeStateDao()
        awaitValue { states.getAll().first().takeIf { it.isNotEmpty() } }
        val row = runBlocking { states.getAll().first() }.single()
        assertEquals(listOf("local-signal", "acc1", "phone", "ONLINE", "CONNECTED"), listOf(row.bridgeId, row.accountId, row.deviceId, row.deviceState, row.accountState))
    }

    @Test
    fun theImagePackRoomsAccountDataReachesThePackSelectionsAfterASync() {
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.setAccountData("m.image_pack.rooms", """{"rooms":{"!packs:localhost":{"cats":{},"dogs":{}}}}""")
            sdk.onAppResumed(ForegroundState.AppTag, true)
        }
        val packs = koin.get<BeeperRoomDatabase>().imagePackDao()
        val rows = awaitValue { packs.observeRoomSelections().first().takeIf { it.isNotEmpty() } }!!
        assertEquals(setOf("cats", "dogs"), rows.filter { it.roomId == "!packs:localhost" }.map { it.stateKey }.toSet())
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
