/*
 * Deletes the cached whoAmI entry, returning its previous value, or null if it was unset.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend inline fun MutablePreferences.removeCachedWhoAmI(): String? = remove(BooperDataStore.whoAmI)
