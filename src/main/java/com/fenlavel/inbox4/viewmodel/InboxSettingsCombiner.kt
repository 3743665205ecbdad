/*
 * Combines five inbox display preferences into one InboxUISettings and applies the dependencies
 * between the toggles.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datastore.BooperDataStore

internal class InboxSettingsCombiner {
    suspend fun invoke(
        proMode: Boolean,
        showNetworkIcons: Boolean,
        colorizeNetworkIcons: Boolean,
        primarySwipeAction: BooperDataStore.SwipePreference,
        secondarySwipeAction: BooperDataStore.SwipePreference,
    ): InboxUISettings {
        // Network icons show only in pro mode, and colorizing needs icons to be on. For example,
        // proMode false with both icon toggles true yields false, then true.
        return InboxUISettings(
            proMode,
            proMode && showNetworkIcons,
            showNetworkIcons && colorizeNetworkIcons,
            primarySwipeAction,
            secondarySwipeAction,
        )
    }
}
