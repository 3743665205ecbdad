package com.fenlavel.chat.booper.start

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.messages.DraftRepository
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import harness.awaitValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A draft typed in one chat stays that chat's: another chat opened from the inbox shows an empty composer, and the first chat shows its draft again. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ComposerDraftPerChatStartTest {
    @Test
    fun aChatsDraftStaysInThatChat() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Books"}""".toByteArray(), it) }
            sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView
        val navigation = koin.get<BeeperNavigation>()
        fun open(title: String) {
            click(awaitNode(decor) { navigation.inboxStack.none { r -> r is ConversationDestination } && title in texts(it) })
            // One field: the chat's composer (the screen left is gone).
            awaitNode(decor) { navigation.inboxStack.lastOrNull() is ConversationDestination && editTexts(decor).size == 1 }
        }
        fun back() = activity.onBackPressedDispatcher.onBackPressed()

        // Text typed into the opened chat's field is kept as that chat's draft (saved a second after typing stops).
        fun typeDraft(text: String) {
            val chatId = (navigation.inboxStack.last() as ConversationDestination).chatId
            editText(decor)!!.append(text)
            val drafts = koin.get<DraftRepository>()
            assertEquals(text, (awaitValue { drafts.getDraftForChat(chatId)?.takeIf { it.text == text } } ?: runBlocking { drafts.getDraftForChat(chatId) })?.text)
        }

        open("Plans")
        typeDraft("see you there")
        back()
        // Books' composer starts empty: its draft is only what is typed there.
        open("Books")
        typeDraft("a book")
        back()
        open("Plans")
        awaitNode(decor) { editText(decor)?.text?.toString() == "see you there" }
    }

    /** Runs the click of the node or of the nearest clickable node holding it. */
    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun editText(view: View): EditText? = editTexts(view).firstOrNull()

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Steps the main looper a frame at a time and lays out the Compose roots by hand (Robolectric draws no frames) until a node matches. */
    private fun awaitNode(root: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        val looper = shadowOf(Looper.getMainLooper())
        for (step in 1..300) {
            Thread.sleep(20)
            SystemClock.sleep(16)
            repeat(200) { if (!looper.isIdle) looper.runOneTask() }
            val roots = composeRoots(root)
            roots.forEach { it.measureAndLayoutForTest() }
            roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull(match)?.let { return it }
        }
        throw AssertionError("no such node; texts: " + composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts))
    }

    private fun composeRoots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } } ?: emptyList())
}
