/*
 * Writes the comma-separated pinned-chats order into preferences, or removes that key when the
 * order given is null.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class PinnedChatsOrderEdit(
  private val commaSeparatedOrder: String?,
) : suspend (MutablePreferences) -> Any? {

  override suspend fun invoke(preferences: MutablePreferences): Any? {
    if (commaSeparatedOrder != null) {
      preferences[BooperDataStore.pinnedChatsOrder] = commaSeparatedOrder
      // Unit gives the write branch a value for the Any? return type.
      return Unit
    }
    // A null order clears the stored value.
    return preferences.remove(BooperDataStore.pinnedChatsOrder)
  }
}
