/*
 * Turns a switch change into a call to onToggle, passing the new value and a deferred action that
 * applies it. onToggle decides whether and when that action runs, and RenderForLabsAccept runs it
 * at once.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import com.fenlavel.datastore.PrefKey

internal class RenderForLabsToggle(
    private val onToggle: (Boolean, () -> Unit) -> Unit,
    private val prefKey: PrefKey,
    private val settingsViewModel: SettingsViewModel,
    private val context: Context,
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        onToggle(
            newValue,
            RenderForLabsToggleInner(prefKey, settingsViewModel, newValue, context),
        )
    }
}
