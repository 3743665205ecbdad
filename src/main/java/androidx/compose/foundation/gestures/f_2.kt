/*
 * Snap behavior for an AnchoredDraggableState: b picks a target anchor through g_2.b, falls back
 * to state.h when state.a rejects that target, and returns the offset from the current position to
 * the chosen anchor; g always returns 0.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.d0_2
import androidx.compose.foundation.gestures.snapping.m_2

class f_2(
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField var f: Any?,
) :
    m_2 {
    override fun b(calculated: Float): Float {
        @Suppress("UNCHECKED_CAST")
        val draggableState = c as AnchoredDraggableState<Any>
        val current = draggableState.e()
        val target = g_2.b(draggableState.b(), current, calculated, d as Function1<*, *>, f as d0_2)

        val targetAccepted = draggableState.a.invoke(target) as Boolean
        val newTarget = if (targetAccepted) target else draggableState.h.getValue()

        return draggableState.b().c(newTarget) - current
    }

    override fun g(target: Float): Float {
        return 0.0f
    }
}
