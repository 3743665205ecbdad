/*
 * Applies one of four schema changes to the app's SQLite database, chosen by step. Step 0 adds
 * nullable action_* columns to Messages through the SqlDatabase overload. Steps 1 to 3 go through
 * the SQLiteConnection overload, which passes SQL text to h_2.h. Any step an overload does not
 * match goes to the base Migration's overload of the same kind, so the step must fit the overload
 * the caller invokes.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import androidx.sqlite.SQLiteConnection
import androidx.room.migration.Migration
import sqlite.SqlDatabase

class ActionAndRoomsMigration(
    start: Int,
    end: Int,
    // Selects which schema change this instance applies
    val step: Int
) : Migration(start, end) {

    /**
     * Only step 0 is matched here, so steps 1 to 3 reach super if they are passed to this
     * overload.
     */
    override fun migrate(db: SqlDatabase) {
        when (step) {
            0 -> {
                // Existing Messages rows get NULL in each new column.
                db.execSQL("ALTER TABLE Messages ADD COLUMN action_type TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE Messages ADD COLUMN action_timer INTEGER DEFAULT NULL")
                db.execSQL("ALTER TABLE Messages ADD COLUMN action_timerType TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE Messages ADD COLUMN action_implicit INTEGER DEFAULT NULL")
            }
            else -> super.migrate(db)
        }
    }

    override fun migrate(connection: SQLiteConnection) {
        when (step) {
            1 -> {
                // With content=`ChatPreview`, the FTS4 table indexes ChatPreview's title without
                // storing its own copy of the text. IF NOT EXISTS makes a repeat of this statement
                // do nothing.
                h_2.h(
                    connection,
                    "CREATE VIRTUAL TABLE IF NOT EXISTS `ChatPreview_FTS` USING FTS4(`title` TEXT NOT NULL, tokenize=unicode61, content=`ChatPreview`)"
                )
            }
            2 -> {
                // ALTER TABLE cannot change the constraints of existing columns, so Rooms is
                // rebuilt in order: create `_new_Rooms`, copy rows, drop the old table, rename.
                // The rename needs the old name to be free first. SQLite stores the TRUE and FALSE
                // defaults as 1 and 0.
                h_2.h(connection, "CREATE TABLE IF NOT EXISTS `_new_Rooms` (`roomId` TEXT NOT NULL, `type` TEXT, `title` TEXT DEFAULT '', `shortTitle` TEXT DEFAULT NULL, `isGroupChat` INTEGER DEFAULT 0, `senderId` TEXT DEFAULT NULL, `avatarKey` TEXT DEFAULT NULL, `avatarUrl` TEXT DEFAULT NULL, `isComputedTitle` INTEGER NOT NULL DEFAULT TRUE, `otherDMSenderId` TEXT DEFAULT NULL, `isComputedAvatar` INTEGER NOT NULL DEFAULT TRUE, `lastUpdateMs` INTEGER NOT NULL DEFAULT 0, `relatedChatId` INTEGER DEFAULT NULL, `protocol` TEXT DEFAULT NULL, `bridgebot` TEXT DEFAULT NULL, `bridgeName` TEXT DEFAULT NULL, `isMuted` INTEGER DEFAULT NULL, `heroes` TEXT DEFAULT NULL, `memberCount` INTEGER DEFAULT NULL, `bridgeRoomType` TEXT DEFAULT NULL, `isInvite` INTEGER NOT NULL DEFAULT FALSE, `network_id` TEXT, `network_displayName` TEXT, `network_avatarUrl` TEXT, `network_externalUrl` TEXT, `network__migrated` INTEGER, PRIMARY KEY(`roomId`))")
                // The same columns appear in the same order on both sides, so the old Rooms must
                // already have every one of them or the statement fails. A NULL or repeated roomId
                // also fails against the NOT NULL primary key.
                h_2.h(connection, "INSERT INTO `_new_Rooms` (`roomId`,`type`,`title`,`shortTitle`,`isGroupChat`,`senderId`,`avatarKey`,`avatarUrl`,`isComputedTitle`,`otherDMSenderId`,`isComputedAvatar`,`lastUpdateMs`,`relatedChatId`,`protocol`,`bridgebot`,`bridgeName`,`isMuted`,`heroes`,`memberCount`,`bridgeRoomType`,`isInvite`,`network_id`,`network_displayName`,`network_avatarUrl`,`network_externalUrl`,`network__migrated`) SELECT `roomId`,`type`,`title`,`shortTitle`,`isGroupChat`,`senderId`,`avatarKey`,`avatarUrl`,`isComputedTitle`,`otherDMSenderId`,`isComputedAvatar`,`lastUpdateMs`,`relatedChatId`,`protocol`,`bridgebot`,`bridgeName`,`isMuted`,`heroes`,`memberCount`,`bridgeRoomType`,`isInvite`,`network_id`,`network_displayName`,`network_avatarUrl`,`network_externalUrl`,`network__migrated` FROM `Rooms`")
                h_2.h(connection, "DROP TABLE `Rooms`")
                h_2.h(connection, "ALTER TABLE `_new_Rooms` RENAME TO `Rooms`")
                // The drop removed the old indexes, so this one is recreated on the renamed table.
                h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Rooms_relatedChatId` ON `Rooms` (`relatedChatId`)")
            }
            3 -> {
                // Existing rows in ChatPreview and Rooms get NULL for accountId.
                h_2.h(connection, "ALTER TABLE `ChatPreview` ADD COLUMN `accountId` TEXT DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `Rooms` ADD COLUMN `accountId` TEXT DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `LocalBridgeState` ADD COLUMN `profile_phone` TEXT DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `LocalBridgeState` ADD COLUMN `profile_email` TEXT DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `LocalBridgeState` ADD COLUMN `profile_username` TEXT DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `LocalBridgeState` ADD COLUMN `profile_name` TEXT DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `LocalBridgeState` ADD COLUMN `profile_avatar` TEXT DEFAULT NULL")
            }
            else -> super.migrate(connection)
        }
    }

}
