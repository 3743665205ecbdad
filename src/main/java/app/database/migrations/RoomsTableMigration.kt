/*
 * The migrate override does no work itself. It passes the connection and this instance's callback
 * to a private companion function, which hands each SQL string in turn to h_2.h and calls
 * onPostMigrate on the callback only after the last index statement.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import app.room.validation.SchemaMigration
import callbacks.PostMigrationCallback
import androidx.sqlite.SQLiteConnection

// Rebuilds the Rooms table for schema 196 -> 197, copies the existing rows over and recreates its indexes.
class RoomsTableMigration : SchemaMigration(196, 197) {

    /**
     * Each migration instance has one PostMigrationCallback, built with argument 0. migrate hands
     * it to migrateFunc as a parameter.
     */
    val delegate = PostMigrationCallback(0)

    override fun migrate(db: SQLiteConnection) {
        migrateFunc(db, delegate)
    }

    companion object {
        /**
         * Reads no instance state. The order is fixed: create, copy, drop, rename, then the
         * indexes, then the callback.
         */
        private fun migrateFunc(connection: SQLiteConnection, delegate: PostMigrationCallback) {
            // Declares 34 columns. SQLite stores the TRUE and FALSE defaults as 1 and 0, so
            // isComputedTitle and isComputedAvatar default to 1 and isInvite defaults to 0.
            h_2.h(connection, "CREATE TABLE IF NOT EXISTS `_new_Rooms` (`roomId` TEXT NOT NULL, `type` TEXT, `title` TEXT DEFAULT '', `shortTitle` TEXT DEFAULT NULL, `isGroupChat` INTEGER DEFAULT 0, `senderId` TEXT DEFAULT NULL, `avatarKey` TEXT DEFAULT NULL, `avatarUrl` TEXT DEFAULT NULL, `isComputedTitle` INTEGER NOT NULL DEFAULT TRUE, `otherDMSenderId` TEXT DEFAULT NULL, `isComputedAvatar` INTEGER NOT NULL DEFAULT TRUE, `lastUpdateMs` INTEGER NOT NULL DEFAULT 0, `relatedChatId` INTEGER DEFAULT NULL, `protocol` TEXT DEFAULT NULL, `bridgebot` TEXT DEFAULT NULL, `bridgeStateSender` TEXT DEFAULT NULL, `bridgeName` TEXT DEFAULT NULL, `isMuted` INTEGER DEFAULT NULL, `bridgeChannelId` TEXT DEFAULT NULL, `heroes` TEXT DEFAULT NULL, `memberCount` INTEGER DEFAULT NULL, `bridgeRoomType` TEXT DEFAULT NULL, `isInvite` INTEGER NOT NULL DEFAULT FALSE, `joinRule` TEXT DEFAULT NULL, `featuresId` TEXT DEFAULT NULL, `replacedByRoomId` TEXT DEFAULT NULL, `bridgeStateTimestamp` INTEGER NOT NULL DEFAULT 0, `pendingRoomStateFixupMask` INTEGER NOT NULL DEFAULT 0, `accountId` TEXT DEFAULT NULL, `network_id` TEXT, `network_displayName` TEXT, `network_avatarUrl` TEXT, `network_externalUrl` TEXT, `network__migrated` INTEGER, PRIMARY KEY(`roomId`))" )
            // Copies 33 columns and leaves out bridgeChannelId, so each copied row holds NULL
            // there. The old Rooms table must have every listed column, or the SELECT is rejected.
            h_2.h(connection, "INSERT INTO `_new_Rooms` (`roomId`,`type`,`title`,`shortTitle`,`isGroupChat`,`senderId`,`avatarKey`,`avatarUrl`,`isComputedTitle`,`otherDMSenderId`,`isComputedAvatar`,`lastUpdateMs`,`relatedChatId`,`protocol`,`bridgebot`,`bridgeStateSender`,`bridgeName`,`isMuted`,`heroes`,`memberCount`,`bridgeRoomType`,`isInvite`,`joinRule`,`featuresId`,`replacedByRoomId`,`bridgeStateTimestamp`,`pendingRoomStateFixupMask`,`accountId`,`network_id`,`network_displayName`,`network_avatarUrl`,`network_externalUrl`,`network__migrated`) SELECT `roomId`,`type`,`title`,`shortTitle`,`isGroupChat`,`senderId`,`avatarKey`,`avatarUrl`,`isComputedTitle`,`otherDMSenderId`,`isComputedAvatar`,`lastUpdateMs`,`relatedChatId`,`protocol`,`bridgebot`,`bridgeStateSender`,`bridgeName`,`isMuted`,`heroes`,`memberCount`,`bridgeRoomType`,`isInvite`,`joinRule`,`featuresId`,`replacedByRoomId`,`bridgeStateTimestamp`,`pendingRoomStateFixupMask`,`accountId`,`network_id`,`network_displayName`,`network_avatarUrl`,`network_externalUrl`,`network__migrated` FROM `Rooms`" )
            // The drop comes after the copy so no rows are lost, and before the rename because the
            // name Rooms is taken until then. Dropping also removes the old table's indexes.
            h_2.h(connection, "DROP TABLE `Rooms`" )
            h_2.h(connection, "ALTER TABLE `_new_Rooms` RENAME TO `Rooms`" )

            // These are rebuilt after the rename so they attach to Rooms. The bridgeChannelId
            // index starts with NULL for every copied row.
            h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Rooms_relatedChatId` ON `Rooms` (`relatedChatId`)" )
            h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Rooms_bridgeChannelId` ON `Rooms` (`bridgeChannelId`)" )
            delegate.onPostMigrate(connection)
        }
    }
}
