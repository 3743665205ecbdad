// Stand-ins: minified animation types of the lowered code (typealiases: the library's objects flow
// through): d_2 = AnimatedContentTransitionScope (a navigation transition's receiver), k_2 =
// EnterTransition, m_2 = ExitTransition.
package androidx.compose.animation

typealias d_2<S> = AnimatedContentTransitionScope<S>
typealias k_2 = EnterTransition
typealias m_2 = ExitTransition
