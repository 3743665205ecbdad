/*
 * Dispatches the same way as InboxModeDispatcher, except that pinned mode runs no callback. Only
 * spaces and folder modes reach onFirst or onSecond, and useAlternate picks which of the two runs.
 */
package com.fenlavel.compose.listitems

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

class InboxModeDispatcher2(
    val mode: InboxMode,
    val onOtherModes: () -> Unit,
    val useAlternate: Boolean,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            is InboxMode.Filter,
            is InboxMode.ArchiveMode,
            is InboxMode.DirectMode,
            InboxMode.SearchMode,
            is InboxMode.CustomMode,
            -> onOtherModes()

            is InboxMode.SpacesMode,
            is InboxMode.FolderMode,
            ->

                if (!useAlternate) {
                    onFirst()
                } else {
                    onSecond()
                }

            is InboxMode.PinnedMode,
            InboxMode.HomeMode,
            -> Unit
        }
    }
}
