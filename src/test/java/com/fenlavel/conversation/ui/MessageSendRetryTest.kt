package com.fenlavel.conversation.ui

import android.app.Application
import android.text.SpannableString
import androidx.compose.runtime.mutableStateOf
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.composer.TextFieldState
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.core.work.SendMessageWorker
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageDao
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import harness.awaitUserManagerStart
import harness.awaitValue
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.LocalServer

/** A message whose send failed, sent again from its menu's retry row. */
@OptIn(ExperimentalPermissionsApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class MessageSendRetryTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()
    private val app = koin.get<Application>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
    }

    @Test
    fun aFailedMessageIsSentAgainOnRetry() {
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
        // As the send worker leaves it after its last failed attempt: failed, no retry of its own scheduled.
        runBlocking { messages.update(echo.copy(echoInfo = echo.echoInfo!!.copy(state = LocalEchoState.FAILURE, isRetryScheduled = false))) }
        val failed = runBlocking { messages.getMessage(roomId, echo.originalId) }!!

        val storage = object : PermissionState {
            override val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            override val status: PermissionStatus = PermissionStatus.Granted
            override fun launchPermissionRequest() = Unit
        }
        MessageActions(viewModel, storage, koin.get(), false, mutableStateOf(null), mutableStateOf(false), {}, roomId).retrySend(failed)
        awaitValue { messages.getMessage(roomId, echo.originalId)?.takeIf { it.echoInfo?.state == LocalEchoState.PENDING } }!!
        // Its send is queued again; the queued SendMessageWorker, run here, sends it to the room.
        awaitValue { WorkManager.getInstance(app).getWorkInfosByTag("msg=${echo.originalId}").get().firstOrNull() }!!
        val worker = TestListenableWorkerBuilder<SendMessageWorker>(app, workDataOf("originalId" to echo.originalId))
            .setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val bodies = LocalServer.forDataDir(File(app.filesDir, "sdk").path, "").let { server ->
            with(server) { read { room(roomId).events.mapNotNull { it.event["content"]?.jsonObject?.get("body")?.jsonPrimitive?.contentOrNull } } }
        }
        assertEquals(listOf("see you at 8"), bodies.filter { it == "see you at 8" })
    }
}
