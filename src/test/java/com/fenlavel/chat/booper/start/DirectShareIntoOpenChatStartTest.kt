package com.fenlavel.chat.booper.start

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageDao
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A direct share (the send intent with the picked shortcut's id) into the chat the running app has open, its view model
 * and composer made already: the shared text is in that chat's composer, and its send button sends it.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class DirectShareIntoOpenChatStartTest {
    @Test
    fun aDirectShareIntoTheOpenChatFillsItsComposer() {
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
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.IntentHelper.createChatIntent(RuntimeEnvironment.getApplication(), chatId)).setup()
        val decor = activity.get().window.decorView
        val navigation = koin.get<BeeperNavigation>()
        awaitView(decor) { (navigation.inboxStack.lastOrNull() as? ConversationDestination)?.chatId?.let { editText(decor) } }
        activity.newIntent(
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "lunch at noon?").putExtra(Intent.EXTRA_SHORTCUT_ID, chatId)
        )
        awaitView(decor) { editText(decor)?.takeIf { it.text.toString() == "lunch at noon?" } }
        assertEquals(chatId, (navigation.inboxStack.last() as ConversationDestination).chatId)
        val send = awaitView(decor) {
            composeRoots(decor).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
                .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "sendButton" }
        }
        generateSequence(send) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        awaitView(decor) { runBlocking { koin.get<MessageDao>().getLatestMessage(roomId) }?.takeIf { it.textContent?.content == "lunch at noon?" } }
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
