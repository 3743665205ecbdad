// Stand-in: `androidx.compose.animation.core.g` is the minified AnimationSpecKt of another lowered
// build (the tree's own i_2 is the one of Compose 1.7+); each member is the library's own with its
// defaults by mask (bit i set: parameter i takes the default): d(durationMillis, delayMillis,
// easing, mask) = tween, a(animation, repeatMode, initialStartOffset, mask) = infiniteRepeatable
// (the offset as its packed value).
package androidx.compose.animation.core

import androidx.compose.animation.core.lowered.startOffsetOf

object g {
    private fun isDefault(mask: Int, index: Int) = (mask shr index) and 1 != 0

    /** tween(durationMillis, delayMillis, easing) of a Float (the build's callers animate Floats: alpha, rotation) */
    @JvmStatic
    fun d(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<Float> = tween(
        if (isDefault(mask, 0)) AnimationConstants.DefaultDurationMillis else durationMillis,
        if (isDefault(mask, 1)) 0 else delayMillis,
        if (isDefault(mask, 2) || easing == null) FastOutSlowInEasing else easing,
    )

    /** infiniteRepeatable(animation, repeatMode, initialStartOffset) */
    @JvmStatic
    fun <T> a(animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode?, initialStartOffset: Long, mask: Int): InfiniteRepeatableSpec<T> =
        infiniteRepeatable(
            animation,
            if (isDefault(mask, 1) || repeatMode == null) RepeatMode.Restart else repeatMode,
            startOffsetOf(if (isDefault(mask, 2)) 0L else initialStartOffset),
        )
}
