// Stand-in: `androidx.compose.animation.b_2` is the minified AnimatedContentScope of the older
// lowered code (the receiver of navigation-compose's destination content; typealias).
package androidx.compose.animation

typealias b_2 = AnimatedContentScope
