// Stand-in: `androidx.compose.runtime.S0_2` is the minified Updater of the older lowered code
// (Composer `f_2`): `b(composer, value, setter)` is Updater.set.
package androidx.compose.runtime

@Suppress("UNCHECKED_CAST")
object S0_2 {
    /** Updater.set(value, setter) */
    @JvmStatic
    fun <T, V> b(composer: Composer, value: V, setter: Function2<T, V, Unit>) =
        Updater<T>(composer).set(value, setter)
}
