package com.fenlavel.chat.booper.start

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.composeRoots
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A direct share (a chat's shortcut picked in the system share sheet: the send intent with the shortcut's id, the chat
 * id) opens that chat with the shared text in its composer.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class DirectShareIntoChatStartTest {
    @Test
    fun aDirectShareOpensTheChatWithTheTextInItsComposer() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            room
        }
        val chatId = awaitValue { koin.get<RoomDao2>().getRoomEntity(roomId)?.relatedChatId }!!.toString()
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "lunch at noon?")
            .putExtra(Intent.EXTRA_SHORTCUT_ID, chatId)
        val decor = Robolectric.buildActivity(MainActivity::class.java, share).setup().get().window.decorView
        val navigation = koin.get<BeeperNavigation>()
        val field = awaitView(decor) { (navigation.inboxStack.lastOrNull() as? ConversationDestination)?.chatId?.let { editText(decor) } }
        assertEquals(chatId, (navigation.inboxStack.last() as ConversationDestination).chatId)
        awaitView(decor) { field.takeIf { it.text.toString() == "lunch at noon?" } }
    }

    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /** Steps the main looper a frame at a time and lays out the Compose roots by hand (Robolectric draws no frames) until [read] gives a value. */
    private fun <T> awaitView(root: View, read: () -> T?): T {
        val looper = shadowOf(Looper.getMainLooper())
        for (step in 1..300) {
            Thread.sleep(20)
            SystemClock.sleep(16)
            repeat(200) { if (!looper.isIdle) looper.runOneTask() }
            composeRoots(root).forEach { it.measureAndLayoutForTest() }
            read()?.let { return it }
        }
        throw AssertionError("not shown; composer: " + editText(root)?.text)
    }
}
