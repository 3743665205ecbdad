// Stand-in: `androidx.compose.runtime.c2_2` is the minified name of Compose's CompositionLocalMap
// in the lowered code of Compose 1.7+ (what Composer.currentCompositionLocalMap gives).
package androidx.compose.runtime

typealias c2_2 = CompositionLocalMap
