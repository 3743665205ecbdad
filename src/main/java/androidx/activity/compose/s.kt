/*
 * Exposes one shared n0_2 instance built from r_2(0).
 */
package androidx.activity.compose

import androidx.compose.runtime.n0_2

object s {
    @JvmField
    val a =
        n0_2<Any?>(r_2(0))
}
