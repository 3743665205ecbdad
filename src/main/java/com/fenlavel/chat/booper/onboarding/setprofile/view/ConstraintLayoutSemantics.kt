/*
 * A semantics lambda whose invoke passes the receiver and the stored measurer unchanged to G_2.a.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.G_2
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(propertyReceiver: SemanticsPropertyReceiver) {
        G_2.a(propertyReceiver, measurer)
    }
}
