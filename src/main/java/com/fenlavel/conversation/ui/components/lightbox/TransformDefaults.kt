/*
 * Holds default scale and offset for a transform, with a snap threshold that defaults to 1.1 times
 * the scale, e.g. 1.1 for a scale of 1.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.ui.geometry.Offset

data class TransformDefaults(
    val defaultScale: Float = 1f,
    val defaultOffset: Offset = Offset.Zero,
    val snapScaleThreshold: Float = 1.1f * defaultScale,
)
