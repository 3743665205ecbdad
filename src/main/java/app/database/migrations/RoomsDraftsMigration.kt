/*
 * Uses the same step-selected scheme: steps 0 to 3 run on the `SQLiteConnection` overload and step
 * 4 on the `SupportSQLiteDatabase` overload, each adding one column or table. Every other step is
 * passed to the base `Migration`.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.execSQL

internal class RoomsDraftsMigration(from: Int, to: Int, val step: Int) :
    Migration(from, to) {
    override fun migrate(db: SupportSQLiteDatabase) {
        when (step) {
            4 -> {
                // NOT NULL with DEFAULT 0 gives every existing message an `editCount` of 0.
                db.execSQL("ALTER TABLE Messages ADD COLUMN editCount INTEGER NOT NULL DEFAULT 0")
            }
            else -> super.migrate(db)
        }
    }

    override fun migrate(connection: SQLiteConnection) {
        when (step) {
            0 -> {
                connection.execSQL("ALTER TABLE `Rooms` ADD COLUMN `bridgebot` TEXT DEFAULT NULL")
            }

            1 -> { // Add RoomPowerLevels table
                // Creates `RoomPowerLevels` with ON DELETE CASCADE, so removing a `Rooms` row also
                // removes its power-level rows when foreign keys are enforced.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `RoomPowerLevels` (`roomId` TEXT NOT NULL, " +
                            "`permission` TEXT NOT NULL, `permissionCategory` TEXT NOT NULL, " +
                            "`powerLevel` INTEGER NOT NULL, `order` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`roomId`, `permission`, `permissionCategory`), " +
                            "FOREIGN KEY(`roomId`) REFERENCES `Rooms`(`roomId`) " +
                            "ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
            }

            2 -> { // Messages add video blurHash
                connection.execSQL(
                    "ALTER TABLE `Messages` ADD COLUMN `video_blurHash` TEXT DEFAULT NULL",
                )
            }

            3 -> {
                // Existing drafts read the text '[]' as their `customEmojis`. A default is
                // required here because the column is NOT NULL.
                connection.execSQL(
                    "ALTER TABLE `Drafts` ADD COLUMN `customEmojis` TEXT NOT NULL " +
                            "DEFAULT '[]'",
                )
            }

            else -> super.migrate(connection)
        }
    }
}
