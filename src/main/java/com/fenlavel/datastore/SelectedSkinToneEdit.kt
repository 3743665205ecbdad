/*
 * Saves the skin tone by its enum ordinal, so reordering or inserting EmojiSkinTone constants
 * changes which tone a saved number means.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.fenlavel.emoji.EmojiSkinTone

internal class SelectedSkinToneEdit(
  private val tone: EmojiSkinTone,
): suspend (MutablePreferences) -> Unit {

  override suspend fun invoke(preferences: MutablePreferences) {
    preferences[BooperDataStore.selectedSkinTone] = tone.ordinal
  }
}
