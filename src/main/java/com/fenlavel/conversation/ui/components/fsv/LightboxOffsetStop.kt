/*
 * Halts any running transform animation, leaving the transform at its current value.
 */
package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.n_2
import com.fenlavel.conversation.ui.components.lightbox.TransformState

/**
 * Suspends until stopped; an in-progress animateTo on the same animatable ends with cancellation.
 */
internal suspend fun stopOffsetAnimation(animatable: Animatable<TransformState, n_2>) {
    animatable.stop()
}
