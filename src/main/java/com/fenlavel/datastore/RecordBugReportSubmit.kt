/*
 * Records the current wall-clock time, in epoch milliseconds, as the last bug report submission.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun recordBugReportSubmit(prefs: MutablePreferences) {
	prefs[BooperDataStore.lastBugReportSubmitTimestamp] = System.currentTimeMillis()
}
