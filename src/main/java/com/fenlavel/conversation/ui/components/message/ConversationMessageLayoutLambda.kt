/*
 * Placement step that runs the ConstraintLayout measurer's performLayout over the captured
 * measurables inside the given placement scope. Children are therefore positioned during the
 * placement pass, not when this object is built.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConversationMessageLayoutLambda(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope): Unit =
        with(measurer) { placementScope.performLayout(measurables) }
}
