/*
 * Draws a fixed-height rounded card row with an icon and title on the left and, optionally, a
 * switch on the right. The enabled parameter is both the switch state and the test for whether the
 * switch exists. Each toggle goes straight to onEnabledChanged, so the caller must pass the new
 * value back through enabled before the switch moves. A preview composable renders one row with
 * the switch off.
 */
package com.fenlavel.chat.booper.connect.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import preview.BooperThemedPreview
import typography.themedTextStyle

@Composable
fun BridgeManagementRow(
    painter: Painter,
    title: String,
    enabled: Boolean? = null,
    onEnabledChanged: (Boolean) -> Unit = {},
) {
    // Height is fixed at 56dp, so a long title or a larger font gets no extra room; the card uses
    // the lowest surface container colour.
    Surface(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(56.dp),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLowest,
    ) {
        // SpaceBetween pushes the icon-and-title group to the start and the switch, when present,
        // to the end; with no switch the group simply sits at the start.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // contentDescription is null, so accessibility services read only the title text.
                Icon(
                    painter = painter,
                    contentDescription = null,
                )
                Text(
                    text = title,
                    style = themedTextStyle(MaterialTheme.typography.bodyLarge),
                )
            }
            // The switch is only shown when a state is given
            enabled?.let {
                // When checked, the thumb and border use the surrounding content colour; both
                // states keep a transparent track, and unchecked parts use onSurfaceVariant.
                Switch(
                    checked = it,
                    onCheckedChange = onEnabledChanged,
                    colors =
                        SwitchDefaults.colors(
                            checkedThumbColor = LocalContentColor.current,
                            checkedTrackColor = Color.Transparent,
                            checkedBorderColor = LocalContentColor.current,
                            uncheckedThumbColor = MaterialTheme.colorScheme.onSurfaceVariant,
                            uncheckedTrackColor = Color.Transparent,
                            uncheckedBorderColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        ),
                )
            }
        }
    }
}

/**
 * Previews with enabled = false, so the switch shows unchecked; the default onEnabledChanged
 * ignores taps.
 */
@Composable
fun PreviewBridgeManagementRow() {
    BooperThemedPreview {
        BridgeManagementRow(
            painter = rememberVectorPainter(Icons.Default.Settings),
            title = "Example Network",
            enabled = false,
        )
    }
}
