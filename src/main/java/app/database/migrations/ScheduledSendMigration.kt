/*
 * Applies one of several schema changes chosen by step, for scheduled sends and related tables.
 * Steps 0, 4 and 5 run through the SqlDatabase overload, and steps 1 to 3 through the
 * SQLiteConnection overload via h_2.h. Any other value goes to the base Migration.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import androidx.sqlite.SQLiteConnection
import androidx.room.migration.Migration
import sqlite.SqlDatabase

class ScheduledSendMigration(
    start: Int,
    end: Int,
    // Selects which schema change this instance applies
    val step: Int
) : Migration(start, end) {

    override fun migrate(db: SqlDatabase) {
        when (step) {
            0 -> {
                // SQLite only allows a NOT NULL column to be added when it has a non-null default,
                // so every existing row starts at 0 before the backfill below.
                db.execSQL("ALTER TABLE ChatPreview ADD COLUMN hasPendingScheduledSend INTEGER NOT NULL DEFAULT 0")
                // Sets the flag to 1 for a preview only if its room has a message that was sent by
                // me, is not deleted, has the fixed `order` value and has echo_state 'SCHEDULED'.
                // Rooms without such a message stay 0. `order` is quoted because ORDER is an SQL
                // keyword.
                db.execSQL("""
             UPDATE ChatPreview SET hasPendingScheduledSend = 1 WHERE EXISTS (
                SELECT originalId
                FROM Messages
                WHERE Messages.roomId = ChatPreview.roomId
                AND Messages.isSentByMe = 1
                AND Messages.isDeleted = 0
                AND `order` = 2305843009213693952
                AND echo_state = 'SCHEDULED'
                LIMIT 1
             )
        """)
            }
            4 -> {
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS ImagePackGlobalSelection (
                        roomId TEXT NOT NULL,
                        stateKey TEXT NOT NULL,
                        PRIMARY KEY(roomId, stateKey)
                    )
                """.trimIndent())
                // Only SINGLE_PACK rows carry over, and rows in any other mode are lost with the
                // drop below. OR IGNORE skips a row that would repeat a (roomId, stateKey) pair or
                // break NOT NULL.
                db.execSQL("""
                    INSERT OR IGNORE INTO ImagePackGlobalSelection (roomId, stateKey)
                    SELECT roomId, stateKey
                    FROM ImagePackRoomSelection
                    WHERE selectionMode = 'SINGLE_PACK'
                """.trimIndent())
                db.execSQL("DROP TABLE ImagePackRoomSelection")
            }
            5 -> {
                // Recreating the table discards its rows. accountId defaults to '', so a row
                // inserted without an account is keyed as (bridgeKey, '').
                db.execSQL("DROP TABLE IF EXISTS BridgeDisconnectNotification")
                db.execSQL("CREATE TABLE BridgeDisconnectNotification (`bridgeKey` TEXT NOT NULL, `accountId` TEXT NOT NULL DEFAULT '', `timestampMs` INTEGER, PRIMARY KEY(`bridgeKey`, `accountId`))")
            }
            else -> super.migrate(db)
        }
    }

    override fun migrate(connection: SQLiteConnection) {
        when (step) {
            1 -> {
                // The status index serves lookups of scheduled messages by state.
                h_2.h(connection, "CREATE TABLE IF NOT EXISTS `ScheduledMessages` (`messageId` INTEGER NOT NULL, `createdAtTs` INTEGER NOT NULL, `sendWhen` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`messageId`))")
                h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ScheduledMessages_status` ON `ScheduledMessages` (`status`)")
            }
            2 -> {
                // Existing FeatureFlags rows get 0.
                h_2.h(connection, "ALTER TABLE `FeatureFlags` ADD COLUMN `remindLater` INTEGER NOT NULL DEFAULT 0")
            }
            3 -> {
                h_2.h(connection, "ALTER TABLE `ChatPreview` ADD COLUMN `muteReasons` TEXT DEFAULT NULL")
            }
            else -> super.migrate(connection)
        }
    }
}
