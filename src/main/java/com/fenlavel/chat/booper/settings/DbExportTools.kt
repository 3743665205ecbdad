/*
 * Copies the app's SQLite database file into the cache directory and reports the outcome as a
 * DatabaseExportResult. exportDatabase runs on the IO dispatcher: it checks that the database file
 * exists, then checkpoints the WAL and copies the file inside withTransactionLogged, then
 * optionally runs a caller action on the copy. Each failing stage maps to its own FailureReason.
 * exportRealDatabase calls it with the "real" flavor and no action.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.perf.withTransactionLogged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qs.Logger2
import java.io.File

suspend fun exportDatabase(
    context: Context,
    exportFlavor: String,
    database: BeeperRoomDatabase,
    postCopyAction: (suspend (File) -> Unit)?,
): DatabaseExportResult = withContext(Dispatchers.IO) {
    val databasePath = context.getDatabasePath("beeper-db")
    if (!databasePath.exists()) {
        return@withContext DatabaseExportResult.Failure(
            reason = DatabaseExportResult.FailureReason.DatabaseNotFound,
            error = null,
        )
    }

    val cacheDir = context.cacheDir
    // For flavor "real" this gives a name like beeper-db-<millis>-real.sqlite, so the timestamp
    // keeps repeated exports apart.
    val fileName = "beeper-db-${System.currentTimeMillis()}-$exportFlavor.sqlite"
    val exportedDbCopy = File(cacheDir, fileName)

    val exportResult = withTransactionLogged(database, "dbExport") {
        val time = System.currentTimeMillis()
        // Flush the WAL into the main database file so the copy is complete.
        database.query(SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close()
        Logger2.tag("DbExport")
        Logger2.d("WAL checkpoint created in ${System.currentTimeMillis() - time} ms")

        runCatching {
            // copyTo does not overwrite by default, so an existing target throws and is reported
            // as ExportFailed.
            databasePath.copyTo(exportedDbCopy)
            exportedDbCopy
        }
    }.getOrElse { throwable ->
        return@withContext DatabaseExportResult.Failure(
            reason = DatabaseExportResult.FailureReason.ExportFailed,
            error = throwable,
        )
    }

    if (postCopyAction != null) {
        runCatching {
            postCopyAction(exportResult)
        }.onFailure { throwable ->
            exportResult.delete()
            return@withContext DatabaseExportResult.Failure(
                reason = DatabaseExportResult.FailureReason.AnonymizeFailed,
                error = throwable,
            )
        }
    }

    DatabaseExportResult.Success(file = exportResult)
}

suspend fun exportRealDatabase(
    context: Context,
    database: BeeperRoomDatabase,
): DatabaseExportResult = withContext(Dispatchers.IO) {
    exportDatabase(
        context = context,
        exportFlavor = "real",
        database = database,
        postCopyAction = null,
    )
}
