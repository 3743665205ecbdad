/*
 * Disposes by invoking a, then passing c to the d method of b's lifecycle.
 */
package androidx.compose.material3.internal

import androidx.lifecycle.LifecycleOwner

class c_2(
    val a: () -> Any?,
    val b: LifecycleOwner,
    val c: b_2,
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        a.invoke()
        b.lifecycle.d(c)
    }
}
