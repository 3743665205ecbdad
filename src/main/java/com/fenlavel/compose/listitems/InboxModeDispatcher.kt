/*
 * Runs one of three callbacks chosen by the inbox mode. Filter, archive, direct, search and custom
 * modes call onOtherModes, while spaces, pinned and folder modes call onFirst, or onSecond when
 * useAlternate is set. Home mode runs nothing.
 */
package com.fenlavel.compose.listitems

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

class InboxModeDispatcher(
    val mode: InboxMode,
    val onOtherModes: () -> Unit,
    val useAlternate: Boolean,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The is checks match any instance of those types, while SearchMode and HomeMode are
        // matched as single objects.
        when (mode) {
            is InboxMode.Filter,
            is InboxMode.ArchiveMode,
            is InboxMode.DirectMode,
            InboxMode.SearchMode,
            is InboxMode.CustomMode,
            -> onOtherModes()

            is InboxMode.SpacesMode,
            is InboxMode.PinnedMode,
            is InboxMode.FolderMode,
            ->

                if (!useAlternate) {
                    onFirst()
                } else {
                    onSecond()
                }

            InboxMode.HomeMode -> Unit
        }
    }
}
