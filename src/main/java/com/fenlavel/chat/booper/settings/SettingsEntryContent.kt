/*
 * Row content for a settings entry. It passes a click action to TopLevelSettingsEntry, built from
 * the view model and onSelect or taken from B(), or calls H() when the change mask shows nothing
 * to do.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

class SettingsEntryContent(
    val viewModel: SettingsViewModel,
    val onSelect: Function1<*, *>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val rowScope = p1 as androidx.compose.foundation.layout.RowScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // Only bits 0 and 4 are tested, so the row scope's slot never affects skipping; changed 16
        // skips.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            val viewModel = this.viewModel
            val viewModelChanged = composer.D(viewModel)
            val onSelect = this.onSelect
            // A new SettingsEntryClick is built when D(viewModel) or O(onSelect) is true, or when
            // B() returned Composer.Empty.
            val invalid = viewModelChanged or composer.O(onSelect)
            var onClick = composer.B()
            if (invalid || onClick == Composer.Empty) {
                onClick = SettingsEntryClick(viewModel, onSelect, 1)
                composer.t(onClick)
            }
            TopLevelSettingsEntry(onClick as () -> Unit, composer, 0)
        } else {
            composer.H()
        }
        return Unit
    }
}
