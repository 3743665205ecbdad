/*
 * Renders a preview of two fixed message texts, each centered in a 300 dp gray square, with the
 * squares stacked in a centered column. Both squares read one shared shake state. While enabled is
 * true, they are offset by two animated integers that chase the same signed target, and the first
 * animation's finish listener reverses the sign and switches the shake off.
 */
package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.x_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Preview
@Composable
private fun PreviewWordleContent() {
    BooperTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            var enabled by remember { mutableStateOf(false) }
            // Flipped each time xShake settles, including when it settles back at 0. Starting from
            // 1, reaching 3 sets it to -1 and clears enabled, then returning to 0 sets it back to
            // 1.
            var direction by remember { mutableStateOf(1) }
            // Shakes back and forth once, flipping direction when the animation settles
            val xShake by animateIntAsState(targetValue = if (enabled) 3 * direction else 0, animationSpec = tween(50, easing = x_2.f), finishedListener = {
                direction *= -1
                enabled = false
            })
            // Uses the same target as xShake but has no listener, so it only mirrors the move on
            // the vertical axis, for example 3 dp right and 3 dp down when direction is 1.
            val endOffset by animateIntAsState(targetValue = if (enabled) 3 * direction else 0, animationSpec = tween(50, easing = x_2.f))
            val size = 300.dp
            // The offset is added only while enabled, so once the listener clears it, the square
            // is drawn unshifted even while the values animate back to 0.
            Box(modifier = Modifier.Companion
                .size(size)
                .let { if (enabled) it.offset(xShake.dp, endOffset.dp) else it }
                .background(Color.Gray, RectangleShape),
                contentAlignment = Alignment.Companion.Center) {
                TextMessage(text = "Wordle 993 5/6\n\n\u2b1b\u2b1b\ud83d\udfe8\ud83d\udfe8\ud83d\udfe8\n\ud83d\udfe8\ud83d\udfe8\u2b1b\ud83d\udfe8\u2b1b\n\ud83d\udfe8\ud83d\udfe8\ud83d\udfe8\u2b1b\u2b1b\n\u2b1b\ud83d\udfe9\u2b1b\ud83d\udfe8\ud83d\udfe8\n\ud83d\udfe9\ud83d\udfe9\ud83d\udfe9\ud83d\udfe9\ud83d\udfe9")
            }
            Box(modifier = Modifier.Companion
                .size(size)
                .let { if (enabled) it.offset(xShake.dp, endOffset.dp) else it }
                .background(Color.Gray, RectangleShape),
                contentAlignment = Alignment.Companion.Center) {
                TextMessage(text = "Wordle 994 2/6\n\n\u2b1b\u2b1b\ud83d\udfe8\ud83d\udfe8\ud83d\udfe8\n\ud83d\udfe9\ud83d\udfe9\ud83d\udfe9\ud83d\udfe9\ud83d\udfe9")
            }
        }
    }
}
