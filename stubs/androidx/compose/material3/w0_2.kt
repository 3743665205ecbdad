// Stand-in for material3's ButtonDefaults under its minified name `w0_2`, as the app's lowered
// code calls it: `a` is ContentPadding, `b` is buttonColors(containerColor, contentColor, disabledContainerColor,
// disabledContentColor), `f` textButtonColors(containerColor, contentColor, disabledContentColor)
// (the shipped copy left out disabledContainerColor, which no caller set). Colours come as packed
// Longs; one left out (mask bit set) takes the library's default, which is what
// Color.Unspecified does in these functions. `b` also has a composable form for callers that name
// their arguments.
package androidx.compose.material3

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.evalLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object w0_2 {
    /** ButtonDefaults.ContentPadding. */
    @JvmField
    val a: PaddingValues = ButtonDefaults.ContentPadding

    @JvmStatic
    fun b(
        containerColor: Any?,
        contentColor: Any?,
        disabledContainerColor: Any?,
        disabledContentColor: Any?,
        composer: Composer,
        default: Int,
    ): ButtonColors {
        fun pick(bit: Int, value: Any?) = if (isDefault(default, bit)) Color.Unspecified else colorOf(value)
        return evalLowered(composer) {
            ButtonDefaults.buttonColors(
                pick(0, containerColor), pick(1, contentColor),
                pick(2, disabledContainerColor), pick(3, disabledContentColor),
            )
        }
    }

    @Composable
    fun b(
        containerColor: Any? = Color.Unspecified,
        contentColor: Any? = Color.Unspecified,
        disabledContainerColor: Any? = Color.Unspecified,
        disabledContentColor: Any? = Color.Unspecified,
    ): ButtonColors = ButtonDefaults.buttonColors(
        colorOf(containerColor), colorOf(contentColor),
        colorOf(disabledContainerColor), colorOf(disabledContentColor),
    )

    @JvmStatic
    fun f(
        containerColor: Any?,
        contentColor: Any?,
        disabledContentColor: Any?,
        composer: Composer,
        default: Int,
    ): ButtonColors {
        fun pick(bit: Int, value: Any?) = if (isDefault(default, bit)) Color.Unspecified else colorOf(value)
        return evalLowered(composer) {
            ButtonDefaults.textButtonColors(
                containerColor = pick(0, containerColor),
                contentColor = pick(1, contentColor),
                disabledContentColor = pick(3, disabledContentColor),
            )
        }
    }
}
