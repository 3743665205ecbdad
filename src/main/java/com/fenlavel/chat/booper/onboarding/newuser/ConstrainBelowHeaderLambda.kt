package com.fenlavel.chat.booper.onboarding.newuser

import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.K_2
import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.q_2
import kotlin.jvm.internal.Lambda

// Places the element below the header and stretches it between the parent's start and end
internal class ConstrainBelowHeaderLambda(private val headerRef: f_2) : Lambda<Unit>(1), (e_2) -> Unit {
    override fun invoke(constrain: e_2) {
        // A zero margin places it directly against headerRef's edge, so headerRef must belong to
        // the same layout.
        q_2.a(constrain.e, headerRef.f, 0.0f, 6)
        val parent = constrain.c
        K_2.a(constrain.d, parent.c)
        K_2.a(constrain.f, parent.e)
    }
}
