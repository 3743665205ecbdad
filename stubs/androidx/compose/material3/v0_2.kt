// Stand-in for material3's ButtonColors under its minified name `v0_2` (real ButtonColors objects
// flow through), with the lowered constructor call that passes its four colours as packed Longs.
package androidx.compose.material3

import androidx.compose.foundation.lowered.colorOf

typealias v0_2 = ButtonColors

/** ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor). */
fun v0_2(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long) =
    ButtonColors(colorOf(containerColor), colorOf(contentColor), colorOf(disabledContainerColor), colorOf(disabledContentColor))
