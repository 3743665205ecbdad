/*
 * Renders the send-later header for a message row and works out which header state a message gets.
 * SendLaterHeader compares the row's state with a second state: equal states render nothing. A row
 * that is scheduled while the other is not gets a pill that can toggle collapsing through
 * recordMessage, and the label then animates in or out. resolveHeaderState maps a message and its
 * scheduled record to no state, a canceled-by-reply state or a scheduled state carrying the
 * timestamp.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.ScheduledMessage
import icons.CollapseIcon
import icons.ExpandIcon
import icons.SendLaterIcon
import textstyles.headerTextStyle

/**
 * When animate is true and the row is scheduled, the label is hidden and the expand icon shows.
 * recordMessage receives the toggled value; when it is null the pill is not clickable and shows no
 * chevron.
 */
@Composable
fun SendLaterHeader(
    bindingRow: MessageListListener,
    sendActionFrom: MessageListListener,
    animate: Boolean,
    recordMessage: ((Boolean) -> Unit)?,
    onSendLaterHeaderClicked: () -> Unit,
    onSendLaterHeaderLongClicked: () -> Unit
) {
    // Returning before any layout means an equal pair renders nothing at all, not even the
    // vertical padding.
    if (bindingRow == sendActionFrom) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A scheduled row paired with a canceled-by-reply state shows the pill. Two scheduled
        // states with different timestamps pass the equality check above but show no pill.
        if (bindingRow is SendLaterScheduledState && sendActionFrom !is SendLaterScheduledState) {
            // A 100 percent corner radius gives a fully rounded pill. The same shape serves the
            // border and the click clip, so the press indication stays inside the outline.
            val shape = RoundedCornerShape(100)
            Row(
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .border(1.dp, MaterialTheme.colorScheme.outlineVariant, shape)
                    .let {
                        // The start padding is applied after clickable, so it lies inside the
                        // clickable area and the whole pill responds to taps.
                        if (recordMessage != null) {
                            // Passes the negated flag, so each tap asks to flip the collapsed
                            // state; the caller must feed the new value back through animate.
                            it.then(Modifier.clip(shape).clickable { recordMessage(!animate) })
                        } else {
                            it
                        }
                    }
                    .padding(start = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = SendLaterIcon,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Text(
                    text = stringResource(R.string.modal_send_later_title),
                    modifier = Modifier.padding(vertical = 10.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = headerTextStyle(MaterialTheme.typography.labelMedium)
                )
                // The chevron shows the current state: expand while collapsed, collapse while
                // open.
                if (recordMessage != null) {
                    Icon(
                        imageVector = if (animate) ExpandIcon else CollapseIcon,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 13.dp)
                            .size(12.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                } else {
                    // Takes the chevron's place so the text does not touch the pill's rounded end.
                    Spacer(Modifier.width(14.dp))
                }
            }
        }

        // Collapsing only applies to a scheduled block.
        AnimatedVisibility(
            visible = !animate || bindingRow !is SendLaterScheduledState,
            enter = scaleIn() + expandVertically(),
            exit = scaleOut() + shrinkVertically(),
        ) {
            // The long-click handler is passed before the click handler, the reverse of this
            // function's own parameter order.
            SendLaterHeaderLabel(bindingRow, onSendLaterHeaderLongClicked, onSendLaterHeaderClicked)
        }
    }
}

/**
 * A null result means the message gets no send-later header.
 */
fun resolveHeaderState(
    messageEntity: MessageEntity,
    scheduledMessage: ScheduledMessage
): MessageListListener? = when {
    // Elvis binds tighter than &&, so the result is null only when hasEchoInfo is false and either
    // echoInfo is null or it is not canceled by reply.
    messageEntity.hasEchoInfo().not() && messageEntity.echoInfo?.isScheduledCanceledByReply()?.not() ?: true -> null
    // The state string must match CANCELED_BY_REPLY exactly; any other value becomes a scheduled
    // state holding the record's timestamp.
    scheduledMessage.state == "CANCELED_BY_REPLY" -> SendLaterCanceledByReply
    else -> SendLaterScheduledState(scheduledMessage.timestamp)
}
