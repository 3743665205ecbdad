// Stand-in: `androidx.compose.runtime.w3_2` is the minified Updater of the lowered code of Compose
// 1.7+, called on the Composer of a node being emitted: `d(composer, setter, value)` is
// Updater.set, `b(composer, int, setter)` Updater.init, `c(composer, block)` Updater.reconcile.
package androidx.compose.runtime

@Suppress("UNCHECKED_CAST")
object w3_2 {
    /** Updater.set(value, setter) */
    @JvmStatic
    fun <T, V> d(composer: Composer, setter: Function2<T, V, Unit>, value: V) =
        Updater<T>(composer).set(value, setter)

    /** Updater.init(value, setter) for an Int (the composite key hash) */
    @JvmStatic
    fun <T> b(composer: Composer, value: Int, setter: Function2<T, Int, Unit>) =
        Updater<T>(composer).init(value, setter)

    /** Updater.reconcile(block) */
    @JvmStatic
    fun <T> c(composer: Composer, block: Function1<T, Unit>) =
        Updater<T>(composer).reconcile(block)
}
