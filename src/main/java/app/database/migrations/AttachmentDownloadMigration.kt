package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.google.android.gms.internal.mlkit_common.r_2

/**
 * Migration for adding the `wasPreviouslyDownloaded` column to the `AttachmentDownload` table.
 */
class AttachmentDownloadMigration : Migration(252, 253) {
    val helper = r_2()
    override fun migrate(connection: SQLiteConnection) {
        // Add new column to the AttachmentDownload table
        connection.execSQL(
            "ALTER TABLE `AttachmentDownload` ADD COLUMN " +
                "`wasPreviouslyDownloaded` INTEGER NOT NULL DEFAULT 0",
        )
        // This runs after the column exists, so stored rows already hold 0 in
        // wasPreviouslyDownloaded when it is called.
        helper.o(connection)
    }
}
