/*
 * Constraint block that pins a composable to its parent's top, start and end edges and leaves the
 * bottom unconstrained. Because it is an object, one stateless instance is reused everywhere.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object ConstrainAsLambda : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
