package com.fenlavel.chat.booper.start

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.messages.DraftRepository
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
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

    private fun editText(view: View): EditText? = editTexts(view).firstOrNull()

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
