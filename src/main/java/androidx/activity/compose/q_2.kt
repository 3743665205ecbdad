/*
 * Exposes one shared d0_2 instance built from p_2(0).
 */
package androidx.activity.compose

import androidx.compose.runtime.d0_2

object q_2 {
    @JvmField
    val a = d0_2<Any?>(p_2(0))
}
