package com.fenlavel.conversation.ui.components.messagecomposer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import app.bridge.protocols.GoogleMessagesNetwork
import app.chats.ChatMetaInfo
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import harness.awaitUserManagerStart
import java.time.Duration
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The conversation's composer area (renderComposer): text typed into its field becomes the holder's draft. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ComposerAreaTextTest {
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun typedTextBecomesTheDraft() {
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val chatId = "!chat:beeper.local"
        val holder = koin.get<MessageComposerStateHolderFactory>().createStateHolder(
            MainScope(), chatId, listOf(chatId), ChatMetaInfo(chatId = chatId, outgoingRoomId = chatId), ChatPermissions(), null,
        ) {}
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            renderComposer(
                draftText = null, userProfile = null, avatarType = null, isEnabled = true, messageComposerStateHolder = holder,
                getVoiceRecordingStateHolder = { error("no recording here") }, onComposerAttachmentMediaTapped = {},
                isEditable = true, chatNetwork = GoogleMessagesNetwork, protocol = BridgeProtocol.BEEPER, hideKeyboard = {},
                onSendClicked = {}, openLocationPicker = {}, onPrepareSend = {}, audioPlayer = koin.get<Media3AudioPlayer>(),
                isEmojiEnabled = true, mediaCapabilities = null, allowFormatting = false, onFocusChanged = {},
                createSticker = { _, _, _, _, _ -> }, isFocusable = true, onEditCancel = null, onCancelReply = null,
                windowInsets = WindowInsets(0, 0, 0, 0), includeNavigationBarInset = false,
            )
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        editText(controller.get().window.decorView)!!.append("See you at eight")
        assertEquals("See you at eight", holder.draftState.value.textFieldState.text.toString())
        controller.pause().stop().destroy()
    }
}
