/*
 * When a() is called, it disables the back-pressed callback of the held o_2 and deactivates its
 * navigation callback.
 */
package androidx.activity.compose

import androidx.lifecycle.compose.g_2
import androidx.lifecycle.compose.h_2

class k_2(
    lifecycle: g_2,
    @JvmField val a: o_2,
) : h_2 {
    override fun a() {
        a.backPressedCallback.setEnabled(false)
        a.navigationCallback.setActive(false)
    }
}
