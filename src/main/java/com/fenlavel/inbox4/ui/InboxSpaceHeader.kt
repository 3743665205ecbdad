/*
 * Draws a header row with the primary space's title on the left and an overflow icon button on the
 * right. The title area is an AnimatedContent keyed on the space's key and its display title, so
 * switching spaces or renaming one animates the change. The button does not take a callback
 * parameter. It sends a ToolbarItemTap event to the toolbar view model, which it reads from
 * LocalInboxToolbarViewModel.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.inbox4.ui.components.inboxSpaceTitle
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.InboxEvent
import com.fenlavel.inbox4.viewmodel.InboxSpace
import locals.LocalInboxToolbarViewModel

@Composable
fun SpaceHeader(
    primarySpace: InboxSpace,
    onRequestDeleteLabel: (InboxAction, String) -> Unit,
) {
    // The row is at least 44dp tall. The title takes weight(1f), so it fills all the width the
    // button leaves, and SpaceBetween keeps the button at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The target state is a pair, so the transition runs when either the key or the title
        // changes. The lambda uses only the title from the animated state, and takes the space and
        // callback from the current primarySpace.
        AnimatedContent(
            targetState = primarySpace.key to inboxSpaceTitle(primarySpace),
            modifier = Modifier.weight(1f),
        ) { (_, title) ->
            SpaceTitle(title, primarySpace, onRequestDeleteLabel)
        }

        // This needs an ancestor that provides LocalInboxToolbarViewModel.
        val eventHandler = LocalInboxToolbarViewModel.current
        // Keyed on the handler so the click lambda is rebuilt only when the handler changes. The
        // tap toggles the spaces popup.
        val onClick = remember(eventHandler) {
            { eventHandler.onEvent(InboxEvent.ToolbarItemTap()) }
        }
        IconButton(onClick = onClick) {
            Icon(Icons.Default.MoreVert, contentDescription = null)
        }
    }
}

/** The header's title: the space's name in the title style. */
@Suppress("UNUSED_PARAMETER")
@Composable
private fun SpaceTitle(title: String, space: InboxSpace, onRequestDeleteLabel: (InboxAction, String) -> Unit) {
    // The title is held to one ellipsized line, so a long name is truncated rather than wrapping
    // inside the fixed-height header row.
    androidx.compose.material3.Text(
        text = title,
        style = androidx.compose.material3.MaterialTheme.typography.titleLarge,
        maxLines = 1,
        overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
    )
}
