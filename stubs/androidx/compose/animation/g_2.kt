// Stand-in: `androidx.compose.animation.g_2` is the minified AnimatedVisibilityScope of the lowered
// code of Compose 1.7+ (the receiver of AnimatedVisibility's content lambdas; typealias).
package androidx.compose.animation

typealias g_2 = AnimatedVisibilityScope
