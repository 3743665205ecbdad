/*
 * Runs one easter-egg cycle, but only while the triggered flag is set. It shows the next message
 * in rotation as a short toast and, when the Tiramisu flag is true, animates progress from 0 to 1.
 * It then waits and clears the flag so the cycle can run again.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.a0_2
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun runEasterEgg(
    triggeredCount: MutableIntState,
    context: Context,
    isAtLeastTiramisu: Boolean,
    animatedProgress: Animatable<Float, AnimationVector1D>,
    durationMillis: Long,
    triggered: MutableState<Boolean>
) {
    if (!triggered.value) return
    // Wrap around to the first message once all of them have been shown
    if (triggeredCount.intValue >= ComposableBoxHelper.messages.size) {
        triggeredCount.intValue = 0
    }
    val index = triggeredCount.intValue
    // With three messages and a count of 3, the count resets to 0, message 0 is shown, and the
    // count becomes 1.
    triggeredCount.intValue = index + 1
    Toast.makeText(
        context,
        ComposableBoxHelper.messages.elementAt(index),
        Toast.LENGTH_SHORT
    ).show()
    if (isAtLeastTiramisu) {
        animatedProgress.snapTo(0f)
        animatedProgress.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = durationMillis.toInt(),
                easing = a0_2.c
            )
        )
    }
    // animateTo suspends until the animation ends, so when it runs, the flag clears after about
    // twice durationMillis.
    delay(durationMillis)
    triggered.value = false
}
