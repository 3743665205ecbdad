/*
 * Adds a nullable localGeneratedThumbnailUri TEXT column to AttachmentDownload, then hands the
 * same connection to thumbnailHelper.o; the base receives 150 and 151.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2

class AttachmentThumbnailMigration : v7.b_2(150, 151) {
    val thumbnailHelper = ug.a_2(22)

    override fun b(connection: androidx.sqlite.SQLiteConnection) {
        h_2.h(connection, "ALTER TABLE `AttachmentDownload` ADD COLUMN `localGeneratedThumbnailUri` TEXT DEFAULT NULL")
        thumbnailHelper.o(connection)
    }
}
