package app.shape.corner.lowered

import app.shape.corner.CornerShape
import app.shape.corner.CornerSizeAbsolute
import app.shape.corner.CornerSizePercent

/**
 * The corner shape factories of app.shape.corner's CornerSizes file, as an object that compiled
 * Kotlin callers name (CornerSizes.allAbsolute(16f)); each hands on to those functions.
 */
object CornerSizes {
    @JvmStatic
    fun allPercent(percentage: Int): CornerShape = app.shape.corner.allPercent(percentage)

    @JvmStatic
    fun allPercent(percentage: Float): CornerShape {
        val cornerSize = CornerSizePercent(percentage)
        return CornerShape(cornerSize, cornerSize, cornerSize, cornerSize)
    }

    @JvmStatic
    fun allAbsolute(absoluteDp: Float): CornerShape = app.shape.corner.allAbsolute(absoluteDp)

    @JvmStatic
    fun allAbsolute(absoluteDp: Int): CornerShape = app.shape.corner.allAbsolute(absoluteDp.toFloat())
}
