// Stand-in for material3's IconButtonColors under its minified name `l9_2` (real IconButtonColors
// objects flow through), with the lowered constructor call that passes its four colours as packed
// Longs.
package androidx.compose.material3

import androidx.compose.foundation.lowered.colorOf

typealias l9_2 = IconButtonColors

/** IconButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor). */
fun l9_2(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long) =
    IconButtonColors(colorOf(containerColor), colorOf(contentColor), colorOf(disabledContainerColor), colorOf(disabledContentColor))
