/*
 * Sets a visibility transition's target to true so it animates towards shown; a suspend and a
 * plain variant do the same.
 */
package com.fenlavel.conversation.ui

import androidx.compose.animation.core.MutableTransitionState

/** Starts the transition towards the visible state. */
internal suspend fun markVisibleState(visibleState: MutableTransitionState<Boolean>) {
	visibleState.targetState = true
}

@Suppress("FunctionName")
internal fun `-markVisibleState`(visibleState: MutableTransitionState<Boolean>) {
    visibleState.targetState = true
}
