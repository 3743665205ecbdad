/*
 * Configures keyframes for a half turn lasting delay + duration + offset ms in total. The value
 * eases from 0 to -180 over the first delay ms with LinearOutSlowInEasing, holds at -180 until
 * duration + delay, then moves linearly to the animation's target during the last offset ms. For
 * example, delay 100, duration 300 and offset 200 give turning from 0 to 100, holding from 100 to
 * 400, and moving to the target from 400 to 600.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing

class RotationKeyframesSpec(
    val delay: Int,
    val duration: Int,
    val offset: Int,
) : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(keyframes: KeyframesSpec.KeyframesSpecConfig<Float>) {
        with(keyframes) {
        durationMillis = duration + delay + offset
        0f at 0 using LinearOutSlowInEasing
        -180f at delay
        -180f at duration + delay using LinearEasing
        }
    }
}
