/*
 * Draws a small grey pill with rounded ends, which the scheduling bottom sheet uses as its drag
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

/**
 * Takes no parameters, so every call draws the same 32 by 4 dp bar; the padding comes before the
 * size, so the 16 dp sits outside the bar, and a 100 percent corner radius makes the short ends
 * fully round.
 */
@Composable
fun AvatarPlaceholder() {
    Box(
        modifier = Modifier
            .padding(16.dp)
            .width(32.dp)
            .height(4.dp)
            .background(Color(color = 0xFF79747E), shape = RoundedCornerShape(percent = 100))
    )
}
