/*
 * Handles a key event for c. When c.isVisible is false, it sets d.value to false and returns
 * false, leaving the event unconsumed. Otherwise a matching key event sets f.value to false, calls
 * c.dismiss() and returns true.
 */
package androidx.compose.material3.internal

import androidx.compose.material3.gk_2
import androidx.compose.runtime.MutableState

class i0_2(
    @JvmField val c: gk_2,
    @JvmField val d: MutableState<Boolean>,
    @JvmField val f: MutableState<Boolean>,
) : Function1<f2.b_2, Boolean> {
    override fun invoke(keyEvent: f2.b_2): Boolean {
        val platformKeyEvent = keyEvent.a
        if (!c.isVisible) {
            d.value = false
            return false
        }
        // event type 2 with key f2.a_2.u dismisses and consumes the event
        return if (
            f2.c_2.C(platformKeyEvent) == 2 &&
            f2.a_2.a(tp.c_2.b(platformKeyEvent.keyCode), f2.a_2.u)
        ) {
            f.value = false
            c.dismiss()
            true
        } else {
            false
        }
    }
}
