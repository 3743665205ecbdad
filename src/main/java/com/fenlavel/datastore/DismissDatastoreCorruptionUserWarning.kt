/*
 * Records that the user has acknowledged the datastore corruption warning.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.dismissDatastoreCorruptionUserWarning() {
  this[CorruptionPreferenceKeys.corruptionUserAck] = true
}
