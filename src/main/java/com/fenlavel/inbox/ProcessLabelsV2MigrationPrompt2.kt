/*
 * Shows or hides the labels V2 migration prompt by rewriting its entry in the shared popover list,
 * or by appending a default entry when none exists. Both branches apply the same three-value copy,
 * so the result matches whether or not the entry existed.
 */
package com.fenlavel.inbox

import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update

suspend fun processLabelsV2MigrationPrompt2(popovers: Popovers, show: Boolean) {
    popovers.popoverKinds.update { old ->
        val index = old.indexOfFirst { it is PopoverKind.LabelsV2MigrationPromptPopover }
        // The second property is reset to -1L whether the prompt is shown or hidden.
        if (index >= 0) {
            val popover = old[index] as PopoverKind.LabelsV2MigrationPromptPopover
            old.toPersistentList().set(
                index,
                // Showing the prompt clears any earlier dismissal; hiding keeps it.
                popover.copy(
                    if (show) System.currentTimeMillis() else -1L,
                    -1L,
                    if (show) -1L else popover.userDismissedAt
                )
            )
        } else {
            // The default entry gets the same copy, so its own userDismissedAt survives only when
            // hiding.
            val new = defaultPopover(PopoverKind.LabelsV2MigrationPromptPopover::class)
            val popover = new as PopoverKind.LabelsV2MigrationPromptPopover
            (old + popover.copy(
                if (show) System.currentTimeMillis() else -1L,
                -1L,
                if (show) -1L else popover.userDismissedAt
            )).toPersistentList()
        }
    }
}
