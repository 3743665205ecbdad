package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.constraintlayout.compose.ConstrainScope

// Pins the header to the top of the parent, spanning its full width.
internal object HeaderConstraints : (ConstrainScope) -> Unit {
    /**
     * The bottom edge is left unlinked, so the header keeps its own height.
     */
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
