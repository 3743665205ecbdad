/*
 * Draws a top bar for sheets: a surface row with a leading control, a title that takes the
 * remaining width, and a trailing control. NewGroupSheet fills it with a back arrow and a check
 * button built by SheetIconButton, whose 40.dp touch box centres a 24.dp icon, and passes the
 * shared iconPadding as the row's start and end padding.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.theme.TopBarElevation

val iconBoxSize = 40.dp
val iconSize = 24.dp
/**
 * Half the space left around the icon in its box: (40.dp - 24.dp) / 2 = 8.dp.
 */
val iconPadding = (iconBoxSize - iconSize) / 2

@Composable
fun NewGroupSheet(
    enabled: Boolean,
    onBackClicked : () -> Unit,
    onFinishClicked : () -> Unit,
    showAddMembers: Boolean,
) {
    // The same string serves as the title and as the check button's content description, so both
    // change together with showAddMembers.
    val title =
        if (showAddMembers) R.string.room_info_action_add_members
        else R.string.action_create_new_group_chat

    // width becomes the row's start padding and padding its end padding, each 8.dp here, inside
    // the 10.dp horizontal padding on the surface.
    SheetTopBar(
        title = {
            Text(text = stringResource(title))
        },
        modifier = Modifier.padding(horizontal = 10.dp),
        leading = {
            SheetIconButton(
                icon = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.accessibility_back),
                onClick = onBackClicked
            )
        },
        trailing = {
            SheetIconButton(
                icon = Icons.Default.Check,
                contentDescription = stringResource(title),
                onClick = onFinishClicked,
                isEnabled = enabled
            )
        },
        width = iconPadding,
        padding = iconPadding
    )
}

@Composable
internal fun SheetTopBar(
    title: @Composable () -> Unit,
    modifier: Modifier,
    leading: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
    elevation: Dp = TopBarElevation,
    background: Color = MaterialTheme.colorScheme.surface,
    width: Dp,
    padding: Dp,
) {
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
        Surface(modifier = modifier, color = background, shadowElevation = elevation) {
            Row(
                modifier = Modifier.padding(start = width, end = padding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                leading()
                // The weighted box takes all the width left after the leading and trailing
                // controls, which pushes trailing to the end and confines a long title to that
                // space.
                Box(modifier = Modifier.weight(1f)) {
                    title()
                }
                trailing()
            }
        }
    }
}

@Composable
fun SheetIconButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) {
    Box(
        modifier = modifier
            .size(iconBoxSize)
            .clickable(enabled = isEnabled, onClick = onClick)
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier
                .size(iconSize)
                .align(Alignment.Center)
                .alpha(if (isEnabled) 1.0f else 0.4f)
        )
    }
}
