/*
 * Constraint block that places an element beside the content-bottom reference on the message's
 * side and lines up their bottoms.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ContentBottomAnchorLambda(
    private val outgoing: Boolean,
    private val contentBottomRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // Outgoing ties this element's end to the reference's start; incoming ties its start
            // to the reference's end.
            if (outgoing) {
                end.linkTo(contentBottomRef.start)
            } else {
                start.linkTo(contentBottomRef.end)
            }
            bottom.linkTo(contentBottomRef.bottom)
        }
    }
}
