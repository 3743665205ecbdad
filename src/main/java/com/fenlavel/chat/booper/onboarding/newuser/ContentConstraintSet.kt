package com.fenlavel.chat.booper.onboarding.newuser

import androidx.constraintlayout.compose.ConstrainScope

// Pins the block to the top of the parent, spanning its full width.
internal object ContentConstraintSet : (ConstrainScope) -> Unit {
    /**
     * Being an object, the same instance is handed to constrainAs on every recomposition.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
