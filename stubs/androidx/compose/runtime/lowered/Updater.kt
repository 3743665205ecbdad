// Stand-in for the runtime's Updater as the older lowered code calls it on its readable name: the
// static `b(composer, value, setter)` is Updater.set(value, setter) on the node being emitted (the
// same as S0_2.b). Callers' import line changes to this package.
package androidx.compose.runtime.lowered

import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
object Updater {
    /** Updater.set(value, setter) */
    @JvmStatic
    fun <T, V> b(composer: Composer, value: V, setter: Function2<T, V, Unit>) =
        androidx.compose.runtime.Updater<T>(composer).set(value, setter)
}
