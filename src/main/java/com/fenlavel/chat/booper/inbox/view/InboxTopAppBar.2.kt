/*
 * Builds the top app bar for creating a group from a generic inbox bar layout and a small
 * icon-button helper. CreateGroupTopAppBar puts a back action in the start slot and a finish
 * action in the end slot, and leaves the title empty. Each action is a 40dp touch target around a
 * 24dp icon. The 8dp of empty space around each icon is passed to the bar as inherent padding, and
 * the bar trims its own edge padding by that amount.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.R
import com.fenlavel.theme.AppDimens
import actionicons.finishIcon
import desktop.dragWindowForDesktop
import drawing.withOpacity
import navigationicons.backIcon
import strings.resourceString

internal val ActionSize = 40.dp

@Composable
fun CreateGroupTopAppBar(
    canFinish: Boolean,
    onBackClicked: () -> Unit,
    onFinishClicked: () -> Unit,
) {
    // While canFinish is false, the finish action still shows but ignores clicks and is drawn
    // faded. The empty title still takes the weighted middle space, which keeps the finish action
    // at the end.
    InboxAlignedTopAppBar(
        modifier = Modifier.dragWindowForDesktop(10f),
        title = {
        },
        navigationIcon = {
            InboxTopAppBarAction(
                imageVector = backIcon(),
                contentDescription = resourceString(R.string.back),
                onClick = onBackClicked,
            )
        },
        actions = {
            InboxTopAppBarAction(
                imageVector = finishIcon(),
                contentDescription = resourceString(R.string.create),
                onClick = onFinishClicked,
                modifier = Modifier.align(Alignment.CenterVertically),
                enabled = canFinish,
            )
        },
        inherentPaddingStart = IconPadding,
        inherentPaddingEnd = IconPadding,
    )
}

/**
 * Lays out the navigation icon, a fixed gap, a title that takes the remaining width, and an
 * end-aligned actions row, all vertically centred. Each inherent padding must not exceed
 * AppDimens.HorizontalPadding, because Compose padding rejects negative values.
 */
@Composable
internal fun InboxAlignedTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    height: Dp = AppDimens.TopAppBarHeight,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    inherentPaddingStart: Dp = 0.dp,
    inherentPaddingEnd: Dp = 0.dp,
) {
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
        // The inherent paddings are the empty space the edge items already bring, so they are taken off the bar's padding.
        Row(
            modifier = modifier
                .height(height)
                .background(backgroundColor)
                .padding(
                    start = AppDimens.HorizontalPadding - inherentPaddingStart,
                    end = AppDimens.HorizontalPadding - inherentPaddingEnd,
                ),
        ) {
            Box(
                modifier = Modifier.align(Alignment.CenterVertically),
            ) {
                navigationIcon()
            }
            // With the 8dp IconPadding the spacer is 24dp. Adding the 8dp inside the back action's
            // touch target still leaves 32dp from the icon glyph to the title.
            Spacer(Modifier.width(32.dp - inherentPaddingStart))
            // The weight lets the title absorb leftover width, so the actions row is placed at the
            // end.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f, fill = true),
            ) {
                title()
            }
            Row(
                modifier = Modifier.align(Alignment.CenterVertically),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End,
                content = actions,
            )
        }
    }
}

/**
 * With ActionSize at 40dp, this gives IconPadding (40 - 24) / 2 = 8dp on each side.
 */
private val IconSize = 24.dp

// Space between the icon and the edge of its touch target.
private val IconPadding = (ActionSize - IconSize) / 2

/**
 * A square clickable box of ActionSize with the icon centred. When it is disabled, the box ignores
 * clicks and the icon gets opacity 0.4f instead of 1f.
 */
@Composable
private fun InboxTopAppBarAction(
    imageVector: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Box(
        modifier = modifier
            .size(ActionSize)
            .clickable(
                enabled = enabled,
                onClick = onClick,
            ),
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = Modifier
                .size(IconSize)
                .align(Alignment.Center)
                .withOpacity(if (enabled) 1f else 0.4f),
        )
    }
}
