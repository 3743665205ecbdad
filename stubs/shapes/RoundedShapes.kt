// Stand-in: `shapes.RoundedShapes`, the name the app gives foundation's RoundedCornerShape
// factories (served): rounded(percent: Int) and rounded(size: Dp), as RoundedCornerShape's own
// overloads read them.
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object RoundedShapes {
    @JvmStatic fun rounded(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)

    @JvmStatic fun rounded(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
}
