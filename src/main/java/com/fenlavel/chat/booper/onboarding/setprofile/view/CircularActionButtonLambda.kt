/*
 * Restart lambda that calls CircularActionButton again with the drawable id and click handler it
 * captured, so the button can be redrawn on its own.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import common.AnalyticsEvents

internal class CircularActionButtonLambda(
    private val drawableId: Int,
    private val onClicked: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The incoming int argument is ignored. The stored changed value, with its lowest bit set,
        // goes through AnalyticsEvents.updateChangedFlags, and the result is passed to
        // CircularActionButton.
        CircularActionButton(drawableId, onClicked, composer, AnalyticsEvents.updateChangedFlags(changed or 0x1))
    }
}
