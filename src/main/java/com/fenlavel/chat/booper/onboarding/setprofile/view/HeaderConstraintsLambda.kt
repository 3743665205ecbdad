/*
 * Constraint block that places an element directly below headerRef's bottom edge and links its
 * start and end anchors to the parent's edges.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HeaderConstraintsLambda(
    private val headerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(headerRef.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
