// Stand-in: the minified members of animation-core's Transition.Segment (served) as the app's
// lowered transition specs call them on an AnimatedContentTransitionScope: d = targetState,
// g = initialState (a list's content slides forward when d's list is the longer one).
package androidx.compose.animation.core

fun <S> Transition.Segment<S>.d(): S = targetState
fun <S> Transition.Segment<S>.g(): S = initialState
