/*
 * Stores the theme index from a theme-selection settings action as the app color theme, in global
 * preference scope.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppearancePrefs
import app.report2.SettingsAction
import logging.Logger2

internal class ThemeSelectionHandler(
    private val event: SettingsAction,
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        // Any other action type fails this cast, which also smart-casts event for the index read
        // below.
        Logger2.d("Theme selected: ${(event as SettingsAction.ThemeSelection).index}")
        viewModel.dataStore.set(
            AppearancePrefs.appColorTheme,
            event.index,
            PreferenceScope.GlobalScope,
        )
    }
}
