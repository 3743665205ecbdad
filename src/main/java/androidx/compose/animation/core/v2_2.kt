package androidx.compose.animation.core

/**
 * Time-based evaluation of an animation over vectors of type [V].
 */
public interface v2_2<V : AnimationVector> {
    /**
     * Result of [g] at the time reported by [b].
     */
    public fun e(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V = g(b(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity)

    public fun a(): Boolean

    /**
     * e passes this result to g as the play time, so it is read in nanoseconds.
     */
    public fun b(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long

    public fun g(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V

    public fun i(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V
}
