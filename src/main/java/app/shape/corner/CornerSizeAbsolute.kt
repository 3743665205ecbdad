package app.shape.corner

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import unit.dp

/**
 * Implementation of CornerSize that converts the given size in dp to pixels.
 * @property size size in dp to use for the corner
 */
data class CornerSizeAbsolute(val size: Float) : CornerSize {

    /**
     * shapeSize is ignored; the result depends only on size and density.
     */
    override fun toPx(
        shapeSize: Size,
        density: Density,
    ): Float = with(density) { size.dp.toPx() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CornerSizeAbsolute) return false

        // Equality compares dp values while hashCode hashes the raw float.
        return size.dp == other.size.dp
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        // Only size is interpolated, so 4f prints "CornerSize(size = 4.0.dp)".
        return "CornerSize(size = $size.dp)"
    }
}
