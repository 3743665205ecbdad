/*
 * Applies one schema change per step value: step 3 adds a call-type column to Messages, and step 4
 * adds perMessageSenderId and rebuilds Sender so that its key is the pair (roomOrScopeId, id).
 * Both of these go through the SqlDatabase overload. Steps 0 to 2 add Rooms columns and a
 * ChatListRules table through the SQLiteConnection overload via h_2.h. Any other value goes to the
 * base Migration.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import androidx.sqlite.SQLiteConnection
import androidx.room.migration.Migration
import sqlite.SqlDatabase

class SenderAndRoomsMigration(
    start: Int,
    end: Int,
    // Selects which schema change this instance applies
    val step: Int
) : Migration(start, end) {

    override fun migrate(db: SqlDatabase) {
        when (step) {
            3 -> {
                db.execSQL("ALTER TABLE Messages ADD COLUMN action_callType TEXT DEFAULT NULL")
            }
            4 -> {
                // Existing messages get NULL here. The Sender rebuild follows, because a primary
                // key cannot be changed in place.
                db.execSQL("ALTER TABLE Messages ADD COLUMN perMessageSenderId TEXT DEFAULT NULL")
                // Migrate Sender table to composite primary key (roomOrScopeId, id)
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS Sender_new (
                        id TEXT NOT NULL,
                        roomOrScopeId TEXT NOT NULL DEFAULT '',
                        accountId TEXT DEFAULT NULL,
                        displayName TEXT NOT NULL,
                        avatarKey TEXT DEFAULT NULL,
                        avatarPath TEXT,
                        linkedToContacts INTEGER NOT NULL,
                        lastUpdateMs INTEGER NOT NULL,
                        linkedContactId TEXT DEFAULT NULL,
                        shortName TEXT DEFAULT NULL,
                        itsMe INTEGER DEFAULT NULL,
                        avatarUrl TEXT DEFAULT NULL,
                        contactAvatarUrl TEXT DEFAULT NULL,
                        contactDisplayName TEXT DEFAULT NULL,
                        isComputedAvatar INTEGER DEFAULT NULL,
                        protocol TEXT DEFAULT NULL,
                        isNetworkBot INTEGER DEFAULT NULL,
                        isBridgeBot INTEGER DEFAULT NULL,
                        isPerMessageProfile INTEGER NOT NULL DEFAULT 0,
                        PRIMARY KEY(roomOrScopeId, id)
                    )
                """.trimIndent())
                // roomOrScopeId is NOT NULL and part of the key, so COALESCE maps a NULL roomId to
                // ''. For example, id 'u1' with roomId NULL becomes ('', 'u1').
                // isPerMessageProfile is left out of the column list, so every copied row takes
                // its default of 0. The INSERT has no conflict clause, so two old rows that map to
                // the same pair, such as the same id with roomId NULL and with '', abort it. A
                // NULL displayName, linkedToContacts or lastUpdateMs does the same.
                db.execSQL("""
                    INSERT INTO Sender_new (
                        id, roomOrScopeId, accountId, displayName, avatarKey, avatarPath, linkedToContacts,
                        lastUpdateMs, linkedContactId, shortName, itsMe, avatarUrl, contactAvatarUrl, contactDisplayName,
                        isComputedAvatar, protocol, isNetworkBot, isBridgeBot
                    )
                    SELECT
                        id,
                        COALESCE(roomId, '') AS roomOrScopeId,
                        accountId, displayName, avatarKey, avatarPath, linkedToContacts,
                        lastUpdateMs, linkedContactId, shortName, itsMe, avatarUrl, contactAvatarUrl, contactDisplayName,
                        isComputedAvatar, protocol, isNetworkBot, isBridgeBot
                    FROM Sender
                """.trimIndent())
                // The old table is dropped only after the copy, and the rename then gives
                // Sender_new the freed name.
                db.execSQL("DROP TABLE IF EXISTS Sender")
                db.execSQL("ALTER TABLE Sender_new RENAME TO Sender")
                // The dropped table took its indexes with it, so only this index exists on the
                // rebuilt Sender.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_Sender_isPerMessageProfile ON Sender (isPerMessageProfile)")
            }
            else -> super.migrate(db)
        }
    }

    override fun migrate(connection: SQLiteConnection) {
        when (step) {
            0 -> {
                // SQLite stores FALSE as 0, so every existing room becomes a non-invite.
                h_2.h(connection, "ALTER TABLE `Rooms` ADD COLUMN `isInvite` INTEGER NOT NULL DEFAULT FALSE")
            }
            1 -> {
                // Holds one data text per rule id, and the primary key rejects a repeated id.
                h_2.h(connection, "CREATE TABLE IF NOT EXISTS `ChatListRules` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }
            2 -> {
                // Existing rooms default to not read-only, with a value of 0.
                h_2.h(connection, "ALTER TABLE `Rooms` ADD COLUMN `isReadOnly` INTEGER NOT NULL DEFAULT 0")
            }
            else -> super.migrate(connection)
        }
    }

}
