/*
 * Removes any one typed preference key, returning its former value, or null if it was absent.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend inline fun <T> MutablePreferences.resetSetting(scopedKey: Preferences.Key<T>): T? = remove(scopedKey)
