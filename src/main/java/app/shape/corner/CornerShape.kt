package app.shape.corner

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density

/**
 * A shape whose four corners are rounded, each by its own CornerSize (in layout direction order:
 * top start, top end, bottom end, bottom start); drawn as Compose's RoundedCornerShape.
 */
class CornerShape(
    val topStart: CornerSize,
    val topEnd: CornerSize,
    val bottomEnd: CornerSize,
    val bottomStart: CornerSize,
) : Shape by RoundedCornerShape(
    topStart.asComposeCornerSize(),
    topEnd.asComposeCornerSize(),
    bottomEnd.asComposeCornerSize(),
    bottomStart.asComposeCornerSize(),
)

private fun CornerSize.asComposeCornerSize(): androidx.compose.foundation.shape.CornerSize {
    val size = this
    return object : androidx.compose.foundation.shape.CornerSize {
        override fun toPx(shapeSize: Size, density: Density): Float = size.toPx(shapeSize, density)
    }
}
