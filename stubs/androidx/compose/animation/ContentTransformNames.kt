// Stand-in: minified animation names of the 1.7+ lowered code's transition specs (typealiases: the
// library's objects flow through): f_2 = AnimatedContentTransitionScope; b = EnterTransition/ExitTransition
// plus.
package androidx.compose.animation

typealias f_2<S> = AnimatedContentTransitionScope<S>

fun EnterTransition.b(enter: EnterTransition): EnterTransition = this + enter
fun ExitTransition.b(exit: ExitTransition): ExitTransition = this + exit

/** A slide direction as the lowered code passes it, by its value (Left 0, Right 1, Up 2, Down 3, Start 4, End 5). */
fun AnimatedContentTransitionScope.SlideDirection.Companion.slideDirection(value: Int): AnimatedContentTransitionScope.SlideDirection =
    when (value) {
        0 -> Left
        1 -> Right
        2 -> Up
        3 -> Down
        4 -> Start
        else -> End
    }
