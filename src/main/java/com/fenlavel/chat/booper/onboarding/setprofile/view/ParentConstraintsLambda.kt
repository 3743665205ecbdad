/*
 * Constraint block that pins an element's top to the parent's top and links its start and end to
 * the parent's start and end edges.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentConstraintsLambda : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
