/*
 * Carries what an external picker returned, either picked contacts or picked files, each as an
 * immutable list, so a consumer matches on the subclass to tell which.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.multipicker

import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContactAttachment
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import kotlinx.collections.immutable.ImmutableList

sealed class PickerResult {
    data class ContactResult(val result: ImmutableList<ContactAttachment>) : PickerResult()
    data class FileResult(val result: ImmutableList<ContentAttachmentData>) : PickerResult()
}
