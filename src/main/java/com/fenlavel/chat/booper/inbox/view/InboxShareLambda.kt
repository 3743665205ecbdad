/*
 * Holds two callables. InboxShareLambda toggles a contact in the share sheet's selected chats and
 * clears the share-sheet search after a selection. AttachmentPreviewLambda chooses how a composer
 * attachment is previewed from its kind, type, MIME type and file size. The share lambda reads the
 * current selection once, builds a new immutable list and writes it back in one assignment.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import com.fenlavel.chat.booper.inbox.viewmodel.ContactSelection
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.ShareSheetStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerMediaPreview
import com.fenlavel.conversation.ui.components.messagecomposer.FileAttachmentPreview
import com.fenlavel.conversation.ui.components.messagecomposer.LocationAttachmentPreview
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment2
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocationAttachment2
import com.fenlavel.inbox.model.InboxContact
import immutable.toImmutableList
import logging.Logger

/**
 * The callback receives a contact, the network chosen for it and whether it is being selected.
 * viewModel holds the selection; mode and source are passed only to the search-clearing call.
 */
internal class InboxShareLambda(
    private val viewModel: ShareSheetStateHolder,
    private val mode: InboxViewModel,
    private val source: MutableState<Boolean>
) : (InboxContact, InboxContact.ContactNetwork?, Boolean) -> Unit {
    override fun invoke(contact: InboxContact, network: InboxContact.ContactNetwork?, isSelected: Boolean) {
        val shared = viewModel
        val contactId = contact.contactId
        // Snapshot of the current selection; every branch below derives the new list from this
        // value.
        val selected = shared.selectedChats.value
        shared.mutableSelectedChats.value =
            if (isSelected) {
                // Selecting needs a network. A null network logs an error and writes back the
                // unchanged list. Example: with contact 7 selected on network A, selecting it on
                // network B removes (7, A) and appends (7, B).
                if (network != null) {
                    // deselect the contact's other networks first, then add this one
                    (selected.filterNot { it is ContactSelection && it.contact.contactId == contactId } +
                        ContactSelection(contact, network)).toImmutableList()
                } else {
                    Logger.tag("InboxShareSheet").e("Tried to select contact $contactId without passing a network")
                    selected
                }
            } else {
                // Deselecting ignores the network and removes every ContactSelection for this
                // contact id; entries of other types are kept.
                selected.filterNot { it is ContactSelection && it.contact.contactId == contactId }.toImmutableList()
            }
        // clear the share-sheet search once a chat gets selected
        if (isSelected) clearAndUnfocusSearch2(mode, source)
    }
}

// Preview of a composer attachment: media gets a media preview when it can be shown inline, otherwise a file row
internal class AttachmentPreviewLambda(
    private val attachment: ComposerAttachment2,
    private val onMediaAction: (ComposerMedia) -> Unit,
    private val onAttachmentAction: (ComposerAttachment2) -> Unit,
) {
    /**
     * Draws nothing for attachments that are neither ComposerMedia nor LocationAttachment2.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        when (attachment) {
            is ComposerMedia -> {
                val data = attachment.data
                // Falls back to data.fileSize until fileSizeFlow emits a non-null size, and also
                // whenever it emits null.
                val fileSize = attachment.fileSizeFlow.collectAsState(initial = null).value ?: data.fileSize
                val previewableMimeTypes = ContentAttachmentData.previewableMimeTypes
                val type = data.type
                Logger.d("Ispreviewable: $fileSize")
                // Only logs the missing size; a null size still allows the inline image preview
                // below.
                if (fileSize == null) {
                    Logger.w("Attachment in composer with null filesize")
                }
                val mimeType = data.mimeType() ?: ""
                // Because && binds tighter than ||, this condition has four alternatives: a
                // sticker with a previewable or video/ MIME type; an image that is unsized or
                // under 50,000,000 bytes with a previewable MIME type; any VIDEO; or any
                // VIDEO_GIF. So a 60,000,000-byte image falls through to FileAttachmentPreview,
                // while a video of any size gets ComposerMediaPreview.
                if (type == ContentAttachmentData.Type.STICKER &&
                    (previewableMimeTypes.contains(mimeType) || mimeType.startsWith("video/")) ||
                    type == ContentAttachmentData.Type.IMAGE && (fileSize == null || fileSize < 50000000L) &&
                    previewableMimeTypes.contains(mimeType) ||
                    type == ContentAttachmentData.Type.VIDEO ||
                    type == ContentAttachmentData.Type.VIDEO_GIF
                ) {
                    ComposerMediaPreview(attachment, onMediaAction, onAttachmentAction)
                } else {
                    FileAttachmentPreview(attachment, onAttachmentAction)
                }
            }
            is LocationAttachment2 -> LocationAttachmentPreview(attachment, onAttachmentAction)
        }
    }
}
