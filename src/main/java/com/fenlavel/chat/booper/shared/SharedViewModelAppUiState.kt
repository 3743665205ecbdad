/*
 * Returns Loading until the app data store is initialized, then Ready wrapping the raw theme
 * settings.
 */
package com.fenlavel.chat.booper.shared

import theme.RawThemeSettings

internal fun appUiState(
    isAppDataStoreInitialized: Boolean,
    raw: RawThemeSettings,
): ThemeLoadState = if (isAppDataStoreInitialized) {
    ThemeLoadState.Ready(raw)
} else {
    ThemeLoadState.Loading
}
