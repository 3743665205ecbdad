// Stand-in: `androidx.compose.runtime.t3_2` is the minified ProvidableCompositionLocal of the
// lowered code of Compose 1.7+ (typealias: the library's locals flow through). A call of its
// constructor with a default factory stands for staticCompositionLocalOf(factory).
package androidx.compose.runtime

typealias t3_2<T> = ProvidableCompositionLocal<T>
