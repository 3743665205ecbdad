/*
 * Applies a finished message edit. The edited text is compared with the shown message. If they
 * differ, the text and the rendered Spanned go to the message actions, the displayed message state
 * is updated and the menu is dismissed. If they match, nothing happens and the menu stays open.
 */
package com.fenlavel.conversation.ui

import android.text.Spanned
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.fenlavel.conversation.ui.components.message.MessageActions
import com.fenlavel.database.persistent.messages.Message
import com.fenlavel.database.persistent.messages.MessageText

internal class ConversationContextMenuOnEditionDone(
    private val editionContent: MutableState<TextFieldValue>,
    private val messageActions: MessageActions,
    private val renderedMessage: MutableState<Spanned>,
    private val onDismiss: () -> Unit,
    private val displayedMessage: MutableState<Message>,
) : () -> Unit {
    override fun invoke() {
        // only an actual change of the text is applied and closes the menu
        if (editionContent.value.text != displayedMessage.value.text?.text) {
            messageActions.applyEdit(
                displayedMessage.value,
                html = editionContent.value.text,
                unstyled = renderedMessage.value,
            )
            // Replaces the state with a copy whose text is the edited string, so readers of this
            // state see the edit.
            displayedMessage.value =
                displayedMessage.value.copy(text = MessageText(text = editionContent.value.text))
            onDismiss()
        }
    }
}
