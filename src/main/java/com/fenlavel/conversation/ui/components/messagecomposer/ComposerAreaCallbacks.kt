package com.fenlavel.conversation.ui.components.messagecomposer

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.composer.LinkPreviewState
import app.composer.TextFieldState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.StorageRequestState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.requestStoragePermission
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.toAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiSuggestion
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import com.fenlavel.media.sticker.StickerPickerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The composer area's own callbacks that MessageComposerAreaContent builds and hands to the
// composer row and the attachment selector (the lowered MessageComposerArea's lambdas).

/**
 * The add button: hides the keyboard, then closes an open picker or else asks for the gallery
 * permission (which opens the media picker once granted).
 */
internal class ComposerAttachClick(
    private val hideKeyboard: () -> Any?,
    private val pickerState: State<*>,
    private val scope: CoroutineScope,
    private val showRationaleDialog: Boolean,
    private val storageRequestState: StorageRequestState,
    private val pickerHolder: AttachmentPickerStateHolder,
) : () -> Unit {
    override fun invoke() {
        hideKeyboard()
        if (pickerState.value !is AttachmentPickerState.HiddenState) {
            scope.launch { pickerHolder.pickerState.emit(AttachmentPickerState.HiddenState(false)) }
        } else {
            requestStoragePermission(storageRequestState, showRationaleDialog)
        }
    }
}

/**
 * The mic button: closes an open picker, starts a recording and turns the draft into a voice
 * draft (a reply stays a reply to the same message).
 */
internal class ComposerMicClick(
    private val pickerState: State<*>,
    private val pickerHolder: AttachmentPickerStateHolder,
    private val stateHolder: MessageComposerStateHolder,
    private val getVoiceRecordingStateHolder: () -> Any?,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        if (pickerState.value !is AttachmentPickerState.HiddenState) {
            pickerHolder.pickerState.value = AttachmentPickerState.HiddenState(true)
        }
        val recorder = getVoiceRecordingStateHolder() as VoiceRecordingStateHolder
        recorder.start(context as? Activity)
        stateHolder.draftState.update { current ->
            if (current is MessageComposerState.Reply) {
                MessageComposerState.VoiceReply(
                    voiceRecordingStateHolder = recorder,
                    relatesToId = current.relatesToId,
                    senderId = current.senderId,
                    relatesToContent = current.relatesToContent,
                    roomId = current.roomId,
                    threadId = current.threadId,
                    renderedThreadId = current.renderedThreadId,
                    replyToThreadBottom = current.replyToThreadBottom,
                    requestFocusOnOpen = current.requestFocusOnOpen,
                    sendLaterSettings = null,
                )
            } else {
                MessageComposerState.PlainVoice(recorder, (current as? MessageComposerState.SendLaterState)?.sendLaterSettings)
            }
        }
    }
}

/** The keyboard button: closes the picker and focuses the text field. */
internal class ComposerKeyboardClick(
    private val pickerHolder: AttachmentPickerStateHolder,
    private val stateHolder: MessageComposerStateHolder,
) : () -> Unit {
    override fun invoke() {
        pickerHolder.pickerState.value = AttachmentPickerState.HiddenState(false)
        stateHolder.focusInputField()
    }
}

/** A dismissed link preview: only the loaded preview of that url is dismissed. */
internal class ComposerLinkPreviewRemoved(
    private val stateHolder: MessageComposerStateHolder,
) : (Any?) -> Unit {
    override fun invoke(preview: Any?) {
        val url = (preview as LinkPreviewEntity).matchedUrl ?: return
        stateHolder.draftState.update { current ->
            val loaded = current.linkPreviewState as? LinkPreviewState.PreviewLoaded
            if (loaded?.previewEntity?.matchedUrl == url) {
                current.copy(linkPreview = LinkPreviewState.PreviewDenied(url))
            } else {
                current
            }
        }
    }
}

/** The emoji tab: shows the emoji picker, or the photo/video picker when it is already shown. */
internal class ComposerEmojiTabClick(
    private val pickerHolder: AttachmentPickerStateHolder,
) : () -> Unit {
    override fun invoke() {
        pickerHolder.pickerState.update {
            if (it == AttachmentPickerState.EmojiPickerState) {
                AttachmentPickerState.MediaPickerState.PhotoVideoPickerState
            } else {
                AttachmentPickerState.EmojiPickerState
            }
        }
    }
}

/** The click that a disabled composer takes: it does nothing, so taps do not reach the field. */
internal object DisabledComposerClick : () -> Unit {
    override fun invoke() {}
}

/** A sticker picked in the selector becomes a sticker attachment of the draft. */
internal class ComposerStickerPicked(
    private val stateHolder: MessageComposerStateHolder,
    private val capabilities: Map<CapabilityMsgType, FileFeatures>?,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        stateHolder.addAttachment((item as StickerPickerItem).toAttachmentData(), capabilities)
    }
}

/** An emote picked in the selector goes to the text field through the picker's emote events. */
internal class ComposerEmotePicked(
    private val pickerHolder: AttachmentPickerStateHolder,
) : (Any?) -> Unit {
    override fun invoke(emote: Any?) {
        pickerHolder.addCustomEmoji(emote as CustomEmojiSuggestion)
    }
}

/** The emote picker found no emote packs: the emoji picker is shown instead. */
internal class ComposerEmotesUnavailable(
    private val pickerHolder: AttachmentPickerStateHolder,
) : () -> Unit {
    override fun invoke() {
        pickerHolder.pickerState.value = AttachmentPickerState.EmojiPickerState
    }
}

/**
 * The text field's new text (b1_2's kind 9, written on the current holder): the draft takes it, which its
 * own collectors hand to the command manager and the draft store; [hasText] tells whether any text is left.
 */
internal class ComposerTextChanged(
    private val stateHolder: MessageComposerStateHolder,
    private val hasText: MutableState<Any?>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        stateHolder.draftState.update { it.copy(text = TextFieldState(SpannableString(text))) }
        hasText.value = text.isNotEmpty()
    }
}
