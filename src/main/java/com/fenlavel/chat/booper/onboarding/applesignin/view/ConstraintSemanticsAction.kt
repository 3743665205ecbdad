/*
 * Semantics block attached to the layout modifier; it passes the receiver and the shared Measurer
 * to e0_2.a.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.e0_2

class ConstraintSemanticsAction(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        e0_2.a(semantics, measurer)
    }
}
