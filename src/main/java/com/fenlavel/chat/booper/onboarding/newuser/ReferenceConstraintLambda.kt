/*
 * Constraint block that places an element directly under a given reference and stretches it
 * between the parent's start and end. It holds only that reference, so one instance serves every
 * element placed below the same header.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.K_2
import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.h_2
import androidx.constraintlayout.compose.q_2
import kotlin.jvm.internal.Lambda

internal class ReferenceConstraintLambda(
    internal val headerRef: f_2
) : Lambda<Unit>(1), (e_2) -> Unit {

    // Places the element below the header, spanning the parent's width
    override fun invoke(constrainScope: e_2) {
        // The top anchor follows headerRef.f rather than a parent anchor, with a 0.0f margin.
        val headerBottom: h_2.a_2 = headerRef.f
        q_2.a(constrainScope.e, headerBottom, 0.0f, 6)
        val parent: f_2 = constrainScope.c
        val parentStart: h_2.b_2 = parent.c
        // Start and end use parent.c and parent.e, matching HeaderConstraintLambda, so both
        // elements share horizontal bounds.
        K_2.a(constrainScope.d, parentStart)
        K_2.a(constrainScope.f, parent.e)
    }
}
