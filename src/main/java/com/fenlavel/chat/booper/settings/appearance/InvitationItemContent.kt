/*
 * Builds deferred composable content for two rows: a horizontally scrolling row of color options,
 * and an inbox invitation row. The invitation row shows a summary of at most two lines, which may
 * start with an inline avatar. Decline and accept buttons follow it and pass the invitation to the
 * given callbacks.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlavel.android.R
import com.fenlavel.compose.InvitationButtonLabels
import inbox.InboxInvitation
import inbox.InvitationAvatar

internal fun colorRowContent(
    color: Color,
    onSelect: (String) -> Unit,
    selectedId: String,
    enabled: Boolean,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .then(if (!enabled) Modifier.alpha(0.4f) else Modifier),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The row is dimmed to 40% opacity when disabled, and enabled is also passed on to
        // colorOptionItems, which builds the items.
        colorOptionItems(color, onSelect, selectedId, enabled)
    }
}

internal fun invitationItemContent(
    invitation: InboxInvitation,
    onDecline: (InboxInvitation) -> Unit,
    onAccept: (InboxInvitation) -> Unit,
    hideAvatar: Boolean,
): @Composable ColumnScope.() -> Unit = {
    Row(modifier = Modifier.fillMaxWidth()) {
        // A null sender name becomes empty, so it falls into the blank case below and the generic
        // summary is used.
        val senderName = invitation.senderName ?: ""
        val avatarUrl = invitation.avatarUrl
        // The sender-specific summary needs both showSender and a non-blank name; otherwise the
        // generic summary is used. For a name "A B", the format argument is "A".
        val summary = if (invitation.showSender) {
            if (!senderName.isBlank()) {
                // Only the first word of the sender's name is shown
                stringResource(
                    R.string.inbox_invitation_by_sender_summary,
                    senderName.split(' ').first(),
                )
            } else {
                stringResource(R.string.inbox_invitation_summary)
            }
        } else {
            stringResource(R.string.inbox_invitation_summary)
        }
        val text = buildAnnotatedString {
            // The placeholder is added only when there is an avatar URL and hideAvatar is false.
            // Its id must match the key used in inlineContent below.
            if (avatarUrl != null && !hideAvatar) {
                appendInlineContent("avatar")
            }
            append(summary)
        }
        // The map depends only on avatarUrl, so when hideAvatar is true the entry is still present
        // but unused, because the text has no placeholder for it.
        val inlineContent = if (avatarUrl == null) {
            emptyMap()
        } else {
            mapOf(
                "avatar" to InlineTextContent(
                    Placeholder(23.sp, 18.sp, PlaceholderVerticalAlign.Center),
                ) {
                    // Drawn into a 23sp by 18sp slot centered vertically on the text line.
                    InvitationAvatar(invitation)
                },
            )
        }
        // weight(1f) gives the text the width left after both buttons, each capped at 128dp, and
        // the 8dp spacer. It keeps at least 33dp of height and ellipsizes after two lines.
        Text(
            text = text,
            modifier = Modifier.heightIn(min = 33.dp).weight(1f),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            inlineContent = inlineContent,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The two buttons differ only in callback, container color and label, and each passes the
        // whole invitation back.
        Button(
            onClick = { onDecline(invitation) },
            modifier = Modifier.widthIn(max = 128.dp),
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFCCCCCC)),
            contentPadding = PaddingValues(horizontal = 8.dp),
            content = InvitationButtonLabels.decline,
        )
        Spacer(Modifier.width(8.dp))
        Button(
            onClick = { onAccept(invitation) },
            modifier = Modifier.widthIn(max = 128.dp),
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF007AFF)),
            contentPadding = PaddingValues(horizontal = 8.dp),
            content = InvitationButtonLabels.accept,
        )
    }
}
