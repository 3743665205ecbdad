/*
 * Constraint block for the fields' Column, written as a class so that it can hold the header and
 * bottom references; it also links the column to both parent edges, which centers it horizontally.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope

// Places the fields between the header and the bottom section.
internal class FieldConstraints(
    private val headerRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.apply {
            top.linkTo(headerRef.bottom)
            bottom.linkTo(bottomRef.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
