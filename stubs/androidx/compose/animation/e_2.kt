// Stand-in: `androidx.compose.animation.e_2`, the AnimatedVisibilityScope of the older lowered code
// (Composer f_2; the receiver of AnimatedVisibility content). Typealias: the library's scope flows
// through.
package androidx.compose.animation

typealias e_2 = AnimatedVisibilityScope
