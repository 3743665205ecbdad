/*
 * Shows a leave-chat confirmation in one of two forms chosen by useDialog. When true, a
 * BasicAlertDialog with a rounded background hosts RoomLeaveContent built from the title; when
 * false, a standard AlertDialog wires leaveChat to the confirm button and dismiss to both the
 * dismiss button and outside dismissal.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.z0_2
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.fenlavel.chat.booper.inbox.view.ToolbarLambda
import com.fenlavel.chat.booper.inbox.view.popover.PopoverSectionLambda
import com.fenlavel.chat.booper.settings.RoomLeaveContent
import com.fenlavel.chat.booper.settings.appearance.StringTextContent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LeaveChatDialog(
    title: String,
    useDialog: Boolean,
    dismiss: () -> Unit,
    leaveChat: () -> Unit,
) {
    if (useDialog) {
        // Created once when this branch enters composition and kept across recompositions, so the
        // dismiss handler is not rebuilt on each recomposition.
        val dismissRequest = remember { z0_2(11) }
        // BasicAlertDialog draws no container, so this modifier supplies the background, 28 dp
        // corners and inner padding.
        val modifier = Modifier
            .background(
                MaterialTheme.colorScheme.surfaceContainerHigh,
                RoundedCornerShape(28.dp),
            )
            .padding(
                horizontal = 16.dp,
                vertical = 32.dp,
            )
        BasicAlertDialog({ dismissRequest() }, modifier, DialogProperties()) {
            RoomLeaveContent(title, 2, 0.toByte())(currentComposer, 0)
        }
    } else {
        // The title slot uses a shared prebuilt lambda, while the text slot shows the title
        // string.
        AlertDialog(
            onDismissRequest = dismiss,
            confirmButton = { ToolbarLambda(leaveChat, 4, 0.toByte())(currentComposer, 0) },
            dismissButton = { PopoverSectionLambda(dismiss, 2, 0.toByte())(currentComposer, 0) },
            title = ListItemComposables.lazyListLambda as (@Composable () -> Unit),
            text = { StringTextContent(title, 1)(currentComposer, 0) },
        )
    }
}
