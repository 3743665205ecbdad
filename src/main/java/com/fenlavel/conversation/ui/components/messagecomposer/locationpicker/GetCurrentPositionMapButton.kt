/*
 * Renders a round, shadowed map button whose only behavior is to invoke the caller's callback when
 * tapped. A circular Surface supplies the theme background and a 12dp shadow. A fixed 48dp Box
 * inside it carries the click handler and centers a themed icon.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationSearching
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.theme.beepertheme.BeeperColors

@Composable
fun GetCurrentPositionMapButton(onGetCurrentPositionClicked: () -> Unit) {
    Surface(
        shape = CircleShape,
        color = BeeperColors.backgroundPrimary(),
        shadowElevation = 12.dp,
    ) {
        // Because clickable follows size, the tap area is exactly the 48dp square, and the
        // Surface's circle shape clips what is drawn.
        Box(
            modifier =
                Modifier.size(48.dp)
                    .clickable(onClick = onGetCurrentPositionClicked)
        ) {
            Icon(
                Icons.Default.LocationSearching,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                tint = BeeperColors.textPrimary(),
            )
        }
    }
}

@Preview
@Composable
private fun PreviewGetCurrentPositionMapButton() {
    // A no-op lambda lets the preview render without a real handler.
    Box { GetCurrentPositionMapButton({}) }
}
