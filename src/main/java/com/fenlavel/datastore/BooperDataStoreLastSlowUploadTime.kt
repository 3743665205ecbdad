/*
 * Reads the last slow upload time from current preferences, null if unset.
 */
package com.fenlavel.datastore

import kotlinx.coroutines.flow.first

suspend fun BooperDataStore.lastSlowUploadTime(): Long? =
    app.getUserPrefsStore().data.first()[BooperDataStore.lastSlowUploadTime]
