/*
 * Wraps a Float Animatable so callers can read its value and running flag, and Saver keeps it
 * across saved state; animateTo jumps to the target through snapTo.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter

class AnimatedFloat(val animatable: Animatable<Float, AnimationVector1D>) {

    constructor() : this(Animatable(0f, Float.VectorConverter))

    val value: Float
        get() = animatable.value

    val isRunning: Boolean
        get() = animatable.isRunning

    suspend fun animateTo(targetValue: Float) {
        animatable.snapTo(targetValue)
    }

    companion object {
        /**
         * Only the current float is saved, and restoring starts a fresh Animatable at that value.
         */
        val Saver = androidx.compose.runtime.saveable.Saver<AnimatedFloat, Float>(
            { animatedFloat: AnimatedFloat -> animatedFloat.value },
            { saved: Any? -> AnimatedFloat(Animatable(saved as Float, Float.VectorConverter)) }
        )
    }
}
