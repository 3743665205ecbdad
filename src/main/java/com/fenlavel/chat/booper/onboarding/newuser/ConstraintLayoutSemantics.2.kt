/*
 * Supplies a semantics block that forwards each SemanticsPropertyReceiver, together with the
 * single measurer it holds, to F_2.a.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.F_2
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutSemantics(
    private val measurer: Measurer,
    ) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        F_2.a(receiver, measurer)
    }
}
