// Stand-in: `a1.f_2`, foundation's RoundedCornerShapeKt under its shipped name in one lowered
// build: a = CircleShape, b(percent) = RoundedCornerShape(percent).
package a1

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape

object f_2 {
    @JvmField
    val a: RoundedCornerShape = CircleShape

    @JvmStatic
    fun b(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
