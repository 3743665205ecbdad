/*
 * Draws a 40dp-high section header on the surface color, with the label start-padded and centered
 * vertically. A 0.33dp outline-colored divider appears along the bottom while showDivider is true.
 * That state is written only by the SectionStateLambdas instance given to onSizeChanged, which
 * runs after the Box's size changes. Writing the state from there recomposes the header with or
 * without the divider.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun InboxSectionLabel(label: String) {
    // Updated from the layout callback below; shows a hairline divider at the bottom of the label
    val showDivider = remember { mutableStateOf(false) }
    // Remembered so that the same callback instance, bound to the same showDivider state, is
    // passed to onSizeChanged on every recomposition.
    val onLayoutChanged = remember { SectionStateLambdas(showDivider, 2) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(MaterialTheme.colorScheme.surface)
            .onSizeChanged(onLayoutChanged),
    ) {
        // Aligned to CenterStart within the fixed 40dp box, so the 8dp vertical padding only
        // limits how tall the text can grow.
        Text(
            text = label,
            modifier = Modifier
                .padding(start = 27.dp, top = 8.dp, bottom = 8.dp)
                .align(Alignment.CenterStart),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 17.sp,
                fontWeight = FontWeight(500),
                lineHeight = 24.sp,
            ),
        )
        // The divider is aligned to BottomStart, so it overlays the bottom edge of the 40dp box
        // instead of adding height.
        if (showDivider.value) {
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomStart),
                thickness = 0.33.dp,
                color = MaterialTheme.colorScheme.outline,
            )
        }
    }
}
