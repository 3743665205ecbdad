/*
 * Constrains a composable directly below an anchor reference and pins it to the parent's end edge
 * when alignToEnd is set, otherwise to its start edge.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainAsLambda(
    val alignToEnd: Boolean,
    val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        val parent = p1.parent
        if (alignToEnd) {
            p1.end.linkTo(parent.end)
        } else {
            p1.start.linkTo(parent.start)
        }
        p1.top.linkTo(anchor.bottom)
    }
}
