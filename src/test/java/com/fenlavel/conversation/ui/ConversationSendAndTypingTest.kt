package com.fenlavel.conversation.ui

import android.app.AlarmManager
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.text.SpannableString
import app.composer.TextFieldState
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.conversation.ui.components.messagecomposer.PickerResultHandler
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerResult
import androidx.compose.runtime.mutableStateOf
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.fenlavel.chat.booper.core.work.SendMessageWorker
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDisposableEffect
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.ScheduledMessageDao
import harness.awaitUserManagerStart
import harness.awaitValue
import java.io.File
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.LocalServer
import sdk.Sdk

/** What the conversation's view model sends as the user writes: scheduled messages, typing, edits kept on reload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ConversationSendAndTypingTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()
    private val app = koin.get<Application>()
    private var bob: BeeperAPI? = null

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        runCatching { bob?.stop() }
    }


    /** Alice's room "Plans" (Bob, a second device of the local server, in it too), synced, and its view model. */
    private fun openPlans(): Pair<ConversationViewModel, String> = runBlocking {
        val bobDir = File(app.filesDir, "bob-sdk").apply { mkdirs() }
        val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
        sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
        sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val roomId = sdk.awaitSdkString {
            sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it)
        }
        sdk.awaitSdkString { bob.joinRoom(roomId, null, it) }
        sdk.onAppResumed(ForegroundState.AppTag, true)
        // Opened as the app opens a chat: by its numeric id, the room as its sending room.
        val chatId = awaitValue { koin.get<RoomDao2>().getRoomEntity(roomId)?.relatedChatId }!!.toString()
        val meta = ChatPreloadMeta(
            chatId, roomId, listOf(roomId), null, emptyList(), "Plans", null, false, null,
            MediaTypeRegistry.createRoomInfo(roomId, "beeper", null, null), null, false, false, false, null, emptyList(),
        )
        koin.get<ConversationViewModel> { parametersOf(chatId, meta) } to roomId
    }

    /** The users typing in the room, as the local server holds them. */
    private fun typingAtServer(roomId: String): Set<String> = LocalServer.forDataDir(File(app.filesDir, "bob-sdk").path, "").let { server ->
        with(server) { read { room(roomId).typing.filterValues { it > System.currentTimeMillis() }.keys } }
    }

    @Test
    fun aMessageSentLaterGetsItsScheduleRowAndAlarm() {
        val (viewModel, roomId) = openPlans()
        val sendAt = System.currentTimeMillis() + 3_600_000
        viewModel.composerStateHolder.draftState.update { it.copy(text = TextFieldState(SpannableString("happy birthday"))) }
        viewModel.scheduleMessage(SendLaterSettings(sendAt, false))
        viewModel.send2(false)

        val schedules = koin.get<ScheduledMessageDao>()
        val row = awaitValue { schedules.getAll().singleOrNull() }!!
        assertEquals(sendAt, row.sendWhen)
        // The alarm (MessageAlarmReceiver's) names the scheduled message's event id.
        val alarm = awaitValue {
            shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
                .singleOrNull { it.operation != null && shadowOf(it.operation).savedIntent.hasExtra("messageId") }
        }!!
        assertEquals(sendAt, alarm.triggerAtTime)
        val message = runBlocking { koin.get<MessageDao>().findMessage(shadowOf(alarm.operation).savedIntent.getStringExtra("messageId")!!) }!!
        assertEquals(message.id, row.messageId)
        assertEquals(roomId, message.roomId)
        assertEquals("happy birthday", message.textContent?.content)
        assertEquals(LocalEchoState.SCHEDULED, message.echoInfo?.state)
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Test
    fun aScheduledMessageSentNowLeavesItsScheduleAndReachesTheRoom() {
        val (viewModel, roomId) = openPlans()
        viewModel.composerStateHolder.draftState.update { it.copy(text = TextFieldState(SpannableString("happy birthday"))) }
        viewModel.scheduleMessage(SendLaterSettings(System.currentTimeMillis() + 3_600_000, false))
        viewModel.send2(false)
        val schedules = koin.get<ScheduledMessageDao>()
        val row = awaitValue { schedules.getAll().singleOrNull() }!!
        val message = runBlocking { koin.get<MessageDao>().getLatestMessage(roomId) }!!
        assertEquals(row.messageId, message.id)

        // The scheduled message's menu row "Send now", as the menu hands it the message's event id.
        val storage = object : PermissionState {
            override val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            override val status: PermissionStatus = PermissionStatus.Granted
            override fun launchPermissionRequest() = Unit
        }
        MessageActions(viewModel, storage, koin.get(), false, mutableStateOf(null), mutableStateOf(false), {}, roomId)
            .sendScheduledMessageNow(message.originalId)
        assertNotNull(awaitValue { true.takeIf { schedules.getAll().isEmpty() } })
        // Its send is queued; the queued SendMessageWorker, run here, sends it to the room.
        awaitValue { WorkManager.getInstance(app).getWorkInfosByTag("msg=${message.originalId}").get().singleOrNull() }!!
        val worker = TestListenableWorkerBuilder<SendMessageWorker>(app, workDataOf("originalId" to message.originalId))
            .setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val bodies = LocalServer.forDataDir(File(app.filesDir, "bob-sdk").path, "").let { server ->
            with(server) { read { room(roomId).events.mapNotNull { it.event["content"]?.jsonObject?.get("body")?.jsonPrimitive?.contentOrNull } } }
        }
        assertEquals(listOf("happy birthday"), bodies.filter { it == "happy birthday" })
    }

    @Test
    fun aFilePickedInTheSelectorIsSentToTheOpenRoom() {
        val (viewModel, roomId) = openPlans()
        val file = File(app.cacheDir, "notes.txt").apply { writeText("lunch at noon") }
        // As the attachment selector hands on the file picker's result (the composer's PickerResultHandler), then the send button.
        PickerResultHandler(MainScope(), app, viewModel.composerStateHolder, null).invoke(PickerResult.FileResult(persistentListOf(
            ContentAttachmentData(file.length(), name = "notes.txt", queryUri = Uri.fromFile(file), mimeType = "text/plain", type = ContentAttachmentData.Type.FILE),
        )))
        viewModel.send2(false)

        // The chat was opened by its numeric id: the file goes to its sending room.
        val sent = awaitValue { koin.get<MessageDao>().getLatestMessage(roomId)?.takeIf { it.type == MessageContentType.FILE } }!!
        assertEquals("notes.txt", sent.fileContent?.filename)
    }

    @Test
    fun typingInTheComposerReachesTheRoomAndTheOthersTypingShowsInTheAppBar() {
        val (viewModel, roomId) = openPlans()
        // The composer holder's draft saver (which hands on the typing) skips the draft it first sees: type once it listens.
        awaitValue { viewModel.composerStateHolder.draftState.subscriptionCount.value.takeIf { it >= 2 } }
        viewModel.composerStateHolder.draftState.update { it.copy(text = TextFieldState(SpannableString("on my way"))) }
        assertNotNull(awaitValue { typingAtServer(roomId).takeIf { "@alice:localhost" in it } })

        runBlocking { sdk.awaitSdkString { bob!!.userTyping(roomId, true, 30_000, it) } }
        val status = awaitValue { (viewModel.appBarStatus.value as? TypingIndicatorState.TypingIndicator)?.takeIf { it.typingUsers.totalCount == 1 } }
        // Bob is the one typing (shown by name once his member row is stored).
        assertEquals(emptyList<String>(), status!!.typingUsers.users.map { it.id }.filter { it != "@bob:localhost" })
    }

    @Test
    fun leavingTheChatEndsTheUsersTypingAtOnce() {
        val (viewModel, roomId) = openPlans()
        awaitValue { viewModel.composerStateHolder.draftState.subscriptionCount.value.takeIf { it >= 2 } }
        viewModel.composerStateHolder.draftState.update { it.copy(text = TextFieldState(SpannableString("on my way"))) }
        assertNotNull(awaitValue { typingAtServer(roomId).takeIf { "@alice:localhost" in it } })
        val typingTimesOut = LocalServer.forDataDir(File(app.filesDir, "bob-sdk").path, "").let { server ->
            with(server) { read { room(roomId).typing.getValue("@alice:localhost") } }
        }

        // The chat's route leaves composition: its effect is disposed, then its remembered scope is cancelled.
        val routeScope = CoroutineScope(Dispatchers.Main)
        ConversationDisposableEffect(routeScope, viewModel).dispose()
        routeScope.cancel()
        var typing = true
        while (typing && System.currentTimeMillis() < typingTimesOut - 2_000) {
            shadowOf(Looper.getMainLooper()).idle()
            typing = "@alice:localhost" in typingAtServer(roomId)
            Thread.sleep(50)
        }
        assertFalse("Alice still shows as typing after leaving the chat", typing)
    }

    @Test
    fun aReloadKeepsAnEditedMessagesNewText() {
        val (viewModel, roomId) = openPlans()
        val sent = runBlocking {
            sdk.awaitSdkJson {
                sdk.api.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"See you at 8"}}""".toByteArray(), null, it)
            }
        }
        val eventId = Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
        val message = awaitValue { koin.get<MessageDao>().getMessage(roomId, eventId) }!!
        viewModel.editMessage(message, "See you at 9")
        awaitValue { koin.get<MessageDao>().getMessage(roomId, eventId)?.takeIf { it.isEdited } }!!

        runBlocking { viewModel.loadMessages() }
        val texts = viewModel.messages.value.mapNotNull { it.textContent?.content }
        assertEquals(listOf("See you at 9"), texts)
        assertEquals("See you at 9", runBlocking { koin.get<MessageDao>().getMessage(roomId, eventId) }!!.textContent?.content)
    }
}
