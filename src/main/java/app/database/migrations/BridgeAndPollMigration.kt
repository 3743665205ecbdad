/*
 * Applies one schema step chosen by the variant passed at construction. Variants 0 to 3 override
 * onConnection and pass a single DDL statement with the SQLiteConnection to h_2.h. Variant 4
 * overrides migrate and runs a multi-statement poll change through SqlDatabase.execute. Any
 * variant without a branch in a method defers to SchemaMigration there.
 */
package app.database.migrations

import sqldb.SqlDatabase
import androidx.sqlite.lowered.h_2
import app.room.validation.SchemaMigration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.execute

class BridgeAndPollMigration(startVersion: Int, endVersion: Int, val variant: Int) : SchemaMigration(startVersion, endVersion) {
    override fun onConnection(connection: SQLiteConnection) {
        when (variant) {
            // The composite key (matchedIdentifier, bridge) allows one lookup row per identifier
            // per bridge, and IF NOT EXISTS leaves an existing table untouched.
            0 -> h_2.h(connection, "CREATE TABLE IF NOT EXISTS `ContactBridgeLookup` (`matchedIdentifier` TEXT NOT NULL, `bridge` TEXT NOT NULL, `avatarUrl` TEXT, `displayName` TEXT, `roomId` TEXT, `isContactOnNetwork` INTEGER NOT NULL, `error` TEXT, `lookupTimestamp` INTEGER NOT NULL, PRIMARY KEY(`matchedIdentifier`, `bridge`))")
            // SQLite only accepts an added NOT NULL column when it has a non-null default, so
            // existing rows receive 0.
            1 -> h_2.h(connection, "ALTER TABLE `SenderRoomCrossRef` ADD COLUMN `joinedAt` INTEGER NOT NULL DEFAULT 0")
            2 -> h_2.h(connection, "ALTER TABLE `SenderRoomCrossRef` ADD COLUMN `membershipType` INTEGER NOT NULL DEFAULT 0")
            3 -> h_2.h(connection, "ALTER TABLE `ArchiveInboxAction` ADD COLUMN `swiped` INTEGER NOT NULL DEFAULT 0")
            else -> super.onConnection(connection)
        }
    }
    override fun migrate(db: SqlDatabase) {
        when (variant) {
            4 -> {
                // No default is given, so existing messages hold NULL, and SQLite rejects ADD
                // COLUMN for a name the table already has.
                db.execute("ALTER TABLE Messages ADD COLUMN poll_isFinal INTEGER DEFAULT NULL")
                // Dropping first discards existing responses, but it makes the CREATE below build
                // this definition instead of being skipped by IF NOT EXISTS.
                db.execute("DROP TABLE IF EXISTS PollResponses")
                // `order` is quoted because ORDER is an SQL keyword, and the key allows one row
                // per chat, poll original and sender.
                db.execute("""
CREATE TABLE IF NOT EXISTS PollResponses (
    chatId TEXT NOT NULL,
    responseId TEXT NOT NULL,
    originalId TEXT NOT NULL,
    senderId TEXT NOT NULL,
    answerIds TEXT NOT NULL,
    `order` INTEGER NOT NULL,
    timestamp INTEGER NOT NULL,
    isEdited INTEGER NOT NULL,
    isDeleted INTEGER NOT NULL,
    isSentByMe INTEGER NOT NULL DEFAULT 0,
    echo_echoId TEXT,
    echo_state TEXT,
    echo_canAutoRetry INTEGER,
    echo_isRetryScheduled INTEGER,
    echo_retryCount INTEGER,
    echo_errorCode INTEGER,
    echo_errorMessage TEXT,
    echo_groupId TEXT DEFAULT NULL,
    echo_groupIndex INTEGER DEFAULT NULL,
    mss_status INTEGER,
    mss_message TEXT,
    mss_error TEXT,
    mss_deliveredToUsers TEXT,
    PRIMARY KEY(chatId, originalId, senderId)
)
""".trimIndent())
                db.execute("CREATE INDEX IF NOT EXISTS index_PollResponses_chatId_originalId ON PollResponses (chatId, originalId)")
                db.execute("CREATE INDEX IF NOT EXISTS index_PollResponses_responseId ON PollResponses (responseId)")
                // PollEnd is not dropped beforehand, so a table that already exists keeps its
                // current columns and key.
                db.execute("""
CREATE TABLE IF NOT EXISTS PollEnd (
    chatId TEXT NOT NULL,
    responseId TEXT NOT NULL,
    originalId TEXT NOT NULL,
    senderId TEXT NOT NULL,
    `order` INTEGER NOT NULL,
    timestamp INTEGER NOT NULL,
    isEdited INTEGER NOT NULL,
    isDeleted INTEGER NOT NULL,
    isSentByMe INTEGER NOT NULL DEFAULT 0,
    echo_echoId TEXT,
    echo_state TEXT,
    echo_canAutoRetry INTEGER,
    echo_isRetryScheduled INTEGER,
    echo_retryCount INTEGER,
    echo_errorCode INTEGER,
    echo_errorMessage TEXT,
    echo_groupId TEXT DEFAULT NULL,
    echo_groupIndex INTEGER DEFAULT NULL,
    mss_status INTEGER,
    mss_message TEXT,
    mss_error TEXT,
    mss_deliveredToUsers TEXT,
    PRIMARY KEY(chatId, originalId, senderId)
)
""".trimIndent())
                db.execute("CREATE INDEX IF NOT EXISTS index_PollEnd_chatId_originalId ON PollEnd (chatId, originalId)")
            }
            else -> super.migrate(db)
        }
    }
}
