/*
 * Draws a rounded grey bar, 32 by 4 dp, with 16 dp of padding on every side, for use as a drag
 * handle.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun DragHandle() {
    // RoundedCornerShape(100) sets each corner to 100 percent, which gives the bar fully rounded
    // ends.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .width(32.dp)
            .height(4.dp)
            .background(Color(0xFF79747E), RoundedCornerShape(100)),
    )
}
