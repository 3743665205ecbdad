/*
 * Turns a picked colour into a hex string and sends it to the settings view model, then switches
 * theme selection and hides the picker dialog. It is passed directly as the dialog's colour
 * callback.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.report2.SettingsAction

class ColorHexSubmitter(
    val model: SettingsViewModel,
    val context: Context,
    val selected: MutableState<Boolean>
) : (Color) -> Unit {
    override fun invoke(color: Color) {
        // An unspecified colour does nothing, leaving the dialog open.
        if (color != Color.Unspecified) {
            // Hex digits of the packed colour value, cut to the first eight
            val colorHex = color.value.toString(radix = 16).uppercase().take(8)
            model.handle(
                SettingsAction.CustomColorSelected(
                    colorHex = colorHex
                ), context = context
            )
            model.handle(SettingsAction.ThemeSelection(index = 4), context = context)
            // Cleared last, after both actions are handled, which closes the dialog.
            selected.value = false
        }
    }
}
