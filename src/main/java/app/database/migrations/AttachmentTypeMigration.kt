/*
 * Rebuilds the AttachmentDownload table so each row carries an integer type column, all inside one
 * transaction. Rows are copied into a new table with type 0. They are then set to the thumbnail
 * type where the old isThumbnail flag is 1, and to the avatar type where the uri appears as an
 * avatarUrl in Sender or Rooms. The old table is dropped only after those updates have read from
 * it, and the copy is renamed in its place. Any exception is logged and rethrown.
 */
package app.database.migrations

import com.fenlavel.database.persistent.messages.AttachmentType
import logging.Logger
import room.Migration
import storage.SqlDatabase

/**
 * from and to are passed through unchanged as the version step this migration covers.
 */
class AttachmentTypeMigration(from: Int, to: Int) : Migration(from, to) {
    override fun migrate(database: SqlDatabase) {
        Logger.tag("AttachmentTypeMigration")
        Logger.log("Beginning migration")

        try {
            // Every statement below runs in this transaction. The copy inserts by position, so its
            // SELECT must list 17 values in the same order as the temp table's columns, with the
            // literal 0 in the type slot. The avatar updates run after the thumbnail update, so a
            // uri that is both ends up with the avatar type.
            database.beginTransaction()

            // Create a temporary table with the new schema
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS AttachmentDownload_temp (uri TEXT NOT NULL, localUri TEXT, thumbnailUri TEXT, localGeneratedThumbnailUri TEXT, cryptoInitVector TEXT, cryptoKey TEXT, sha256 TEXT, progress REAL NOT NULL, downloaded INTEGER NOT NULL, error INTEGER NOT NULL, errorReason TEXT, errorCount INTEGER NOT NULL DEFAULT 0, errorCanRetry INTEGER, mimeType TEXT NOT NULL, size INTEGER, type INTEGER NOT NULL DEFAULT 0, relatedAttachmentMessageIds TEXT, PRIMARY KEY(uri))"
            )

            // Copy data from old table to new table
            database.execSQL(
                """
                INSERT INTO AttachmentDownload_temp
                SELECT uri, localUri, thumbnailUri, localGeneratedThumbnailUri, 
                       cryptoInitVector, cryptoKey, sha256, progress, downloaded, error, 
                       errorReason, errorCount, errorCanRetry, mimeType, size, 0, 
                       relatedAttachmentMessageIds
                FROM AttachmentDownload
                """.trimIndent()
            )

            // Update type for thumbnails
            database.execSQL(
                """
                UPDATE AttachmentDownload_temp 
                SET type = ${AttachmentType.THUMBNAIL.id}
                WHERE uri IN (
                    SELECT uri FROM AttachmentDownload WHERE isThumbnail = 1
                )
                """.trimIndent()
            )

            // Update type for avatars from Sender table
            database.execSQL(
                """
                UPDATE AttachmentDownload_temp 
                SET type = ${AttachmentType.AVATAR.id}
                WHERE uri IN (
                    SELECT avatarUrl FROM Sender WHERE avatarUrl IS NOT NULL
                )
                """.trimIndent()
            )

            // Update type for avatars from Rooms table
            database.execSQL(
                """
                UPDATE AttachmentDownload_temp 
                SET type = ${AttachmentType.AVATAR.id}
                WHERE uri IN (
                    SELECT avatarUrl FROM Rooms WHERE avatarUrl IS NOT NULL
                )
                """.trimIndent()
            )

            // Remove old table and rename temp to AttachmentDownload
            database.execSQL("DROP TABLE AttachmentDownload")
            // The drop must follow the thumbnail update, because isThumbnail exists only in the
            // old table. The rename then gives the rebuilt table the name the rest of the schema
            // expects.
            database.execSQL("ALTER TABLE AttachmentDownload_temp RENAME TO AttachmentDownload")

            Logger.tag("AttachmentTypeMigration")
            Logger.log("Migration completed successfully")
            // Marking success is the last step in the try block, so a failure in any statement
            // above skips it.
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            Logger.e(e, "Error during migration")
            // Rethrowing hands the failure to the caller instead of letting the migration appear
            // to finish.
            throw e
        } finally {
            // This runs on success and on failure alike. Whether the work counts depends on
            // whether setTransactionSuccessful was reached.
            database.endTransaction()
        }
    }
}
