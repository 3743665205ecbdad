package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Label
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.outlined.Alarm
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material.icons.outlined.LowPriority
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.inbox4.viewmodel.InboxSpace

/**
 * A space's title as the space lists show it (written from its callers): a network's or bridge
 * space's display title, a Matrix space's name ("Unnamed Space" without one), a label's name, a
 * built-in space's filter name.
 */
@Composable
fun inboxSpaceTitle(space: InboxSpace): String = when (space) {
    is InboxSpace.Network -> space.displayTitle
    is InboxSpace.BridgeSpace -> space.displayTitle
    is InboxSpace.MatrixSpace -> space.name ?: "Unnamed Space"
    is InboxSpace.LabelV1 -> space.displayTitle
    is InboxSpace.SpaceLabel -> space.name
    InboxSpace.BuiltinSpace.BuiltinInboxSpace -> stringResource(R.string.filter_inbox)
    InboxSpace.BuiltinSpace.BuiltinLowPrioritySpace -> stringResource(R.string.filter_low_priority)
    InboxSpace.BuiltinSpace.BuiltinArchiveSpace -> stringResource(R.string.filter_archive)
    InboxSpace.BuiltinSpace.BuiltinRemindersSpace -> stringResource(R.string.filter_reminders)
    is InboxSpace.BuiltinSpace.RequestsSpace -> stringResource(R.string.filter_requests)
}

/** The built-in spaces' icons. */
private fun builtinIcon(space: InboxSpace.BuiltinSpace): ImageVector = when (space) {
    InboxSpace.BuiltinSpace.BuiltinInboxSpace -> Icons.Outlined.Inbox
    InboxSpace.BuiltinSpace.BuiltinLowPrioritySpace -> Icons.Outlined.LowPriority
    InboxSpace.BuiltinSpace.BuiltinArchiveSpace -> Icons.Outlined.Archive
    InboxSpace.BuiltinSpace.BuiltinRemindersSpace -> Icons.Outlined.Alarm
    is InboxSpace.BuiltinSpace.RequestsSpace -> Icons.Outlined.PersonAdd
}

/**
 * A space's icon (written from its callers): a network's drawer icon, a bridge or Matrix space's
 * avatar, a label's tag icon, a built-in space's icon, tinted [color] on an optional round [backgroundColor]; [icon] adds
 * an unread dot or a warning at the top end.
 */
@JvmName("InboxSpaceIndicator")
@Composable
fun InboxSpaceIndicator(
    space: InboxSpace,
    color: Color,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Unspecified,
    size: Dp = 20.dp,
    icon: InboxSpaceIndicatorIcon? = null,
) {
    val background = if (backgroundColor == Color.Unspecified) Modifier else Modifier.background(backgroundColor, CircleShape)
    Box(modifier = modifier.size(size).then(background), contentAlignment = Alignment.Center) {
        when (space) {
            is InboxSpace.Network -> Icon(painterResource(space.drawerIconRes), contentDescription = null, tint = color, modifier = Modifier.size(size))
            is InboxSpace.BridgeSpace -> Avatar(avatar = AvatarTypes.fromNameAndUrl(space.displayTitle, space.avatarUrl), size = size)
            is InboxSpace.MatrixSpace -> Avatar(avatar = AvatarTypes.fromNameAndUrl(space.name.orEmpty(), space.avatarUrl), size = size)
            is InboxSpace.LabelV1, is InboxSpace.SpaceLabel ->
                Icon(Icons.AutoMirrored.Outlined.Label, contentDescription = null, tint = color, modifier = Modifier.size(size))
            is InboxSpace.BuiltinSpace -> Icon(builtinIcon(space), contentDescription = null, tint = color, modifier = Modifier.size(size))
        }
        when (icon) {
            InboxSpaceIndicatorIcon.UnreadDot -> InboxSpaceIndicator(color, Modifier.align(Alignment.TopEnd).size(size / 3))
            InboxSpaceIndicatorIcon.ExclamationWarning -> Icon(
                Icons.Filled.Warning,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error,
                modifier = Modifier.align(Alignment.TopEnd).size(size / 2),
            )
            null -> Unit
        }
    }
}

/** The unread dot: a filled circle in [color] (the toolbar's space button draws it at its corner). */
@JvmName("InboxSpaceIndicator")
@Composable
fun InboxSpaceIndicator(color: Color, modifier: Modifier) {
    Box(modifier = modifier.padding(1.dp).background(color, CircleShape))
}

/**
 * The badge a space's indicator carries: a warning while a network's bridge has an error, a dot
 * while the requests space has unread requests; none otherwise.
 */
fun InboxSpace.indicatorIcon(): InboxSpaceIndicatorIcon? = when {
    this is InboxSpace.Network && hasBridgeError -> InboxSpaceIndicatorIcon.ExclamationWarning
    this is InboxSpace.BuiltinSpace.RequestsSpace && hasUnread -> InboxSpaceIndicatorIcon.UnreadDot
    else -> null
}
