package com.fenlavel.conversation.ui

import android.content.Context
import android.view.View
import androidx.compose.ui.text.TextRange
import app.composer.TextFieldInput
import app.composer.TextFieldState
import app.composer.commands.Suggestion
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerPopupVisibility
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.toAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.toComposerCommandAttachment
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.ui.ImeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import java.util.WeakHashMap

// What the conversation screen asks of the composer's state holder, on the holder's own state.

/** Leaves the thread (reply) the composer is in; the typed text, link preview and media stay. */
fun MessageComposerStateHolder.exitThread() {
    val draft = draftState.value as? MessageComposerState.ReplyableState ?: return
    draftState.value = MessageComposerState.Text(
        textFieldState = draft.textFieldState,
        linkPreviewState = draft.linkPreviewState,
        media = (draft as? MessageComposerState.MediaState)?.media ?: emptyList(),
    )
}

/** While a voice message is being recorded the text input is locked: it gives up the focus. */
fun MessageComposerStateHolder.setInputLocked(locked: Boolean) {
    if (locked) clearInputFocus()
}

/** The screen shows another room: the keyboard goes down and the suggestion handlers follow the room. */
fun MessageComposerStateHolder.onRoomChanged(context: Context, view: View) {
    ImeUtils.hideKeyboard(context, view)
    updateCommandManager()
}

private val suggestionScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

/** One flow per holder, so that the screen collects the same flow on every composition. */
private val showSuggestionsFlows = WeakHashMap<MessageComposerStateHolder, StateFlow<Boolean>>()

/**
 * Mentions the composer found for what is typed while the suggestion popup is closed (dismissed by
 * a tap on its scrim): they stay offered above the composer until the text no longer asks for one.
 */
val MessageComposerStateHolder.showSuggestions: StateFlow<Boolean>
    get() = synchronized(showSuggestionsFlows) {
        showSuggestionsFlows.getOrPut(this) {
            combine(commandQueryState, popupVisibility) { suggestion, visibility ->
                suggestion is Suggestion.Mention && visibility != ComposerPopupVisibility.COMMAND_SELECTOR
            }.stateIn(suggestionScope, SharingStarted.WhileSubscribed(), false)
        }
    }

/** A sticker used from a pack's preview becomes the draft's sticker attachment, as one picked in the selector. */
fun MessageComposerStateHolder.sendSticker(item: StickerPickerItem, roomState: ChatPermissions) {
    @Suppress("UNCHECKED_CAST")
    addAttachment(item.toAttachmentData(), roomState.file?.filterValues { it != null } as Map<CapabilityMsgType, FileFeatures>?)
}

/** An emote used from a pack's preview goes into the text as the emote picker puts it (only a full pack's emote can). */
fun MessageComposerStateHolder.insertEmoticon(item: StickerPickerItem) {
    attachmentRegistry.addCustomEmoji(item.toComposerCommandAttachment() ?: return)
}

/** Closes the composer's popup (suggestions or account switcher). */
fun MessageComposerStateHolder.dismissPopup() {
    popupVisibility.value = ComposerPopupVisibility.GONE
}

/** The suggestions the composer's popup lists. */
val MessageComposerStateHolder.popupState: StateFlow<Suggestion>
    get() = commandQueryState

/**
 * Writes the picked suggestion ([target]: the member, emoji or command the row stands for) into
 * the draft through the handler that found it, and puts the cursor after it.
 */
fun MessageComposerStateHolder.applySuggestion(suggestion: Suggestion, target: Any) {
    val handlers = commandManager?.commands ?: return
    val draft = draftState.value
    val text = draft.textFieldState.text
    val handler = handlers.firstOrNull { it.findMatch(text).name == suggestion.name } ?: return
    val (newText, cursor) = handler.applySuggestion(text, suggestion, target.toString())
    val newState = TextFieldState(newText, TextRange(cursor ?: newText.length))
    draftState.value = draft.copy(text = newState)
    inputFocusState.value = TextFieldInput.ForceState(textFieldState = newState)
}
