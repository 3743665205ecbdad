/*
 * Applies one schema step chosen by variant. Variants 0 to 3 each add one column through h_2.h on
 * the connection. Variant 4, via migrate, replaces PollResponses with a table keyed by (chatId,
 * responseId). Other variants defer to SchemaMigration.
 */
package app.database.migrations

import sqldb.SqlDatabase
import androidx.sqlite.lowered.h_2
import app.room.validation.SchemaMigration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.execute

class PollResponsesMigration(startVersion: Int, endVersion: Int, val variant: Int) : SchemaMigration(startVersion, endVersion) {
    override fun onConnection(connection: SQLiteConnection) {
        when (variant) {
            // NOT NULL needs a default for existing rows, so current lookups get
            // 'RESOLVE_IDENTIFIER'.
            0 -> h_2.h(connection, "ALTER TABLE `ContactBridgeLookup` ADD COLUMN `lookupSource` TEXT NOT NULL DEFAULT 'RESOLVE_IDENTIFIER'")
            1 -> h_2.h(connection, "ALTER TABLE `ChatPreview` ADD COLUMN `reaction` TEXT DEFAULT NULL")
            2 -> h_2.h(connection, "ALTER TABLE `Rooms` ADD COLUMN `bridgeStateTimestamp` INTEGER NOT NULL DEFAULT 0")
            // The column is nullable with no NOT NULL, so existing senders hold NULL rather than a
            // false value.
            3 -> h_2.h(connection, "ALTER TABLE `Sender` ADD COLUMN `isBridgeBot` INTEGER DEFAULT NULL")
            else -> super.onConnection(connection)
        }
    }
    override fun migrate(db: SqlDatabase) {
        when (variant) {
            4 -> {
                // The drop discards existing responses and makes the CREATE below build this
                // definition rather than keep an older one.
                db.execute("DROP TABLE IF EXISTS PollResponses")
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
    PRIMARY KEY(chatId, responseId)
)
""".trimIndent())
                db.execute("CREATE INDEX IF NOT EXISTS index_PollResponses_chatId_originalId ON PollResponses (chatId, originalId)")
                // responseId is the second key column, so this separate index covers lookups by
                // responseId alone.
                db.execute("CREATE INDEX IF NOT EXISTS index_PollResponses_responseId ON PollResponses (responseId)")
            }
            else -> super.migrate(db)
        }
    }
}
