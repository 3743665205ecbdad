// Stand-in for material3's ContentColor.kt facade under its minified name `g3_2`: `a_6` is
// LocalContentColor.
package androidx.compose.material3

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

object g3_2 {
    /** LocalContentColor. */
    @JvmField
    val a_6: ProvidableCompositionLocal<Color> = LocalContentColor
}
