// Stand-in for material3's TopAppBarDefaults under its minified name `jk_2`, as the app's lowered
// code calls it: `d` is topAppBarColors(containerColor, navigationIconContentColor,
// titleContentColor, actionIconContentColor) (the shipped copy left out scrolledContainerColor,
// mask bit 1, which no caller set). Colours come as packed Longs; one left out (mask bit set)
// takes the library's default, which Color.Unspecified gives in that function.
package androidx.compose.material3

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.evalLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object jk_2 {
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    fun d(
        containerColor: Any?,
        navigationIconContentColor: Any?,
        titleContentColor: Any?,
        actionIconContentColor: Any?,
        composer: Composer,
        default: Int,
    ): TopAppBarColors {
        fun pick(bit: Int, value: Any?) = if (isDefault(default, bit)) Color.Unspecified else colorOf(value)
        return evalLowered(composer) {
            TopAppBarDefaults.topAppBarColors(
                containerColor = pick(0, containerColor),
                navigationIconContentColor = pick(2, navigationIconContentColor),
                titleContentColor = pick(3, titleContentColor),
                actionIconContentColor = pick(4, actionIconContentColor),
            )
        }
    }
}
