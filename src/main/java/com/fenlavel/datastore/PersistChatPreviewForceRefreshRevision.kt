/*
 * Stores the given chat preview force-refresh revision, overwriting any earlier value.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun persistChatPreviewForceRefreshRevision(prefs: MutablePreferences, revision: Int) {
	prefs[BooperDataStore.chatPreviewForceRefreshRevision] = revision
}
