/*
 * Constraint block for the top row. Outgoing elements end at the start of the mss reference, and
 * incoming ones start at the parent's start.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MssConstraintLambda(
    private val outgoing: Boolean,
    private val mssRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            if (outgoing) {
                end.linkTo(mssRef.start)
            } else {
                start.linkTo(parent.start)
            }
            // Both directions sit at the parent's top.
            top.linkTo(parent.top)
        }
    }
}
