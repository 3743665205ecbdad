package app.shape.corner

import errors.Errors
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * Implementation of CornerSize that returns a percentage value of the given size. [percent]
 * should be in the range of [0, 100]. The actual size of the corner is determined by the minimum
 * of the Width/Height (passed as shapeSize in [toPx]).
 * @property percent size in % [0, 100] to use for the corner
 */
class CornerSizePercent(val percent: Float) : CornerSize {
    /**
     * Both ends are allowed: 0 gives a square corner, 100 the full shorter side.
     */
    init {
        if (percent < 0f || percent > 100f) {
            Errors.invalidArgument("The percent should be in the range of [0, 100]")
        }
    }

    /**
     * 50% of a 200 by 100 shape gives 50 px, taken from the shorter side.
     */
    override fun toPx(
        shapeSize: Size,
        density: Density,
    ): Float = percent / 100.0f * shapeSize.minDimension

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CornerSizePercent) return false

        // compareTo treats -0f and 0f as different, matching Float.hashCode.
        return percent.compareTo(other.percent) == 0
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
