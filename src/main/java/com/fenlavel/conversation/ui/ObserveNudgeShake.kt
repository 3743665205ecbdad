/*
 * Collects nudge events only while the lifecycle owner is at least STARTED.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeNudgeShake(
    nudgeLifecycleOwner: LifecycleOwner,
    model: ConversationViewModel,
    nudgeShakeTrigger: MutableIntState,
) {
    // Collection is cancelled when the lifecycle drops below STARTED and restarted when it
    // returns, and this call suspends until the lifecycle is destroyed.
    nudgeLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectNudgeShake(model, nudgeShakeTrigger)
    }
}
