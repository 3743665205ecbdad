/*
 * Constraint block as a class: it places a composable directly under the stored header reference
 * and spans it between the parent's start and end edges.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class HeaderBelowConstraints(val headerRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(headerRef.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
