package com.fenlavel.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp

/** A dashed border of [width] along [shape]: dashes [on] long with [off] gaps (the composed body DashedBorderModifier draws it). */
fun Modifier.dashedBorder(width: Dp, color: Color, shape: Shape, on: Dp, off: Dp): Modifier {
    val brush = SolidColor(color)
    return composed(inspectorInfo = DashedBorderInspectorLambda(width.value, brush, shape)) {
        DashedBorderModifier(shape, width, on.value, off.value, brush).invoke(this, currentComposer, 0)
    }
}

/** The same dashed border, its width and brush taken from [brush]'s stroke; [on] and [off] in dp. */
fun Modifier.dashedBorder(shape: Shape, brush: BorderStroke, on: Float, off: Float): Modifier =
    composed(inspectorInfo = DashedBorderInspectorLambda(brush.width.value, brush.brush, shape)) {
        DashedBorderModifier(shape, brush.width, on, off, brush.brush).invoke(this, currentComposer, 0)
    }
