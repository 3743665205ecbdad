/*
 * Shows a full-width rounded strip with a centred message, red when error is true and blue
 * otherwise.
 */
package com.fenlavel.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun InboxBanner(
    error: Boolean,
    message: String,
    modifier: Modifier = Modifier,
) {
    // The first padding comes before the clip and background, so it leaves an 8.dp margin outside
    // the coloured area. The last vertical padding comes after them and sits inside the colour
    // around the text. Clipping to 5 percent corners before the background makes the fill rounded.
    Box(
        modifier = modifier.padding(8.dp, 8.dp).fillMaxWidth(1f).clip(RoundedCornerShape(5))
            .background(if (error) Color.Red else Color.Blue)
            .padding(vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The text uses the theme's onSurface colour at half opacity whether the background is red
        // or blue.
        Text(
            text = message,
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                fontSize = 14.sp,
            ),
        )
    }
}
