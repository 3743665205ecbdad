/*
 * Semantics block that publishes the layout's measurer as its design info provider.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ConstraintLayoutSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(properties: SemanticsPropertyReceiver) {
        // Any semantics reader that looks up design info receives this measurer.
        properties.designInfoProvider = measurer
    }
}
