/*
 * Constraint block that pins the element to the parent's end and centres it vertically by linking
 * both its top and its bottom to the parent.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.constraintlayout.compose.ConstrainScope

private object TimestampConstraintLambda : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
