/*
 * When the effect is disposed, it removes the o_2 handler from the dispatch binder.
 */
package androidx.activity.compose

import androidx.compose.runtime.DisposableEffectResult
import back.BackDispatchBinder

class l_2(
    @JvmField val a: BackDispatchBinder,
    @JvmField val b: o_2,
) : DisposableEffectResult {
    override fun dispose() {
        a.removeCallback(b)
    }
}
