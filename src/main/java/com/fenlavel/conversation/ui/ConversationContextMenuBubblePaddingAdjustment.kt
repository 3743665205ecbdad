/*
 * Produces derived state for extra bubble padding. It is zero when the chat setting is off;
 * otherwise it is the gap between medium and small bubble padding, scaled by progress, so 0.5
 * gives half the gap.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.unit.dp
import com.fenlavel.theme.BeeperDimens
import settings.ChatSettings

@Composable
internal fun ConversationContextMenuBubblePaddingAdjustment(
    chatSettings: ChatSettings,
    animationProgress: Float
) = derivedStateOf {
    if (chatSettings.showBubbleAdjustment) {
        (BeeperDimens.BubblePadding.mediumPadding - BeeperDimens.BubblePadding.smallPadding) * animationProgress
    } else {
        0.dp
    }
}
