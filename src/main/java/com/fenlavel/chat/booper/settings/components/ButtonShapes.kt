package com.fenlavel.chat.booper.settings.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Shapes for the start and end halves of a split button.
 */
object ButtonShapes {
    private const val small = 4f // dp
    private const val large = 100f // dp

    /**
     * Arguments run topStart, topEnd, bottomEnd, bottomStart: round outer side, nearly square
     * inner side.
     */
    val startPillShape = RoundedCornerShape(large.dp, small.dp, small.dp, large.dp)
    val endPillShape = RoundedCornerShape(small.dp, large.dp, large.dp, small.dp)
}
