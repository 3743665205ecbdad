package com.fenlavel.chat.booper.onboarding.newuser

import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.K_2
import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.q_2
import kotlin.jvm.internal.Lambda

// Pins the element to the top, start and end of the parent
internal object ConstrainToParentLambda : Lambda<Unit>(1), (e_2) -> Unit {
    override fun invoke(constrain: e_2) {
        val parent = constrain.c
        // A zero margin keeps the element flush with the parent's edge.
        q_2.a(constrain.e, parent.d, 0.0f, 6)
        // Start and end both link to the parent's own edges.
        K_2.a(constrain.d, parent.c)
        K_2.a(constrain.f, parent.e)
    }
}
