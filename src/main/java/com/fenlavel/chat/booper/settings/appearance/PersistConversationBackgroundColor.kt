/*
 * Suspends while setting AppearancePrefs.conversationBackgroundColor to the fixed value 1 within
 * the given preference scope.
 */
package com.fenlavel.chat.booper.settings.appearance

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppearancePrefs

internal suspend fun persistConversationBackgroundColor(
    store: BooperDataStore,
    prefScope: PreferenceScope,
) {
    store.set(AppearancePrefs.conversationBackgroundColor, 1, prefScope)
}
