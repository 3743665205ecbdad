/*
 * Draws labeled color swatches as 72dp-tall rounded surfaces and lays them out singly, as a pair
 * or as a two-by-two grid. showColorLabel does all the drawing, while the pair and grid helpers
 * call it and add 4dp spacers. The grid passes each pair of swatches through showStackedContent to
 * put them in one row.
 */
@file:JvmName("ColorSchemeComponents")

package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.AbsoluteRoundedCornerShape

/**
 * Composable components for displaying color schemes
 */

@Composable
@JvmName("showColorLabel")
fun showColorLabel(color: Color, label: String) {
    // Pure black and pure white swatches get a faint contrasting outline
    val borderColor = when (color) {
        Color.Black -> Color.White.copy(alpha = 0.4f)
        Color.White -> Color.Black.copy(alpha = 0.2f)
        else -> Color.Unspecified
    }
    // The match is exact equality, so a near-black or near-white color gets no outline;
    // Color.Unspecified serves only as the marker for passing a null border.
    Surface(
        modifier = Modifier
            .height(72.dp)
            .fillMaxWidth(),
        shape = AbsoluteRoundedCornerShape(8.dp),
        color = color,
        border = if (borderColor != Color.Unspecified) BorderStroke(1.dp, borderColor) else null,
    ) {
        Text(text = label)
    }
}

/**
 * Emits two swatches and a 4dp spacer as siblings with no container of its own, so they stack
 * vertically only inside a column-like parent.
 */
@Composable
@JvmName("showColorPairs")
fun showColorPairs(color1: Color, label1: String, color2: Color, label2: String) {
    showColorLabel(color1, label1)
    Spacer(modifier = Modifier.height(4.dp))
    showColorLabel(color2, label2)
}

@Composable
@JvmName("showColorGrid")
fun showColorGrid(
    color1: Color, label1: String,
    color2: Color, label2: String,
    color3: Color, label3: String,
    color4: Color, label4: String,
) {
    showStackedContent(
        top = { showColorLabel(color1, label1) },
        bottom = { showColorLabel(color2, label2) }
    )
    Spacer(modifier = Modifier.height(4.dp))
    showStackedContent(
        top = { showColorLabel(color3, label3) },
        bottom = { showColorLabel(color4, label4) }
    )
}

/**
 * Despite the names top and bottom, the two slots sit side by side in a full-width Row, each
 * taking an equal share of the width left after the 4dp gap.
 */
@Composable
fun showStackedContent(
    top: @Composable () -> Unit,
    bottom: @Composable () -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Box(modifier = Modifier.weight(1f)) { top() }
        Spacer(modifier = Modifier.width(4.dp))
        Box(modifier = Modifier.weight(1f)) { bottom() }
    }
}

@Composable
fun showColorSchemeScreen(onBackPressed: () -> Unit) {
    TitledSettingsPage(title = "Material Color Scheme", onBackPressed = onBackPressed) {
    }
}
