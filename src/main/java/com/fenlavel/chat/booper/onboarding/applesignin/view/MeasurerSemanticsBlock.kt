/*
 * Semantics block that sets the Measurer as the layout's design-info provider, which lets tooling
 * query the solved constraint layout.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class MeasurerSemanticsBlock(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
