// Stand-in: more minified names that the app's lowered code of the start's cycle gives
// animation-core's public classes (served by androidx.compose.animation:animation-core):
// h_2 AnimationSpec and u_2 DecayAnimationSpec (the search bar scroll behaviour's snap and fling
// specs), v0_2 MutableTransitionState. The tree's copies of these classes stay out of the build;
// real objects flow through the names, so each is a typealias.
package androidx.compose.animation.core

typealias h_2<T> = AnimationSpec<T>
typealias u_2<T> = DecayAnimationSpec<T>
typealias v0_2<S> = MutableTransitionState<S>
