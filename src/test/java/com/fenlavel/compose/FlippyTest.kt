package com.fenlavel.compose

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.keyframes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlippyTest {
    @Test
    fun flipHoldsEdgeOnFromDelayUntilDurationThenReachesTarget() {
        val spec = keyframes<Float> { RotationKeyframesSpec(delay = 100, duration = 300, offset = 50)(this) }
            .vectorize(Float.VectorConverter)
        fun at(ms: Long) = spec.getValueFromNanos(
            ms * 1_000_000, AnimationVector1D(0f), AnimationVector1D(-360f), AnimationVector1D(0f),
        ).value
        assertEquals(-180f, at(100), 0.01f)
        assertEquals(-180f, at(400), 0.01f)
        assertEquals(-360f, at(450), 0.01f)
    }
}
