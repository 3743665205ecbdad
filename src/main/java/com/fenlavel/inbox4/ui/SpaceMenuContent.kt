/*
 * Fills a context menu column for one space. EmptyMenuItems always comes first. A `when` on the
 * space's subtype then adds the item set for that kind of space. Every callback passed down sets
 * contextMenuState to false, which is how each item closes the menu. Only the two label kinds also
 * receive onRequestDeleteLabel, so only they can start a label deletion.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.InboxSpace

@Composable
internal fun ColumnScope.SpaceMenuContent(
    contextMenuState: MutableState<Boolean>,
    space: InboxSpace,
    onRequestDeleteLabel: (InboxAction, String) -> Unit,
) {
    val onDismissRequest = remember(contextMenuState) {
        { contextMenuState.value = false }
    }

    // These items are emitted for every space type before the type-specific ones.
    EmptyMenuItems(onDismissRequest)

    when (space) {
        is InboxSpace.LabelV1 -> {
            // Each dismiss lambda is remembered against the state object, so it is rebuilt only if
            // a different MutableState is passed in.
            val onDeleteActionRequest = remember(contextMenuState) {
                { contextMenuState.value = false }
            }
            ChatLabelMenuItems(space, onDeleteActionRequest, onRequestDeleteLabel)
        }

        is InboxSpace.SpaceLabel -> {
            val onDeleteActionRequest = remember(contextMenuState) {
                { contextMenuState.value = false }
            }
            LabelMenuItems(space, onDeleteActionRequest, onRequestDeleteLabel)
        }

        is InboxSpace.Network -> {
            val onDismissAction = remember(contextMenuState) {
                { contextMenuState.value = false }
            }
            SpaceMenuItems(space, onDismissAction)
        }

        is InboxSpace.BridgeSpace -> {
            val onDismissAction = remember(contextMenuState) {
                { contextMenuState.value = false }
            }
            SpaceMenu(space, onDismissAction)
        }

        is InboxSpace.MatrixSpace, is InboxSpace.BuiltinSpace -> {
            val onDismissAction = remember(contextMenuState) {
                { contextMenuState.value = false }
            }
            ChatMenuItems(onDismissAction)
        }
    }
}
