/*
 * Positioned callback that converts the reaction's measured pixel height to dp and adds
 * avatarOverlap. It stores the result in shared state and then reports it through the change
 * callback.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

private class ReactionHeightLambda(
    private val density: Density,
    private val onReactionHeightChange: (Dp) -> Unit,
    private val reactionHeight: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(lc: LayoutCoordinates) {
        with(density) {
            // The sum is clamped at zero, so a negative total becomes 0 dp. For example, 60 px at
            // density 2 is 30 dp before avatarOverlap is added.
            val newHeight = max(0f, (lc.size.height.toDp() + avatarOverlap).value).dp
            reactionHeight.value = newHeight
            onReactionHeightChange(newHeight)
        }
    }
}
