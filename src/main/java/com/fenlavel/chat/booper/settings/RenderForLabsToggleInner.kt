/*
 * Applies a labs toggle. If prefKey has a companionKey, that companion preference is first set to
 * the same value, and then a PrefToggled action is dispatched. With companionKey null, only the
 * action is sent.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import com.fenlavel.datastore.PrefKey
import settingsactions.SettingsAction

internal class RenderForLabsToggleInner(
    private val prefKey: PrefKey,
    private val settingsViewModel: SettingsViewModel,
    private val newValue: Boolean,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        prefKey.companionKey?.let { companionPref ->
            settingsViewModel.updatePref(companionPref, newValue)
        }
        settingsViewModel.handleAction(SettingsAction.PrefToggled(prefKey, newValue), context)
    }
}
