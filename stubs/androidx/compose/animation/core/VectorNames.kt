// Stand-in: the minified names that the app's R8-merged lambda groups and the animation-core
// copies under this package give animation-core's public classes (served by
// androidx.compose.animation:animation-core): k_2/l_2/n_2 AnimationVector1D/2D/4D
// (their components a, b, c, d are v1..v4, a of the 1D vector its value), e2_2 TwoWayConverter
// (a = convertToVector, b = convertFromVector), y_2 Easing (a = transform). Real objects flow
// through them, so each is a typealias and each member hands on to the library's.
package androidx.compose.animation.core

typealias k_2 = AnimationVector1D
typealias l_2 = AnimationVector2D
typealias n_2 = AnimationVector4D
typealias e2_2<T, V> = TwoWayConverter<T, V>
typealias y_2 = Easing

val AnimationVector1D.a: Float get() = value

val AnimationVector2D.a: Float get() = v1
val AnimationVector2D.b: Float get() = v2

val AnimationVector4D.a: Float get() = v1
val AnimationVector4D.b: Float get() = v2
val AnimationVector4D.c: Float get() = v3
val AnimationVector4D.d: Float get() = v4

fun <T, V : AnimationVector> TwoWayConverter<T, V>.a(): (T) -> V = convertToVector
fun <T, V : AnimationVector> TwoWayConverter<T, V>.b(): (V) -> T = convertFromVector

fun Easing.a(fraction: Float): Float = transform(fraction)
