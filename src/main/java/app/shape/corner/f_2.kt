package app.shape.corner

import androidx.compose.ui.unit.Dp

/**
 * Minified name of the corner shape factories (CornerSizes) as compiled callers use them:
 * b(size) rounds all four corners by the same size in dp.
 */
object f_2 {
    @JvmStatic
    fun b(size: Dp): CornerShape = allAbsolute(size.value)
}
