package com.fenlavel.conversation.ui

import androidx.compose.animation.core.MutableTransitionState

@Suppress("FunctionName")
internal fun `-markVisibleState`(visibleState: MutableTransitionState<Boolean>) {
    // This only sets the target. currentState becomes true once the enter transition has run.
    visibleState.targetState = true
}
