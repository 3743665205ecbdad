package com.fenlavel.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf

/**
 * For example, progress 0.5 gives 0.1 × 0.5 + 1 = 1.05.
 */
@Composable
internal fun ConversationContextMenuBubbleScale(
    animationProgress: Float
) = derivedStateOf {
    // The bubble grows from its normal size up to 110% as the animation progresses,
    // so the scale is just a derivation of the current animation progress.
    0.1f
        .times(animationProgress)
        .plus(1)
}
