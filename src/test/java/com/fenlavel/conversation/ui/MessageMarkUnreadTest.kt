package com.fenlavel.conversation.ui

import androidx.compose.runtime.mutableStateOf
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.inbox.ChatPreviewRepository
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import harness.awaitUserManagerStart
import harness.awaitValue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A chat marked unread from a message's menu, as the inbox then shows it. */
@OptIn(ExperimentalPermissionsApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class MessageMarkUnreadTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
    }

    @Test
    fun markAsUnreadMarksTheChatUnread() {
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.awaitSdkJson {
                sdk.api.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"See you at 8"}}""".toByteArray(), null, it)
            }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId
        }
        val message = awaitValue { koin.get<MessageDao>().getLatestMessage(roomId)?.takeIf { it.textContent?.content == "See you at 8" } }!!
        val previews = koin.get<ChatPreviewRepository>()
        assertEquals(false, awaitValue { previews.getChatPreview(roomId) }!!.isMarkedUnread)

        val storage = object : PermissionState {
            override val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            override val status: PermissionStatus = PermissionStatus.Granted
            override fun launchPermissionRequest() = Unit
        }
        // The message menu's Mark as unread row, as the menu hands it the message's event id.
        val viewModel = koin.get<ConversationViewModel> { parametersOf(roomId) }
        MessageActions(viewModel, storage, koin.get(), false, mutableStateOf(null), mutableStateOf(false), {}, roomId).markUnread(message.originalId)
        assertEquals(true, awaitValue { previews.getChatPreview(roomId)?.isMarkedUnread?.takeIf { it } })
    }
}
