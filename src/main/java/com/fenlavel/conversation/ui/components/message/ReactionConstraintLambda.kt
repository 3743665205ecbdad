/*
 * Constraint block that hangs the reaction element below the content-bottom reference. It aligns
 * to the reference's end for outgoing messages and to its start for incoming ones.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ReactionConstraintLambda(
    private val outgoing: Boolean,
    private val contentBottomRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            if (outgoing) {
                end.linkTo(contentBottomRef.end)
            } else {
                start.linkTo(contentBottomRef.start)
            }

            // The avatarOverlap margin offsets the top from the reference's bottom;
            // ReactionHeightLambda adds the same value to the measured height.
            top.linkTo(contentBottomRef.bottom, margin = avatarOverlap)
        }
    }
}
