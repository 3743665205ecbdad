/*
 * Shows the current lightbox item's caption as a bar across the bottom of its box. The caption is
 * read from the image data for images and stickers, from the video data for videos, and is absent
 * for any other type. The bar's background fades with controlsAlpha, and the bar as a whole fades
 * in or out as a caption appears or disappears. A caption starts collapsed to three lines and can
 * be tapped to expand when it overflows.
 */
package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenlavel.database.persistent.messages.MessageContentType

@Composable
fun BoxScope.LightboxCaptionOverlay(
    lightbox: LightboxMessage,
    controlsAlpha: Float,
    modifier: Modifier = Modifier,
) {
    val content = lightbox.message
    val caption =
        when (content.type) {
            MessageContentType.IMAGE, MessageContentType.STICKER -> content.image?.caption
            MessageContentType.VIDEO -> content.video?.caption
            else -> null
        }

    // Fully hidden controls skip the overlay entirely, so none of its remembered state is kept
    // while hidden.
    if (controlsAlpha == 0f) return

    val captionAlpha by animateFloatAsState(
        targetValue = if (caption != null) 1f else 0f,
        label = "showCaptionAlpha",
    )

    val composed =
        modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .alpha(captionAlpha)
    // Background opacity is 80% of controlsAlpha, so controlsAlpha 0.5 gives 0.4.
    Box(
        modifier = composed.background(color = MaterialTheme.colorScheme.surface.copy(alpha = controlsAlpha * 0.8f))
            .padding(16.dp),
    ) {
        // With no caption, the empty padded box stays while captionAlpha fades it to 0.
        if (caption == null) return
        // Expansion state starts over for each lightbox item
        var isExpanded by remember(lightbox) { mutableStateOf(false) }
        var overflow by remember(lightbox) { mutableStateOf(false) }

        // Keying on the caption and the expanded flag crossfades whenever either changes.
        AnimatedContent(
            targetState = Pair(caption, isExpanded),
            transitionSpec = {
                fadeIn() togetherWith fadeOut()
            },
            label = "lightboxCaptionContent",
        ) { (text, expanded) ->
            val maxLines = if (expanded) Int.MAX_VALUE else 3

            // Tapping works only when the controls are fully shown and there is something to
            // expand or collapse; expanded text scrolls when taller than the space.
            Text(
                text = text,
                modifier = Modifier
                    .clickable(
                        enabled = (expanded || overflow) && controlsAlpha == 1f,
                        onClick = {
                            isExpanded = !expanded
                        },
                    )
                    .alpha(controlsAlpha)
                    .verticalScroll(rememberScrollState(), enabled = expanded),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = maxLines,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { textLayoutResult ->
                    if (!expanded) {
                        // Overflow is recorded only at three lines, for example true for a
                        // five-line caption, because unlimited lines never overflow.
                        overflow = textLayoutResult.hasVisualOverflow
                    }
                },
            )
        }
    }
}
