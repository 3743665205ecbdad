package com.fenlavel.chat.booper.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.chats.ChatMetaInfo
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerTextField
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolderFactory
import harness.awaitUserManagerStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.update
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Text typed into the composer's field becomes the holder's draft; sending clears the draft and the field. */
// A start test (a process of its own): in the shared test process, after a test that composed and destroyed an activity (ComposerAreaTextTest, LeaveChatDialogTest, ...), the field's effect never runs and the clear never reaches the field.
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ComposerSendTextTest {
    // Recompositions and the field's effects run on frames, which come as the clock advances.
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun typedTextIsSentAndTheFieldIsCleared() {
        val chatId = "!chat:beeper.local"
        val holder = GlobalContext.get().also { awaitUserManagerStart() }.get<MessageComposerStateHolderFactory>().createStateHolder(
            MainScope(), chatId, listOf(chatId), ChatMetaInfo(chatId = chatId, outgoingRoomId = chatId), ChatPermissions(), null,
        ) {}
        val sent = mutableListOf<String>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            // Wired as the composer screen wires its field to the holder.
            ComposerTextField(
                "Message", Color.Gray, Color.Black, {}, holder.inputFocusFlow, holder::onTextStateChangeApplied, emptyFlow(),
                onSendActionPerformed = {
                    sent += holder.draftState.value.textFieldState.text.toString()
                    holder.clear(true)
                },
                onTextFieldClicked = {},
                onTextChanged = { state -> holder.draftState.update { it.copy(text = state) } },
                onFocusChanged = {}, handleCloseKeyboard = null, isSendFromKeyboardButtonEnabled = true, modifier = Modifier,
            )
        }
        frames()
        val field = editText(controller.get().window.decorView)!!
        field.append("Hello there")
        assertEquals("Hello there", holder.draftState.value.textFieldState.text.toString())
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND)
        frames()
        assertEquals(listOf("Hello there"), sent)
        assertEquals("", holder.draftState.value.textFieldState.text.toString())
        assertEquals("", field.text.toString())
        controller.pause().stop().destroy()
    }
}
