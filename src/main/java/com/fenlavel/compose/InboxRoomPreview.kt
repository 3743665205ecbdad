package com.fenlavel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.inbox.InboxPreview
import com.fenlavel.chat.booper.settings.appearance.InvitationItemContent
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

    // The click handler is a remembered no-op, so its identity stays the same across
    // recompositions. Long-click is disabled.
    InboxItem(
        headerContent = {},
        footerContent = {},
        colors = ThemeColors(hideInvitationAvatars, inboxPreview, appIcon),
        content = InboxItemRow(inboxPreview, uiSettings, date, timezone, dateFormatter),
        invitationContent = InvitationItemContent(
            inboxPreview,
            onRejectRoomInvitation,
            onAcceptRoomInvitation,
            hideInvitationAvatars
        ),
        onClick = remember { {} },
        onLongClick = null,
    )
}
