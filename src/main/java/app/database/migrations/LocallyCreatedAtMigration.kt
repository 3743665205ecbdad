/*
 * Moves the schema from version 253 to 254: it adds `locallyCreatedAt` to `Rooms` with existing
 * rows set to 0, creates `MessageRequestsLastViewedAt` with one row per `accountId`, then passes
 * the connection to `helper`.
 */
package app.database.migrations

import androidx.activity.compose.d0_2
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class LocallyCreatedAtMigration : Migration(253, 254) {
    val helper = d0_2()
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Rooms` ADD COLUMN `locallyCreatedAt` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MessageRequestsLastViewedAt` (`accountId` TEXT NOT NULL, `lastViewedAtMs` INTEGER NOT NULL, PRIMARY KEY(`accountId`))")
        helper.o(connection)
    }
}
