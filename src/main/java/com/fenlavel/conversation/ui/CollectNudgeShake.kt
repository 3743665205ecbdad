/*
 * Suspends while collecting the model's nudge flow into the given counter.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableIntState

internal suspend fun collectNudgeShake(
    model: ConversationViewModel,
    nudgeShakeTrigger: MutableIntState,
) {
    model.nudgeCountFlow.collect(NudgeShakeCollector(nudgeShakeTrigger))
}
