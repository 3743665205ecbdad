/*
 * Holds one snapshot of a transform: its offset, its scale and its toggledPercent value.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.ui.geometry.Offset

data class TransformState(
    val offset: Offset,
    val scale: Float,
    val toggledPercent: Float,
)
