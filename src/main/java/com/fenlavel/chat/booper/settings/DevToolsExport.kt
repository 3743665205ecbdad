/*
 * Exports the database on the IO dispatcher, then shares the resulting file or reports why it
 * could not. On success the file becomes a file URI and then a shareable one, and each failure
 * reason gets its own message shown on the main thread.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.net.Uri
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qs.a_2

suspend fun exportDatabase(context: Context, database: BeeperRoomDatabase) {
    // Only the export runs on IO; the branches below switch to Main just for the UI calls.
    val result = withContext(Dispatchers.IO) { exportRealDatabase(context, database) }
    when (result) {
        is DatabaseExportResult.Success -> {
            val uri = Uri.fromFile(result.file).toString()
            val shareableUri = AppUtils.toShareableUri(context, uri)
            // A null shareable URI ends in a share failure message instead of a share.
            if (shareableUri == null) {
                withContext(Dispatchers.Main) {
                    showShareFailure(context)
                }
            } else {
                withContext(Dispatchers.Main) { shareDatabase(context, shareableUri) }
            }
        }
        is DatabaseExportResult.Failure -> when (result.reason) {
            // No error is passed on for a missing database, unlike the other two reasons.
            DatabaseExportResult.FailureReason.DatabaseNotFound -> {
                withContext(Dispatchers.Main) { showDatabaseNotFound(context) }
            }
            DatabaseExportResult.FailureReason.AnonymizeFailed -> {
                a_2.a.e(result.error, "Failed to export database")
                withContext(Dispatchers.Main) { showAnonymizeFailed(context) }
            }
            DatabaseExportResult.FailureReason.ExportFailed -> {
                a_2.a.e(result.error, "Failed to export database")
                withContext(Dispatchers.Main) { showExportFailed(context) }
            }
        }
    }
}
