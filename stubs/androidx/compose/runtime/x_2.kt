// Stand-in: `androidx.compose.runtime.x_2` is the minified CompositionLocalAccessorScope of Compose
// 1.7+ (typealias); its `q(local)` (currentValue) is in `androidx.compose.runtime.lowered`.
package androidx.compose.runtime

typealias x_2 = CompositionLocalAccessorScope
