/*
 * Writes one value under any preferences key; the shared type parameter keeps the value's type
 * matching the key's type.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class SettingEdit<T>(
  private val key: Preferences.Key<T>,
  private val value: T
): suspend (MutablePreferences) -> Unit {

  override suspend fun invoke(preferences: MutablePreferences) {
    preferences[key] = value
  }
}
