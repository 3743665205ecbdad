/*
 * Holds a reusable composable lambda that draws the typing indicator inside a pill-shaped bubble.
 * The preview in IsTypingAnimationPreviewLambda passes it to BooperTheme as that theme's content,
 * so the colors come from that theme.
 */
package com.fenlavel.typing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletons {
    // Preview content: the typing animation centered in a chat-bubble-sized box.
    val typingAnimationContent: @Composable () -> Unit = {
        Box(Modifier.padding(start = 16.dp, top = 2.dp)) {
            // At 58 by 36 dp, CircleShape rounds the short sides fully. Three 8 dp dots with 2 dp
            // padding on every side need 3 × 12 = 36 dp of width and 12 dp of height, so they fit
            // with room left over.
            Box(
                Modifier
                    .width(58.dp)
                    .height(36.dp)
                    .background(MaterialTheme.colorScheme.secondaryContainer, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                IsTypingAnimation(ballSize = 8.dp, ballPadding = 2.dp)
            }
        }
    }
}
