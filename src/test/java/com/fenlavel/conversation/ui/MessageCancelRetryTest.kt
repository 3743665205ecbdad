package com.fenlavel.conversation.ui

import android.app.Application
import android.text.SpannableString
import androidx.compose.runtime.mutableStateOf
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.composer.TextFieldState
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.conversation.ui.components.message.MessageMenuAction
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageDao
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import harness.awaitUserManagerStart
import harness.awaitValue
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A failed message whose send the app retries by itself, its retries stopped from its menu's cancel row. */
@OptIn(ExperimentalPermissionsApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class MessageCancelRetryTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()
    private val app = koin.get<Application>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
    }

    @Test
    fun cancellingTheRetryStopsTheQueuedSend() {
        val (viewModel, roomId) = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            awaitValue { koin.get<com.fenlavel.database.persistent.matrix.rooms.RoomDao2>().getRoomEntity(roomId) }
            koin.get<ConversationViewModel> { parametersOf(roomId) } to roomId
        }
        viewModel.composerStateHolder.draftState.update { it.copy(text = TextFieldState(SpannableString("see you at 8"))) }
        viewModel.send2(false)
        val messages = koin.get<MessageDao>()
        val echo = awaitValue { messages.getLatestMessage(roomId)?.takeIf { it.textContent?.content == "see you at 8" } }!!
        awaitValue { WorkManager.getInstance(app).getWorkInfosByTag("msg=${echo.originalId}").get().singleOrNull() }!!
        // As the send worker leaves a failed attempt it will retry.
        runBlocking { messages.update(echo.copy(echoInfo = echo.echoInfo!!.copy(state = LocalEchoState.FAILURE, isRetryScheduled = true))) }

        val storage = object : PermissionState {
            override val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            override val status: PermissionStatus = PermissionStatus.Granted
            override fun launchPermissionRequest() = Unit
        }
        // The menu's cancel row, as the menu hands it the message's event id and its action.
        MessageActions(viewModel, storage, koin.get(), false, mutableStateOf(null), mutableStateOf(false), {}, roomId)
            .cancelSend(echo.originalId, MessageMenuAction.CancelSendRetry)
        val stopped = awaitValue { messages.getMessage(roomId, echo.originalId)?.echoInfo?.takeIf { !it.isRetryScheduled } }!!
        assertEquals(false, stopped.canAutoRetry)
        val sends = WorkManager.getInstance(app).getWorkInfosByTag("msg=${echo.originalId}").get()
        assertEquals(listOf(WorkInfo.State.CANCELLED), sends.map { it.state })
    }
}
