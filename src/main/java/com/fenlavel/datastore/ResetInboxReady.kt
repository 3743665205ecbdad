/*
 * Removes the inbox-ready flag, returning what was stored, or null when it was unset.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend inline fun MutablePreferences.resetInboxReady(): Boolean? = remove(BooperDataStore.inboxReady)
