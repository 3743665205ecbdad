/*
 * Applies constraints inside a ConstrainScope: startAnchor picks which of two anchor pairs m0_2.b
 * links to the parent reference read from scope.c, and p_2.a then links a third pair in both
 * cases.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Function1
import kotlin.Unit

class ConstraintAnchorBlock(val startAnchor: Boolean) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.c
        if (startAnchor) {
            androidx.constraintlayout.compose.m0_2.b(constrainScope.f, parent.e)
        } else {
            androidx.constraintlayout.compose.m0_2.b(constrainScope.d, parent.c)
        }
        androidx.constraintlayout.compose.p_2.a(constrainScope.e, parent.d, 6)
    }
}
