/*
 * Constraint block that pins an element to the parent's end for outgoing messages or the parent's
 * start for incoming ones.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ContentBottomConstraintLambda(
    private val outgoing: Boolean,
    private val contentBottomRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            if (outgoing) {
                end.linkTo(parent.end)
            } else {
                start.linkTo(parent.start)
            }
            // Bottom alignment with the content-bottom reference applies in both cases, so only
            // the horizontal anchor depends on direction.
            bottom.linkTo(contentBottomRef.bottom)
        }
    }
}
