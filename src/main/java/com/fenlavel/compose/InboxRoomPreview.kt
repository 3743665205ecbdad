package com.fenlavel.compose

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bridge.protocols.BridgeSpec
import com.fenlavel.android.R
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import app.inbox.InboxPreview
import com.fenlavel.compose.listitems.InboxItem
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone

@Composable
fun InboxRoomPreview(
    inboxPreview: InboxPreview,
    uiSettings: InboxUISettings,
    onInviteRoomClicked: (InboxPreview) -> Unit,
    onRejectRoomInvitation: (InboxPreview) -> Unit,
    onAcceptRoomInvitation: (InboxPreview) -> Unit,
    date: CurrentDayOfYear,
    timezone: Timezone?,
    dateFormatter: (Long) -> String,
) {
    // The network icon is shown only when the inbox setting allows it. Otherwise null is passed
    // and no icon appears.
    val appIcon = if (uiSettings.chatNetworksIconsInInbox) inboxPreview.chatFeature else null
    // The same preference value drives both the colours and the invitation content, so they stay
    // consistent.
    val hideInvitationAvatars = LabsPrefs.hideInviteAvatars.readValue()

    // The click handler is remembered per preview and callback, so its identity stays the same across
    // recompositions. Long-click is disabled.
    InboxItem(
        background = {},
        leadingSlot = {},
        titleSlot = { InvitationAvatar(hideInvitationAvatars, inboxPreview, appIcon) },
        trailingSlot = { InboxItemRow(inboxPreview, uiSettings, date, timezone) { it.timestamp?.let(dateFormatter) } },
        contentSlot = {
            InvitationActions(
                inboxPreview,
                onRejectRoomInvitation,
                onAcceptRoomInvitation,
                hideInvitationAvatars
            )
        },
        onClick = remember(inboxPreview, onInviteRoomClicked) { { onInviteRoomClicked(inboxPreview) } },
        onLongClick = null,
    )
}

/**
 * The inviting room's avatar; with invite avatars hidden (the labs setting) an empty avatar
 * stands in, so an unknown inviter's picture isn't loaded. The network's badge isn't drawn here.
 */
@Composable
private fun InvitationAvatar(hideAvatar: Boolean, inboxPreview: InboxPreview, appIcon: BridgeSpec?) {
    Avatar(
        avatar = if (hideAvatar) AvatarType.EmptyAvatar else inboxPreview.avatarType ?: inboxPreview.avatar ?: AvatarType.EmptyAvatar,
        size = 46.dp,
    )
}

/** Decline and accept for the invitation, side by side under the row. */
@Composable
private fun InvitationActions(
    inboxPreview: InboxPreview,
    onRejectRoomInvitation: (InboxPreview) -> Unit,
    onAcceptRoomInvitation: (InboxPreview) -> Unit,
    hideAvatar: Boolean,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = { onRejectRoomInvitation(inboxPreview) }) {
            Text(stringResource(R.string.action_decline))
        }
        Button(onClick = { onAcceptRoomInvitation(inboxPreview) }) {
            Text(stringResource(R.string.action_accept))
        }
    }
}
