package app.shape.corner

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * Interface defining a size of one corner of a Shape.
 */
interface CornerSize {
    /**
     * Converts this corner size to pixels.
     *
     * @param shapeSize the size of the Shape.
     * @param density current screen density.
     */
    fun toPx(shapeSize: Size, density: Density): Float
}
