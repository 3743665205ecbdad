/*
 * Hides the attachment selector by setting its state flow to Visible(false), whatever the
 * selector's previous state was.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentSelectorState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentSelectorStateHolder
import kotlinx.coroutines.flow.update

fun closeAttachmentSelector(holder: AttachmentSelectorStateHolder) {
    holder.state.update { AttachmentSelectorState.Visible(false) }
}
