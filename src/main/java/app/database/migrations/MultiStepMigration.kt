/*
 * Uses the same step-per-instance scheme: `step` picks the SQL, with steps 0 to 5 on the
 * `SQLiteConnection` overload, step 6 on the `SupportSQLiteDatabase` overload and anything else
 * handed to the base `Migration`. Most steps append columns or create tables. Step 2 instead
 * rebuilds `RoomPowerLevels`, copying its rows and then checking foreign keys before the step
 * finishes.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.execSQL

internal class MultiStepMigration(from: Int, to: Int, val step: Int) :
    Migration(from, to) {
    override fun migrate(db: SupportSQLiteDatabase) {
        when (step) {
            6 -> {
                // Adds two composite indexes on `Messages`. The first leads with `roomId` for
                // per-room queries over `expiry_timer`, `order` and `isDeleted`, and the second
                // leads with `expiry_timerStartedTs`. A query can use such an index only from its
                // leftmost column onward.
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_expiry_timer_order_isDeleted` " +
                            "ON `Messages` (`roomId`, `expiry_timer`, `order`, `isDeleted`)",
                )
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                            "`index_Messages_expiry_timerStartedTs_expiry_timer_isDeleted` " +
                            "ON `Messages` (`expiry_timerStartedTs`, `expiry_timer`, `isDeleted`)",
                )
            }

            else -> super.migrate(db)
        }
    }

    override fun migrate(connection: SQLiteConnection) {
        when (step) {
            0 -> {
                // Adds two nullable thumbnail columns to `AttachmentDownload` and creates
                // `ThumbnailDownload` with one row per `attachmentUri`. `progress`, `downloaded`,
                // `error` and `mimeType` have no default, so every insert must set them.
                connection.execSQL(
                    "ALTER TABLE `AttachmentDownload` ADD COLUMN " +
                            "`thumbnailUri` TEXT DEFAULT NULL",
                )
                connection.execSQL(
                    "ALTER TABLE `AttachmentDownload` ADD COLUMN " +
                            "`thumbnailLocalUri` TEXT DEFAULT NULL",
                )
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ThumbnailDownload` " +
                            "(`attachmentUri` TEXT NOT NULL, `uri` TEXT, " +
                            "`localUri` TEXT, `cryptoInitVector` TEXT, " +
                            "`cryptoKey` TEXT, `sha256` TEXT, " +
                            "`progress` REAL NOT NULL, `downloaded` INTEGER NOT " +
                            "NULL, `error` INTEGER NOT NULL, `errorReason` TEXT, " +
                            "`errorCount` INTEGER NOT NULL DEFAULT 0, " +
                            "`mimeType` TEXT NOT NULL, `size` INTEGER, `width` " +
                            "INTEGER, `height` INTEGER, PRIMARY KEY(`attachmentUri`))"
                )
            }

            1 -> {
                connection.execSQL(
                    "ALTER TABLE `Messages` ADD COLUMN " +
                            "`shouldHideEdit` INTEGER NOT NULL DEFAULT 0",
                )
            }

            2 -> {
                // SQLite cannot change a table's foreign-key clause in place, so the table is
                // rebuilt. A new table with ON DELETE NO ACTION toward `Rooms` is created under a
                // temporary name, every row is copied into it, the old table is dropped and the
                // new one is renamed into place. The drop must come before the rename, or the
                // rename would collide with the existing name.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_RoomPowerLevels` (`roomId` TEXT " +
                            "NOT NULL, `permission` TEXT NOT NULL, " +
                            "`permissionCategory` TEXT NOT NULL, `powerLevel` " +
                            "INTEGER NOT NULL, `order` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`roomId`, `permission`, " +
                            "`permissionCategory`), " +
                            "FOREIGN KEY(`roomId`) " +
                            "REFERENCES `Rooms`(`roomId`) ON UPDATE NO ACTION ON " +
                            "DELETE NO ACTION )",
                )
                connection.execSQL(
                    "INSERT INTO `_new_RoomPowerLevels` (`roomId`,`permission`," + "`permissionCategory`,`powerLevel`,`order`) " +
                            "SELECT `roomId`,`permission`,`permissionCategory`," +
                            "`powerLevel`,`order` FROM `RoomPowerLevels`",
                )
                connection.execSQL("DROP TABLE `RoomPowerLevels`")
                connection.execSQL(
                    "ALTER TABLE `_new_RoomPowerLevels` RENAME TO " +
                            "`RoomPowerLevels`",
                )
                // Checks the renamed table's rows against `Rooms`; Room's helper throws if any
                // `roomId` has no matching room, which aborts the migration.
                foreignKeyCheck(connection, "RoomPowerLevels")
            }

            3 -> {
                connection.execSQL(
                    "ALTER TABLE `BridgeAccountState` ADD COLUMN `userDismissed` " +
                            "INTEGER NOT NULL DEFAULT 0",
                )
            }

            4 -> {
                connection.execSQL(
                    "ALTER TABLE `BridgeAccountState` ADD COLUMN `disabled` " +
                            "INTEGER NOT NULL DEFAULT 0",
                )
            }

            5 -> {
                // These ALTER statements need `ImagePack` to exist already, and SQLite fails the
                // step if it is missing. Both columns are nullable, so existing packs read NULL.
                connection.execSQL(
                    "ALTER TABLE `ImagePack` ADD COLUMN " +
                            "`bridgedPackNetwork` TEXT DEFAULT NULL",
                )
                connection.execSQL(
                    "ALTER TABLE `ImagePack` ADD COLUMN " +
                            "`bridgedPackUrl` TEXT DEFAULT NULL",
                )
            }

            else -> super.migrate(connection)
        }
    }
}
