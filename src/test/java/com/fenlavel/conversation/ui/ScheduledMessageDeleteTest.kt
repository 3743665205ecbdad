package com.fenlavel.conversation.ui

import android.text.SpannableString
import androidx.compose.runtime.mutableStateOf
import app.composer.TextFieldState
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.ScheduledMessageDao
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import harness.awaitUserManagerStart
import harness.awaitValue
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A scheduled message dropped from its menu's Delete scheduled message row. */
@OptIn(ExperimentalPermissionsApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ScheduledMessageDeleteTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
    }

    @Test
    fun aDeletedScheduledMessageLeavesTheChat() {
        val (viewModel, roomId) = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            awaitValue { koin.get<RoomDao2>().getRoomEntity(roomId) }
            koin.get<ConversationViewModel> { parametersOf(roomId) } to roomId
        }
        val at = System.currentTimeMillis() + 3_600_000
        viewModel.composerStateHolder.draftState.update { it.copy(text = TextFieldState(SpannableString("happy birthday"))) }
        viewModel.scheduleMessage(SendLaterSettings(at, false))
        viewModel.send2(false)
        val schedules = koin.get<ScheduledMessageDao>()
        val row = awaitValue { schedules.getAll().singleOrNull() }!!
        val message = runBlocking { koin.get<MessageDao>().getLatestMessage(roomId) }!!
        assertEquals(row.messageId, message.id)

        // The chat's list shows it, scheduled.
        fun listed() = (viewModel.timelineStateHolder.state.value as? ConversationItemsState.Loaded)?.items
            ?.filterIsInstance<ConversationItem.MessageItem>()?.map { it.message.originalId }
        runBlocking { viewModel.loadMessages() }
        assertNotNull(awaitValue { listed()?.takeIf { message.originalId in it } })

        val storage = object : PermissionState {
            override val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            override val status: PermissionStatus = PermissionStatus.Granted
            override fun launchPermissionRequest() = Unit
        }
        // The menu's Delete scheduled message row, as the menu hands it the message's event id.
        MessageActions(viewModel, storage, koin.get(), false, mutableStateOf(null), mutableStateOf(false), {}, roomId)
            .deleteScheduledMessage(message.originalId)
        assertNotNull(awaitValue { listed()?.takeIf { message.originalId !in it } })
        assertEquals(null, runBlocking { koin.get<MessageDao>().getMessage(roomId, message.originalId) })
        assertEquals(emptyList<Any>(), runBlocking { schedules.getAll() })
    }
}
