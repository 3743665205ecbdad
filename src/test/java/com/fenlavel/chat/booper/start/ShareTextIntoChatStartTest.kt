package com.fenlavel.chat.booper.start

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.sendMessageToShareSheet
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Text another app shares (ACTION_SEND) opens the inbox in its share mode with a composer holding
 * the text; sent to the chat the user picks, as the share composer sends it, it reaches the room.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ShareTextIntoChatStartTest {
    private fun step() {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun sharedTextIsSentToThePickedChat() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val room = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            koin.get<BooperDataStore>().markOnboardingFinished()
            koin.get<BooperDataStore>().markInboxReady()
            sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
        }
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "lunch at noon?")
        val activity = Robolectric.buildActivity(MainActivity::class.java, share).setup().get()
        // The inbox route's view model, kept by the activity (its LocalViewModelStoreOwner).
        val inbox = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = error("the inbox made no view model")
        })[InboxViewModel::class.java]
        var chatId: Int? = null
        for (i in 1..100) {
            step()
            chatId = runBlocking { koin.get<RoomDao2>().getRoomEntity(room)?.relatedChatId }
            if (chatId != null && inbox.composerStateHolder != null) break
        }
        val composer = inbox.composerStateHolder!!
        assertEquals("lunch at noon?", composer.draftState.value.textFieldState.text.toString())

        // The share sheet's chat row and send button, as the share composer calls them.
        inbox.shareSheetStateHolder.selectChat(chatId!!, AvatarType.EmptyAvatar, "Plans", true)
        val routes = mutableListOf<NavigationRoute>()
        inbox.viewModelScope.launch { inbox.sendMessageToShareSheet(composer, { routes += it }, {}) }
        var bodies = emptyList<String>()
        // The send work waits for a network: a device's job scheduler starts it once there is one. Robolectric's runs
        // no job, and WorkManager's own scheduler stays off in its process (named not as the app's), so the test starts
        // the room's queued work through WorkManager's processor, as the scheduler's job would.
        val workManager = WorkManagerImpl.getInstance(activity)
        for (i in 1..100) {
            step()
            workManager.getWorkInfosByTag("room=$room").get().filter { it.state == WorkInfo.State.ENQUEUED }
                .forEach { work ->
                    val token = StartStopToken(WorkGenerationalId(work.id.toString(), work.generation))
                    workManager.workTaskExecutor.executeOnTaskThread { workManager.processor.startWork(token) }
                }
            val page = Json.parseToJsonElement(runBlocking { sdk.awaitSdkJson { sdk.api.fetchMessages(room, null, null, true, 10, it) } })
            bodies = page.jsonObject["chunk"]!!.jsonArray.mapNotNull { it.jsonObject["content"]?.jsonObject?.get("body")?.jsonPrimitive?.content }
            if (bodies.isNotEmpty()) break
        }
        assertEquals(listOf("lunch at noon?"), bodies)
        // One picked chat: the user is taken to it.
        assertEquals(listOf<NavigationRoute>(ConversationDestination("$chatId")), routes)
    }
}
