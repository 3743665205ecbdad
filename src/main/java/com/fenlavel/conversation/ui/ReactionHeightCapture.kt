/*
 * Records reaction heights reported as Length values. Each report overwrites reactionAddedHeight,
 * while only the first report also fills initialReactionHeight, guarded by
 * hasSetInitialReactionHeight. Example: reports of 40 and then 52 leave the added height at 52 and
 * the initial height at 40.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import units.Length

class ReactionHeightCapture(
    private val reactionAddedHeight: MutableState<Length>,
    private val hasSetInitialReactionHeight: MutableState<Boolean>,
    private val initialReactionHeight: MutableState<Length>,
) : (Length) -> Unit {
    override fun invoke(reactionHeight: Length) {
        val height = reactionHeight.value
        onHeightChanged(height)
    }

    fun onHeightChanged(height: Float) {
        reactionAddedHeight.value = Length(height)
        // only the first reported height is kept as the initial one
        if (!hasSetInitialReactionHeight.value) {
            initialReactionHeight.value = Length(height)
            hasSetInitialReactionHeight.value = true
        }
    }
}
