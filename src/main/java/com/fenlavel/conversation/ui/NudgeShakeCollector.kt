/*
 * Adds one to the shared int state for each Unit emission, so each nudge produces a new value for
 * observers.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

class NudgeShakeCollector(
    private val nudgeShakeTrigger: MutableIntState,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        nudgeShakeTrigger.intValue += 1
    }
}
