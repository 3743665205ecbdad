/*
 * Draws a round back button in the top-start corner of the enclosing Box and calls onBackPressed
 * when it is tapped. It is an extension on BoxScope so it can align itself inside the parent Box.
 * The caller's insets arrive as paddingValues, and a fixed margin is added inside them.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.theme.beepertheme.iconColor
import com.fenlavel.theme.beepertheme.surfaceColor

@Composable
fun BoxScope.BackMapButton(
    paddingValues: PaddingValues,
    onBackPressed: () -> Unit,
) {
    // Caller padding comes first, then 16dp, so PaddingValues(0.dp) leaves the button 16dp from
    // the corner.
    val modifier = Modifier
        .padding(paddingValues)
        .padding(16.dp)
    Box(
        modifier = modifier.align(Alignment.TopStart),
    ) {
        Surface(
            shape = CircleShape,
            color = surfaceColor(),
            shadowElevation = 12.dp,
        ) {
            // The click sits on this 48dp box, so the whole circle responds to taps, not only the
            // icon.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clickable(onClick = { onBackPressed() }),
            ) {
                // The auto-mirrored arrow flips to point right in right-to-left layouts.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    modifier = Modifier
                        .align(Alignment.Center),
                    tint = iconColor(),
                    contentDescription = null,
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewBackMapButton() {
    Box(
        modifier = Modifier,
    ) {
        BackMapButton(
            paddingValues = PaddingValues(0.dp),
            onBackPressed = {},
        )
    }
}
