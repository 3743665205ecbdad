/*
 * Flips whether one bridge key is listed in the stored set of disabled notifications.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

import com.google.android.gms.internal.mlkit_vision_barcode.oj_2

private class ToggleNotificationsForBridgeEdit(
    private val bridgeKey: String
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        val disabledNotifs = preferences[BooperDataStore.disabledNotifs]
        // Key present: remove it, so a second toggle undoes the first.
        if (disabledNotifs != null && bridgeKey in disabledNotifs) {
            preferences[BooperDataStore.disabledNotifs] = disabledNotifs - bridgeKey
        } else {
            // Key absent: add it to the existing set, or store oj_2.n(bridgeKey) when no set has
            // been saved yet.
            preferences[BooperDataStore.disabledNotifs] =
                if (disabledNotifs != null) disabledNotifs + bridgeKey else oj_2.n(bridgeKey)
        }
    }
}
