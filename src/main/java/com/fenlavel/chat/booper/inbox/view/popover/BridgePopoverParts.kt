package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.database.persistent.bridges.UserAction

/** The button label of a bridge's user action: reconnect, open the network's app, or restart. */
internal fun UserAction.primaryLabel(): Int = when (this) {
    UserAction.RELOGIN -> R.string.popover_action_reconnect
    UserAction.OPEN_NATIVE -> R.string.popover_action_open
    UserAction.RESTART -> R.string.action_restart
}

/** The second button of a bridge popover dismisses it. */
@Suppress("UnusedReceiverParameter")
internal fun UserAction.secondaryLabel(): Int = R.string.action_dismiss

/**
 * A bridge popover card: the network's icon and title, a spinner while the bridge is busy, and
 * the action row below. Tapping the card dismisses it.
 */
@Composable
internal fun Popover(
    title: String,
    icon: Painter?,
    bottomContent: @Composable () -> Unit,
    showSpinner: Boolean,
    backgroundColor: Color,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onDismiss,
        modifier = modifier.padding(horizontal = 12.dp),
        shape = RoundedCornerShape(16.dp),
        color = backgroundColor,
    ) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                if (icon != null) Image(icon, contentDescription = null, modifier = Modifier.size(24.dp))
                Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                if (showSpinner) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
            }
            bottomContent()
        }
    }
}

@Composable
internal fun PopoverActionRow(
    primaryLabel: Int,
    onPrimary: () -> Unit,
    secondaryLabel: Int,
    onSecondary: () -> Unit,
) {
    Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = onPrimary) { Text(stringResource(primaryLabel)) }
        TextButton(onClick = onSecondary) { Text(stringResource(secondaryLabel)) }
    }
}
