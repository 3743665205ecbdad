/*
 * Blurs a message until it is tapped, then hides it again 5 s after the reveal animation ends. The
 * remembered state holds a hidden flag and a blur radius in dp that animates between 20 and 0.
 * blurContent turns that radius into a render effect, and obscureClickable lets a tap on hidden
 * content reveal it. When disabled, the blur stays 0 and both modifiers return the receiver
 * unchanged.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.clickable

@Composable
fun rememberObscureMessageState(enabled: Boolean): ObscureMessageState {
    val scope = rememberCoroutineScope()
    // Keyed on enabled, so toggling it resets hidden to the new enabled value.
    val contentHidden = remember(enabled) { mutableStateOf(enabled) }
    val contentBlur = if (enabled) {
        animateFloatAsState(
            targetValue = if (contentHidden.value) 20f else 0f,
            animationSpec = tween(500, easing = FastOutLinearInEasing),
            finishedListener = {
                // Hide the content again 5 s after it was revealed
                scope.launch {
                    // The listener fires after both hiding and revealing, and this check lets only
                    // a finished reveal schedule the re-hide.
                    if (!contentHidden.value) {
                        delay(5_000)
                        contentHidden.value = true
                    }
                }
            },
        )
    } else {
        // A fixed 0 keeps the result a float state without animating anything.
        remember { mutableFloatStateOf(0f) }
    }
    return ObscureMessageState(
        enabled = enabled,
        contentHidden = contentHidden,
        contentBlur = contentBlur,
    )
}

internal fun Modifier.blurContent(state: ObscureMessageState): Modifier {
    if (!state.enabled) return this
    return this.graphicsLayer {
        val radius = state.contentBlur.value.dp.toPx()
        // A zero radius sets no render effect rather than a blur of 0.
        renderEffect = if (radius > 0f) BlurEffect(radius, radius) else null
    }
}

internal fun Modifier.obscureClickable(state: ObscureMessageState): Modifier {
    // Once the content is revealed, no click handler is attached.
    if (!state.enabled || !state.contentHidden.value) return this
    return this.clickable(
        interactionSource = null,
        indication = null,
        onClick = { state.contentHidden.value = false },
    )
}
