/*
 * Defers renderForLabs for one preference, holding the view model, the toggle handler and the
 * flags until composition invokes it.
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
import com.fenlavel.datastore.PrefKey

internal class RenderForLabsContent(
    private val prefKey: PrefKey,
    private val settingsViewModel: SettingsViewModel,
    private val onToggle: (Boolean, () -> Unit) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // The caller's i is ignored. changedFlags is sent with bit 0 set, so 8 becomes 9, and
        // defaultFlags is sent unchanged.
        renderForLabs(prefKey, settingsViewModel, onToggle, composer, io.sentry.config.b_2.n(changedFlags or 1), defaultFlags)
    }
}
