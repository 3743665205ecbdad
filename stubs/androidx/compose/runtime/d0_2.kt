// Stand-in: `androidx.compose.runtime.d0_2` is the minified ComputedProvidableCompositionLocal of
// Compose 1.7+ (typealias of ProvidableCompositionLocal: the locals flow through); `d0_2(compute)`
// is compositionLocalWithComputedDefaultOf, whose default is computed in the accessor scope
// (`x_2`) from other locals.
package androidx.compose.runtime

typealias d0_2<T> = ProvidableCompositionLocal<T>

/** compositionLocalWithComputedDefaultOf(compute) */
fun <T> d0_2(compute: Function1<*, *>): ProvidableCompositionLocal<T> {
    @Suppress("UNCHECKED_CAST")
    val block = compute as (CompositionLocalAccessorScope) -> T
    return compositionLocalWithComputedDefaultOf { block(this) }
}
