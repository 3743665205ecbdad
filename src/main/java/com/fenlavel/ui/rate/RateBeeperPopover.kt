/*
 * Shows a promotional popover built on FilledBeeperPopover. It passes the caller's click handler
 * to the popover body and puts a dismiss button in the icon slot. The content lambda supplies a
 * centered title and body text in fixed white rather than a theme color. A preview renders it
 * inside BooperTheme.
 */
package com.fenlavel.ui.rate

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.fenlavel.chat.booper.inbox.view.popover.BeeperPopoverDismissButton
import com.fenlavel.chat.booper.inbox.view.popover.FilledBeeperPopover
import com.fenlavel.chat.booper.ui.theme.BooperTheme

/**
 * A tap on the popover body calls onClick. Only the dismiss icon calls onDismiss.
 */
@Composable
internal fun RateBeeperPopover(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    FilledBeeperPopover(
        modifier = modifier,
        onClick = onClick,
        iconContent = {
            BeeperPopoverDismissButton(onClick = onDismiss)
        },
    ) {
        // The copy keeps headlineLarge's other attributes, such as weight and line height, and
        // only overrides the font size to 24sp.
        Text(
            text = "Fall in love with Chatterbox",
            style = MaterialTheme.typography.headlineLarge.copy(fontSize = 24.sp),
            color = Color.White,
            textAlign = TextAlign.Center,
        )
        Text(
            text = "Join over 7 million people on Chatterbox for iOS! Send texts, DMs, group chats, and files—all from one app. Instantly.",
            style = MaterialTheme.typography.bodyMedium,
            color = Color.White,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Preview only, with no-op click and dismiss handlers.
 */
@Preview
@Composable
internal fun RateBeeperPopoverPreview() {
    BooperTheme {
        RateBeeperPopover(
            onClick = {},
            onDismiss = {},
        )
    }
}
