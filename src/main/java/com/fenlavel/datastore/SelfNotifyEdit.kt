/*
 * Writes the flag given at construction to the notifySelf preference key, replacing any earlier
 * value.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SelfNotifyEdit(
  private val enabled: Boolean
): suspend (MutablePreferences) -> Unit {

  override suspend fun invoke(preferences: MutablePreferences) {
    preferences[BooperDataStore.notifySelf] = enabled
  }
}
