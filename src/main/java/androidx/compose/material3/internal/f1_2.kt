/*
 * Holds two nullable c_2 slots, a and b, as mutable global state.
 */
package androidx.compose.material3.internal

import androidx.compose.ui.graphics.vector.c_2

object f1_2 {
    @JvmField
    var a: c_2? = null

    @JvmField
    var b: c_2? = null
}
