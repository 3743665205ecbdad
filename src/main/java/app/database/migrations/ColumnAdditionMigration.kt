/*
 * Groups several unrelated schema changes into one class, where step picks which set of SQL
 * statements b passes to h_2.h for the given connection. Each instance runs one branch only. Steps
 * 0 to 3 select specific changes, and any other value, negatives included, falls to the
 * AttachmentDownload timestamp columns.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2

class ColumnAdditionMigration(
    startVersion: Int, endVersion: Int, val step: Int
) : v7.b_2(startVersion, endVersion) {

    override fun b(connection: androidx.sqlite.SQLiteConnection) {
        when(step) {
            0 -> {
                h_2.h(connection, "ALTER TABLE `Messages` ADD COLUMN `mentions` TEXT DEFAULT NULL")
                // Drafts gets NOT NULL DEFAULT '[]', so every existing draft starts with that
                // text, while Messages rows get NULL.
                h_2.h(connection, "ALTER TABLE `Drafts` ADD COLUMN `mentions` TEXT NOT NULL DEFAULT '[]'")
            }

            // SenderRoomCrossRef is rebuilt by copy, drop and rename because SQLite's ALTER TABLE
            // cannot change a primary key in place; every column in the INSERT must already exist
            // in the old table.
            1 -> {
                h_2.h(connection, "CREATE TABLE IF NOT EXISTS `_new_SenderRoomCrossRef` (`senderId` TEXT NOT NULL, `roomId` TEXT NOT NULL, `joinedAt` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`senderId`, `roomId`))")
                h_2.h(connection, "INSERT INTO `_new_SenderRoomCrossRef` (`senderId`,`roomId`,`joinedAt`) SELECT `senderId`,`roomId`,`joinedAt` FROM `SenderRoomCrossRef`")
                h_2.h(connection, "DROP TABLE `SenderRoomCrossRef`")
                h_2.h(connection, "ALTER TABLE `_new_SenderRoomCrossRef` RENAME TO `SenderRoomCrossRef`")
                // Dropping the old table also dropped its indexes, so the roomId index has to be
                // created after the rename.
                h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_SenderRoomCrossRef_roomId` ON `SenderRoomCrossRef` (`roomId`)")
            }

            2 -> {
                h_2.h(connection, "ALTER TABLE `BridgeRemoteState` ADD COLUMN `profile_phone` TEXT DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `BridgeRemoteState` ADD COLUMN `profile_name` TEXT DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `BridgeRemoteState` ADD COLUMN `profile_avatar` TEXT DEFAULT NULL")
            }

            3 -> {
                h_2.h(connection, "ALTER TABLE `ScheduledMessages` ADD COLUMN `roomId` TEXT NOT NULL DEFAULT '0'")
                // SQLite reads false as the integer 0, so existing scheduled messages get
                // sendIfNoReply 0 and roomId '0'.
                h_2.h(connection, "ALTER TABLE `ScheduledMessages` ADD COLUMN `sendIfNoReply` INTEGER NOT NULL DEFAULT false")
            }

            else -> {
                h_2.h(connection, "ALTER TABLE `AttachmentDownload` ADD COLUMN `createdAt` INTEGER NOT NULL DEFAULT 0")
                h_2.h(connection, "ALTER TABLE `AttachmentDownload` ADD COLUMN `lastModifiedAt` INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
