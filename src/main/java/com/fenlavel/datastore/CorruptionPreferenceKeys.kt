/*
 * Declares DataStore preference keys for a corruption record: a long timestamp, a string reason,
 * and a boolean user acknowledgement flag.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object CorruptionPreferenceKeys {
    @JvmField
    val corruptionTimestamp = longPreferencesKey("DATA_STORE_CORRUPTION_TS")

    @JvmField
    val corruptionReason = stringPreferencesKey("DATA_STORE_CORRUPTION_REASON")

    @JvmField
    val corruptionUserAck = booleanPreferencesKey("DATA_STORE_CORRUPTION_USER_ACK")
}
