/*
 * Constraint block shared through one INSTANCE that ties an element's top, start and end anchors
 * to the parent's anchors.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.K_2
import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.h_2
import androidx.constraintlayout.compose.q_2
import kotlin.jvm.internal.Lambda

internal class HeaderConstraintLambda : Lambda<Unit>(1), (e_2) -> Unit {

    companion object {
        /**
         * It captures no state, so the single JvmField instance can be reused for every layout
         * pass.
         */
        @JvmField
        val INSTANCE = HeaderConstraintLambda()
    }

    // Pins the header to the top, start and end of the parent
    override fun invoke(constrainScope: e_2) {
        val parent: f_2 = constrainScope.c
        val parentTop: h_2.a_2 = parent.d
        // The top anchor is linked to parent.d with a 0.0f margin.
        q_2.a(constrainScope.e, parentTop, 0.0f, 6)
        // The start and end anchors link to parent.c and parent.e, the same pair
        // ReferenceConstraintLambda uses.
        K_2.a(constrainScope.d, parent.c)
        K_2.a(constrainScope.f, parent.e)
    }
}
