package com.fenlavel.conversation.ui

import androidx.compose.runtime.mutableStateOf
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.conversation.ui.components.message.MessageMenuAction
import com.fenlavel.conversation.ui.components.message.buildMessageFooterItems
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import harness.awaitUserManagerStart
import harness.awaitValue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The message menu's edit and delete of the user's own message: sent to the room through the SDK, they come back to the stored timeline. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
@OptIn(ExperimentalPermissionsApi::class)
class MessageEditDeleteTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()
    private val messageDao = koin.get<MessageDao>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
    }


    /** Alice's synced room with her stored message, and the room's conversation view model. */
    private fun openAlicesMessage(): Pair<ConversationViewModel, MessageEntity> = runBlocking {
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
        val sent = sdk.awaitSdkJson {
            sdk.api.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"See you at 8"}}""".toByteArray(), null, it)
        }
        val eventId = Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
        sdk.onAppResumed(ForegroundState.AppTag, true)
        val message = awaitValue { messageDao.getMessage(roomId, eventId) }!!
        koin.get<ConversationViewModel> { parametersOf(roomId) } to message
    }

    @Test
    fun theMenuOfTheUsersOwnMessageOffersReplyEditAndDelete() {
        val (viewModel, message) = openAlicesMessage()
        // The room's permissions as the chat's load works them out (from the room's features), and the menu's rows from them.
        runBlocking { viewModel.loadRoomPermissions() }
        val rows = buildMessageFooterItems(message, viewModel.getRoomState(message.roomId), null, false, false, false)
        assertTrue(rows.toString(), rows.containsAll(listOf(MessageMenuAction.Reply, MessageMenuAction.Edit, MessageMenuAction.Delete)))
    }

    @Test
    fun anEditedMessageShowsItsNewText() {
        val (viewModel, message) = openAlicesMessage()
        viewModel.editMessage(message, "See you at 9")
        val edited = awaitValue { messageDao.getMessage(message.roomId, message.originalId)?.takeIf { it.isEdited } }!!
        assertEquals("See you at 9", edited.textContent?.content)
    }

    @Test
    fun aDeletedMessageIsRedacted() {
        val (viewModel, message) = openAlicesMessage()
        // A chat whose network takes deletions (the permissions come from the room's features).
        viewModel.roomPermissions.value = mapOf(message.roomId to ChatPermissions(canDeleteMyMessages = DisplayPolicy.Always))
        val storage = object : PermissionState {
            override val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            override val status: PermissionStatus = PermissionStatus.Granted
            override fun launchPermissionRequest() = Unit
        }
        MessageActions(viewModel, storage, koin.get(), false, mutableStateOf(null), mutableStateOf(false), {}, message.roomId)
            .deleteMessage(message)
        val deleted = awaitValue { messageDao.getMessage(message.roomId, message.originalId)?.takeIf { it.isDeleted } }
        assertEquals(message.originalId, deleted?.originalId)
        // A reload of the timeline keeps the deletion.
        runBlocking { viewModel.loadMessages() }
        assertEquals(true, runBlocking { messageDao.getMessage(message.roomId, message.originalId) }?.isDeleted)
    }
}
