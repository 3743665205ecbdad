/*
 * Holds two n0_2 values: a_6 wraps b_2(2), and b wraps object a, whose invoke builds a new e0_2 on
 * each call.
 */
package androidx.compose.foundation.text

import androidx.activity.compose.b_2
import androidx.activity.compose.d0_2
import androidx.compose.runtime.n0_2
import androidx.compose.ui.graphics.e0_2

object j {
    @JvmField
    val a_6: n0_2<Any?> = n0_2(b_2(2))

    @JvmField
    val b: n0_2<Any?> = n0_2(a)

    object a : () -> e0_2 {
        override fun invoke(): e0_2 = e0_2(d0_2.h(1308617531))
    }
}
