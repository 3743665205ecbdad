/*
 * Shows composer media attachments and link previews in one lazy list, forwarding tap and removal
 * callbacks, and scrolls to the last item when media grows. A remembered counter keeps the
 * previous composition's media count so the effect can tell growth from shrinkage.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlavel.compose.listitems.InboxListContent
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment2
import com.fenlavel.database.persistent.messages.LinkPreviewEntity

@Composable
fun ComposerAttachments(media: List<ComposerAttachment2>, onComposerAttachmentMediaTapped: (ComposerAttachment2) -> Unit, onMediaRemoved: (ComposerAttachment2) -> Unit, linkPreviews: List<LinkPreviewEntity>, onLinkPreviewRemoved: (LinkPreviewEntity) -> Unit) {
    // Size seen on the previous composition; updated to the current size right away
    val lastMediaListLengthState = remember { mutableIntStateOf(0) }
    // Read before overwriting, so going from 2 to 3 items yields 2 here.
    val lastMediaListLength = lastMediaListLengthState.intValue
    lastMediaListLengthState.intValue = media.size
    val mediaListState = rememberLazyListState()

    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        InboxListContent(mediaListState, media, onComposerAttachmentMediaTapped as (Any?) -> Unit, onMediaRemoved as (Any?) -> Unit, linkPreviews, onLinkPreviewRemoved as (Any?) -> Unit)(this, currentComposer, 0)
    }

    // Keyed on the list's hash, so any content change restarts the effect.
    LaunchedEffect(key1 = media.hashCode()) {
        // Shrinking or reordering keeps the scroll position.
        if (media.size > lastMediaListLength) {
            // Autoscroll to last item
            mediaListState.scrollToItem(media.size - 1, 0)
        }
    }
}
