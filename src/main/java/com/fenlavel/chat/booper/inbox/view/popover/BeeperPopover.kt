/*
 * Draws a clickable rounded card for the chat inbox, with a content column and an optional
 * trailing icon slot, in a filled or an outlined style. Both public variants feed one private
 * layout that differs only in the surface modifier, content colour, border and corner radius it
 * receives. The dismiss button is a ready-made close icon for the trailing slot, and the previews
 * show both styles under BeeperTheme.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.designsystem.modifier.filledBackground
import com.fenlavel.theme.beepertheme.BeeperTheme

/**
 * Shared layout of the popovers: a clickable surface holding a padded content column
 * and an optional trailing icon.
 */
@Composable
private fun InternalBeeperPopover(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentColor: Color,
    border: BorderStroke?,
    radius: Dp,
    iconContent: (@Composable () -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Padding is applied before fillMaxWidth, so the card spans the parent width minus 48dp, with
    // 12dp above and no gap below.
    Box(
        modifier = modifier
            .padding(start = 24.dp, top = 12.dp, end = 24.dp)
            .fillMaxWidth(),
    ) {
        // The surface colour is transparent, so any fill comes from contentModifier (the filled
        // variant) or stays see-through with only the border (the outlined variant).
        Surface(
            onClick = onClick,
            modifier = contentModifier,
            shape = RoundedCornerShape(radius),
            color = Color.Transparent,
            contentColor = contentColor,
            border = border,
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) makes the column take whatever row width the icon leaves, so the
                    // icon keeps its natural size at the trailing edge.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(Color.Transparent)
                            .padding(24.dp),
                    ) {
                        content()
                    }
                    // With a null icon nothing is added, and the weighted column fills the whole
                    // row.
                    if (iconContent != null) {
                        Box {
                            iconContent()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Passes the same RoundedCornerShape(radius) to filledBackground and to the surface, so the fill's
 * corners match the surface's; content defaults to onPrimary colour with no border.
 */
@Composable
fun FilledBeeperPopover(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    radius: Dp = 16.dp,
    iconContent: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    InternalBeeperPopover(
        modifier = modifier,
        contentModifier = filledBackground(RoundedCornerShape(radius)),
        onClick = onClick,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        border = null,
        radius = radius,
        iconContent = iconContent,
        content = content,
    )
}

/**
 * The outline and the content share contentColor; for example, the defaults give a 2dp
 * primary-coloured border with 28dp corners around primary-coloured text.
 */
@Composable
fun OutlinedBeeperPopover(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentColor: Color = MaterialTheme.colorScheme.primary,
    radius: Dp = 28.dp,
    iconContent: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val borderStroke = BorderStroke(
        width = 2.dp,
        color = contentColor,
    )
    // No contentModifier is passed, so the default empty Modifier applies and the card gets no
    // background fill.
    InternalBeeperPopover(
        modifier = modifier,
        onClick = onClick,
        contentColor = contentColor,
        border = borderStroke,
        radius = radius,
        iconContent = iconContent,
        content = content,
    )
}

@Composable
fun BeeperPopoverDismissButton(onClick: () -> Unit) {
    // Used as iconContent to put a close action at the card's trailing edge; the content
    // description gives screen readers a label.
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.Close, contentDescription = "Close window")
    }
}

@Preview
@Composable
fun PreviewOutlinedBeeperPopover() {
    BeeperTheme {
        OutlinedBeeperPopover(onClick = {}) {
            Text("Title")
            Spacer(modifier = Modifier.height(16.dp))
            Text("Long description of the required actions begin here.")
            Spacer(modifier = Modifier.weight(1f))
            OutlinedButton(onClick = {}) { Text("Outlined button") }
            Spacer(modifier = Modifier.height(8.dp))
            Button(onClick = {}) { Text("Primary button") }
        }
    }
}

@Preview
@Composable
fun PreviewFilledBeeperPopover() {
    BeeperTheme {
        FilledBeeperPopover(onClick = {}) {
            // The buttons are white with black content so they stand out against the filled card.
            val neutralButtonColors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = Color.Black,
            )
            // Black at 20% alpha gives the outlined button a faint edge on the white container.
            val borderColor = Color.Black.copy(alpha = 0.2f)
            Text("Title")
            Spacer(modifier = Modifier.height(16.dp))
            Text("Long description of the required actions begin here.")
            Spacer(modifier = Modifier.weight(1f))
            OutlinedButton(onClick = {}, colors = neutralButtonColors, border = BorderStroke(width = 1.dp, color = borderColor)) { Text("Outlined button") }
            Spacer(modifier = Modifier.height(8.dp))
            Button(onClick = {}, colors = neutralButtonColors) { Text("Primary button") }
        }
    }
}
