package com.fenlavel.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import timber.log.Timber

/**
 * Replaces a preferences file that can no longer be read with empty preferences that record when
 * and why the file was replaced (read back through CorruptionPreferenceKeys).
 */
internal class BeeperDataStoreCorruptionHandler(
    private val name: String,
    private val store: () -> BooperDataStore,
    private val context: Context,
) : (CorruptionException) -> Preferences {
    override fun invoke(e: CorruptionException): Preferences {
        Timber.tag("BooperDataStore").e(e, "Data store $name is corrupt, replacing it")
        return mutablePreferencesOf(
            CorruptionPreferenceKeys.corruptionTimestamp to System.currentTimeMillis(),
            CorruptionPreferenceKeys.corruptionReason to "$name: ${e.message}",
        )
    }
}
