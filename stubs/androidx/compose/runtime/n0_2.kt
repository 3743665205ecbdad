// Stand-in: `androidx.compose.runtime.n0_2` is the minified StaticProvidableCompositionLocal of the
// lowered code of Compose 1.7+ (typealias of ProvidableCompositionLocal: the library's locals flow
// through); `n0_2(defaultFactory)` is staticCompositionLocalOf(defaultFactory).
package androidx.compose.runtime

typealias n0_2<T> = ProvidableCompositionLocal<T>

/** staticCompositionLocalOf(defaultFactory) */
fun n0_2(defaultFactory: Function0<*>): ProvidableCompositionLocal<Any?> =
    staticCompositionLocalOf { defaultFactory() }
