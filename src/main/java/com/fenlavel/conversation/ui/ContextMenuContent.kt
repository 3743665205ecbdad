/*
 * Builds the rows of the send-later context menu in a ColumnScope from the selection data. The
 * header type decides whether the send-now row appears and which delete label is shown. Every
 * row's click first runs the matching MessageActions call with the whole selection, then onAction.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.message.MessageContextActionRow
import com.fenlavel.conversation.ui.components.message.MessageContextActionRowRes
import com.fenlavel.conversation.ui.components.message.SendLaterScheduledState
import icons.ImageVectorSendLater

/** Context menu body: a send-now action for scheduled messages, then reschedule and delete. */
internal class ContextMenuContent(
    private val selection: SendLaterHeaderContextMenuData,
    private val onAction: () -> Unit,
    private val actions: MessageActions,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // n is passed twice to each plural lookup: once to choose the plural form and once as the
        // format argument. For example, 3 selects the form for three and fills in 3.
        val n = selection.messageCount
        // The send-now row exists only for a SendLaterScheduledState header. For any other header,
        // the menu starts with reschedule.
        if (selection.header is SendLaterScheduledState) {
            MessageContextActionRow(
                icon = rememberVectorPainter(ImageVectorSendLater),
                label = pluralStringResource(R.plurals.action_send_n_scheduled_messages_now, n, n),
                onClick = {
                    actions.sendNow(selection)
                    onAction()
                },
            )
        }
        // Reschedule appears for every header type, with 3 dp of icon padding.
        MessageContextActionRowRes(
            icon = painterResource(R.drawable.ic_send_later),
            labelRes = R.string.action_reschedule,
            iconPadding = 3.dp,
            onClick = {
                actions.reschedule(selection)
                onAction()
            },
        )
        MessageContextActionRow(
            icon = painterResource(R.drawable.delete_24px),
            label = if (selection.header is SendLaterScheduledState) {
                pluralStringResource(R.plurals.action_delete_n_messages, n, n)
            } else {
                stringResource(R.string.action_delete_unsent_messages)
            },
            onClick = {
                actions.delete(selection)
                onAction()
            },
        )
    }
}
