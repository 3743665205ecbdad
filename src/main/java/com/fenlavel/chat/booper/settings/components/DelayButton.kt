/*
 * Renders a primary button that, while activated, turns into a disabled button with a fill
 * sweeping across it over holdDuration milliseconds. An Animatable counts down from holdDuration
 * to 0. Each composition turns its value into a 0..1 fraction, smooths it with animateFloatAsState
 * and hands that State to ProgressDrawBehind for drawing. The caller owns activated, and
 * onDelayFinished is its signal that the countdown ran to the end.
 */
package com.fenlavel.chat.booper.settings.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import kotlinx.coroutines.launch

/**
 * A button that is disabled while [activated] and fills up over [holdDuration] milliseconds.
 *
 * @param onClick Called when the button is clicked
 * @param contentPadding Padding around [content]
 * @param holdDuration Length of the delay in milliseconds
 * @param activated Whether the delay is running
 * @param onDelayFinished Called when the delay has run out
 */
@Composable
fun DelayButton(
    onClick: () -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    holdDuration: Long = 5000L,
    activated: Boolean,
    onDelayFinished: () -> Unit,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()

    // Holds the remaining time in milliseconds and starts full, so the first activation counts
    // down from holdDuration.
    val fillProgress = remember { Animatable(holdDuration.toFloat()) }

    // Calculate fill progress
    val targetProgress = if (activated) {
        // Reading value here recomposes on each frame. At 2000 ms into a 5000 ms hold the value is
        // 3000, which gives 1 - 0.6 = 0.4.
        1 - (fillProgress.value / holdDuration)
    } else 0f

    val animatedProgress = animateFloatAsState(
        targetValue = targetProgress,
    )

    // Keyed on activated, so toggling it cancels the running effect. A cancelled animateTo throws,
    // so onDelayFinished runs only after an uninterrupted full countdown.
    LaunchedEffect(activated) {
        if (activated) {
            fillProgress.animateTo(0f, tween(holdDuration.toInt(), easing = LinearEasing))
            onDelayFinished()
        } else {
            // Resets the countdown to full, so the next activation starts again from zero
            // progress.
            scope.launch { fillProgress.snapTo(holdDuration.toFloat()) }
        }
    }

    val primaryColor = MaterialTheme.colorScheme.primary

    val containerColor = if (activated) {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
    } else {
        primaryColor
    }

    val contentColor = if (activated) {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
    } else {
        MaterialTheme.colorScheme.onPrimary
    }

    Surface(
        onClick = {
            if (!activated) {
                onClick()
            }
        },
        modifier = modifier,
        enabled = !activated,
        shape = ButtonDefaults.shape,
        color = containerColor,
        contentColor = contentColor,
        content = {
            Box {
                // The overlay is composed only while activated, so the animated return of
                // animatedProgress to 0 after deactivation is never drawn.
                if (activated) {
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .drawBehind(ProgressDrawBehind(primaryColor, animatedProgress)),
                    )
                }
                Box(
                    modifier = Modifier.align(Alignment.Center)
                        .padding(contentPadding),
                    content = { content() }
                )
            }
        }
    )
}
