/*
 * Draws a full-width, right-aligned clickable row for adding an account. Unless the caller passes
 * a color, NetworkAddAccountItemDefaults.getContentColor picks one: primary when enabled, and
 * onSurface at 38% alpha when not. AddAccountTitleContent receives that color through
 * LocalContentColor.
 */
package com.fenlavel.chat.booper.connect.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme.AppTheme as PreviewTheme

@Composable
fun NetworkAddAccountItem(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentColor: Color = NetworkAddAccountItemDefaults.getContentColor(enabled),
    onClick: () -> Unit,
) {
    // Passing enabled to clickable turns off clicks and the ripple when it is false. Placing
    // clickable before padding keeps the 16 dp inset inside the touch area.
    Row(
        modifier =
            modifier
                .clickable(enabled = enabled, onClick = onClick)
                .padding(16.dp)
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) { AddAccountTitleContent() }
    }
}

@Composable
@Preview
fun NetworkAddAccountItemPreview() {
    PreviewTheme {
        NetworkAddAccountItem(onClick = {})
    }
}
