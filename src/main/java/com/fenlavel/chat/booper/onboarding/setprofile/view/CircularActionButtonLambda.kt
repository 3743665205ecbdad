package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.runtime.Composer
import common.AnalyticsEvents

internal class CircularActionButtonLambda(
    private val drawableId: Int,
    private val onClicked: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Bit 0x1 is always set in the flags passed on, and force is ignored.
        CircularActionButton(drawableId, onClicked, composer, AnalyticsEvents.updateChangedFlags(changed or 0x1))
    }
}
