/*
 * Lays out one full-width tappable row: a fixed 38×28 dp box holding the caller's icon, then the
 * caller's text, both centred vertically.
 */
package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun PersonRow(
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // Clickable is applied before padding, so the padded area also responds to taps and onClick
    // fires anywhere on the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
            .size(width = Double.NaN.dp, height = 46.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed box keeps the text at the same start offset whatever the icon draws, with icon
        // content pinned to the start edge.
        Box(
            modifier = Modifier.size(width = 38.dp, height = 28.dp),
            contentAlignment = Alignment.CenterStart,
            content = { icon() },
        )
        text()
    }
}
