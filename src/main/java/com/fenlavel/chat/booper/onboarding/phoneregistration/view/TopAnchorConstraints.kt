/*
 * Singleton constraint block that pins a composable to the parent's top and stretches it between
 * the parent's start and end.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import androidx.constraintlayout.compose.ConstrainScope

private object TopAnchorConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
