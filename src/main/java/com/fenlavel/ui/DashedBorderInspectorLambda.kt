/*
 * Fills Compose inspector info for a border modifier. It names the entry "border" and records the
 * width and the shape. For the brush, it records either a solid color or the brush itself.
 */
package com.fenlavel.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.InspectorInfo
import unnamed.CallbackAdapter

class DashedBorderInspectorLambda(
    private val width: Float,
    private val brush: Brush,
    private val shape: Shape,
) : Function1<InspectorInfo, Unit> {
    override
    fun invoke(it: InspectorInfo) {
        it.name = "border"
        val properties = it.properties
        CallbackAdapter.setFloatProperty(width, properties, "width")
        // A SolidColor brush is reported as its plain color, which also becomes the inspector
        // value; any other brush is recorded under "brush".
        if (brush is SolidColor) {
            properties.set("color", brush.value)
            it.value = brush.value
        } else {
            properties.set("brush", brush)
        }
        properties.set("shape", shape)
    }
}
