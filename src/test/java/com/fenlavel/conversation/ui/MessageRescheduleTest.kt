package com.fenlavel.conversation.ui

import android.app.AlarmManager
import android.app.Application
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A scheduled message moved to another time from its menu's Reschedule row and the send-later dialog. */
@OptIn(ExperimentalPermissionsApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class MessageRescheduleTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()
    private val app = koin.get<Application>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
    }

    @Test
    fun rescheduleOpensTheDialogAndItsChoiceMovesTheSchedule() {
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

        val storage = object : PermissionState {
            override val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            override val status: PermissionStatus = PermissionStatus.Granted
            override fun launchPermissionRequest() = Unit
        }
        // The menu's Reschedule row hands on the message's event id and its current schedule: the send-later dialog opens at it.
        MessageActions(viewModel, storage, koin.get(), false, mutableStateOf(null), mutableStateOf(false), {}, roomId)
            .rescheduleMessage(message.originalId, SendLaterSettings(at, false))
        val edit = awaitValue { viewModel.scheduledMessageEdit.value }
        assertEquals(ScheduledMessageEdit(message.id, message.originalId, at, false), edit)

        // The dialog's choice, as the screen hands it on.
        val later = at + 86_400_000
        viewModel.rescheduleMessage(edit!!, SendLaterSettings(later, false))
        assertNotNull(awaitValue { schedules.getAll().singleOrNull()?.takeIf { it.sendWhen == later } })
        // The alarm moves after the row: wait for it.
        val alarms = awaitValue {
            shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
                .filter { it.operation != null && shadowOf(it.operation).savedIntent.getStringExtra("messageId") == message.originalId }
                .map { it.triggerAtTime }.takeIf { it == listOf(later) }
        }
        assertEquals(listOf(later), alarms)
    }
}
