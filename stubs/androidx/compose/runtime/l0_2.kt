// Stand-in: `androidx.compose.runtime.l0_2` is the minified DisposableEffectResult of the lowered
// code of Compose 1.7+ (typealias: the app's and library fragments' dispose handles implement it).
package androidx.compose.runtime

typealias l0_2 = DisposableEffectResult
