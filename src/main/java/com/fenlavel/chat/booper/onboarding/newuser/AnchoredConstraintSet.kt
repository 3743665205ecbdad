package com.fenlavel.chat.booper.onboarding.newuser

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the block right below the anchor, spanning the parent's full width.
internal class AnchoredConstraintSet(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Each instance is bound to one anchor; the page remembers it keyed on that reference.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(anchor.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
