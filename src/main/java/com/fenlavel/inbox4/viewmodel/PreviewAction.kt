/*
 * Closed set of inbox-row preview events: Show carries a position, horizontal alignment, preview
 * and item width; Empty and Dismiss carry nothing; every other case wraps only the InboxPreview it
 * acts on.
 */
package com.fenlavel.inbox4.viewmodel

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.geometry.Offset
import app.inbox.InboxPreview

sealed interface PreviewAction {
    /**
     * A plain class, not a data object, so equality is by identity: two Empty instances never
     * compare equal.
     */
    class Empty : PreviewAction
    data class Show(
        val position: Offset,
        val alignment: BiasAlignment.Horizontal,
        val preview: InboxPreview,
        val itemWidth: Int,
    ) : PreviewAction
    data object Dismiss : PreviewAction

    // Actions
    data class MarkRead(val preview: InboxPreview) : PreviewAction
    /**
     * Because the interface is sealed, an exhaustive when must name each case, including both
     * halves of pairs such as MarkRead and MarkUnread.
     */
    data class MarkUnread(val preview: InboxPreview) : PreviewAction
    data class Pin(val preview: InboxPreview) : PreviewAction
    data class Unpin(val preview: InboxPreview) : PreviewAction
    data class Unmute(val preview: InboxPreview) : PreviewAction
    data class Mute(val preview: InboxPreview) : PreviewAction
    data class Unarchive(val preview: InboxPreview) : PreviewAction
    data class Archive(val preview: InboxPreview) : PreviewAction
    data class MoveToInbox(val preview: InboxPreview) : PreviewAction
    data class SetLowPriority(val preview: InboxPreview) : PreviewAction
    data class RemoveLowPriority(val preview: InboxPreview) : PreviewAction
    data class CancelReminder(val preview: InboxPreview) : PreviewAction
    data class ViewHiddenEvents(val preview: InboxPreview) : PreviewAction
}
