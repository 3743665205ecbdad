// Stand-in for material3's DividerKt facade (Kotlin callers change the import): a and b draw the
// horizontal divider (modifier, thickness, colour, default mask), as the stand-in h7_2.b runs it.
package androidx.compose.material3.lowered

import androidx.compose.material3.h7_2
import androidx.compose.runtime.Composer

object DividerKt {
    @JvmStatic
    fun a(modifier: Any?, thickness: Any?, color: Any?, composer: Composer, changed: Int, default: Int) =
        h7_2.b(modifier, thickness, color, composer, changed, default)

    @JvmStatic
    fun b(modifier: Any?, thickness: Any?, color: Any?, composer: Composer, changed: Int, default: Int) =
        h7_2.b(modifier, thickness, color, composer, changed, default)
}
