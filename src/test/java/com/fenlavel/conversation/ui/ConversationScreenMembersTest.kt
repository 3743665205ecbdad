package com.fenlavel.conversation.ui

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.conversation.ui.components.message.SendLaterScheduledState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolderImpl
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.ScheduledMessage
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import harness.awaitOwnWipe
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The view model's members the conversation screen calls, on the view model the app's Koin makes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationScreenMembersTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, BeeperRoomDatabase::class.java).build()
    private lateinit var koin: Koin
    private lateinit var room: String

    @After
    fun stop() {
        database.close()
        runCatching { (org.koin.core.context.GlobalContext.get().get<BeeperSdk>() as FFIBeeperSdk).api.stop() }
        stopKoin()
    }

    /** The view model of a new room of the signed-in user, who sent it these messages. */
    private suspend fun viewModelOfRoomWith(vararg texts: String): ConversationViewModel {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        koin = KoinInitializer().create(context).koin
        koin.loadModules(listOf(module { single { database } }))
        // UserManager wipes every table when no session is stored: the rows below come after its wipe.
        awaitOwnWipe { koin.get<UserManager>() }
        val sdk = koin.get<BeeperSdk>() as FFIBeeperSdk
        sdk.loginWithEmail("carol@example.org", "secret", false)
        sdk.registerUser("carol", "Carol")
        room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Test"}""".toByteArray(), it) }
        texts.forEachIndexed { i, text ->
            sdk.sendEvent(IPCEvent("m.room.message", roomId = room, content = JsonObject(mapOf("msgtype" to JsonPrimitive("m.text"), "body" to JsonPrimitive(text)))), "t$i")
        }
        return koin.get<ConversationViewModel> { parametersOf(room) }.also { it.loadMessages() }
    }

    @OptIn(ExperimentalPermissionsApi::class)
    private fun actionsOf(viewModel: ConversationViewModel) = MessageActions(
        viewModel,
        object : PermissionState {
            override val permission = "android.permission.WRITE_EXTERNAL_STORAGE"
            override val status = PermissionStatus.Granted
            override fun launchPermissionRequest() {}
        },
        koin.get(), false, mutableStateOf(null), mutableStateOf(false), {}, room,
    )

    @Test
    fun sendNowOnAScheduledHeaderQueuesTheSendOfItsMessages() = runBlocking {
        val viewModel = viewModelOfRoomWith("later")
        val message = database.messageDao().getMessage(room, viewModel.messages.value.single().originalId)!!
        val sendAt = System.currentTimeMillis() + 3_600_000
        database.scheduledMessageDao().insertAll(arrayOf(ScheduledMessage(room, message.id, 0, sendAt, "PENDING", false)))

        actionsOf(viewModel).sendNow(SendLaterHeaderContextMenuData(SendLaterScheduledState(sendAt), null, null, 1))

        withTimeout(10_000) {
            while (WorkManager.getInstance(context).getWorkInfosByTag("msg=${message.originalId}").get().isEmpty()) delay(20)
        }
        assertEquals(null, database.scheduledMessageDao().getByMessageId(message.id))
    }

    @Test
    fun readReceiptsAndARoomSwitchAreKeptForTheirChatOnly() = runBlocking {
        val viewModel = viewModelOfRoomWith()
        viewModel.setReadReceiptsEnabled(false)
        viewModel.setRoomSetting(room, AppPrefs.autoCopyOtpCodes.sKey, false)

        withTimeout(10_000) {
            while (viewModel.dataStore.observe(sendReadReceipts, PreferenceScope.Chat(room)).first()) delay(20)
            while (viewModel.dataStore.observe(AppPrefs.autoCopyOtpCodes, PreferenceScope.Chat(room)).first()) delay(20)
        }
        assertTrue(viewModel.dataStore.observe(sendReadReceipts, PreferenceScope.Global).first())
        assertTrue(viewModel.dataStore.observe(AppPrefs.autoCopyOtpCodes, PreferenceScope.Global).first())
    }

    @Test
    fun aThreadsHolderListsItsRoomUntilTheThreadIsLeft() = runBlocking {
        val viewModel = viewModelOfRoomWith("root")
        val root = viewModel.messages.value.single().originalId
        val holder = viewModel.getThreadItemsStateHolder(room, root) as ConversationItemsStateHolderImpl
        assertTrue(holder === viewModel.getThreadItemsStateHolder(room, root))

        val loaded = withTimeout(10_000) {
            holder.state.first { it is ConversationItemsState.Loaded && it.items.isNotEmpty() } as ConversationItemsState.Loaded
        }
        assertEquals(listOf(root), loaded.items.filterIsInstance<ConversationItem.MessageItem>().map { it.message.originalId })

        viewModel.clearThreadItemsStateHolder(room, root)
        assertEquals(ConversationItemsState.EmptyMessages, holder.state.value)
    }
}
