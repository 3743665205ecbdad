// Stand-in for material3's ButtonDefaults under the minified name `x_2` that another shipped copy
// of the lowered code gives it: `b(containerColor, contentColor, composer, changed, default)` is
// buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor) with
// the two disabled colours left out (mask bits 0-3), `d(colorScheme)` the scheme's outlined button
// colours (ButtonDefaults.outlinedButtonColors() reads the same).
package androidx.compose.material3

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.evalLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.material3.lowered.MaterialLocals
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object x_2 {
    @JvmStatic
    fun b(containerColor: Any?, contentColor: Any?, composer: Composer, changed: Int, default: Int): ButtonColors =
        evalLowered(composer) {
            ButtonDefaults.buttonColors(
                containerColor = if (isDefault(default, 0)) Color.Unspecified else colorOf(containerColor),
                contentColor = if (isDefault(default, 1)) Color.Unspecified else colorOf(contentColor),
            )
        }

    @JvmStatic
    fun d(colorScheme: ColorScheme): ButtonColors = MaterialLocals.outlinedButtonColors(colorScheme)
}
