/*
 * Applies one schema step chosen by variant. Variants 0 and 1 create ContactListBridgeLookup and
 * BridgeDisconnectNotification. Variants 2 and 3 add several columns through repeated h_2.h calls
 * on the connection. Variant 4, via migrate, adds poll columns to Messages and creates
 * PollResponses. Other variants defer to SchemaMigration in the method that has no branch for
 * them.
 */
package app.database.migrations

import sqldb.SqlDatabase
import androidx.sqlite.lowered.h_2
import app.room.validation.SchemaMigration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.execute

class PollFieldsMigration(startVersion: Int, endVersion: Int, val variant: Int) : SchemaMigration(startVersion, endVersion) {
    override fun onConnection(connection: SQLiteConnection) {
        when (variant) {
            // The key (bridge, success) keeps one row per bridge and success value.
            0 -> h_2.h(connection, "CREATE TABLE IF NOT EXISTS `ContactListBridgeLookup` (`bridge` TEXT NOT NULL, `success` INTEGER NOT NULL, `error` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`bridge`, `success`))")
            // bridgeKey alone is the key, so each bridge key has one row, and timestampMs may be
            // NULL.
            1 -> h_2.h(connection, "CREATE TABLE IF NOT EXISTS `BridgeDisconnectNotification` (`bridgeKey` TEXT NOT NULL, `timestampMs` INTEGER, PRIMARY KEY(`bridgeKey`))")
            2 -> {
                // Only previewIsTranscription is NOT NULL and needs its default 0. The six
                // Messages columns below are nullable and hold NULL for existing rows.
                h_2.h(connection, "ALTER TABLE `ChatPreview` ADD COLUMN `previewIsTranscription` INTEGER NOT NULL DEFAULT 0")
                h_2.h(connection, "ALTER TABLE `Messages` ADD COLUMN `beeper_relates_to_roomId` TEXT DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `Messages` ADD COLUMN `beeper_relates_to_eventId` TEXT DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `Messages` ADD COLUMN `beeper_relates_to_relationType` TEXT DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `Messages` ADD COLUMN `transcription_text` TEXT DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `Messages` ADD COLUMN `transcription_model` TEXT DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `Messages` ADD COLUMN `transcription_sourceEventId` TEXT DEFAULT NULL")
            }
            3 -> {
                // Both Rooms columns are nullable, so existing rooms get NULL.
                h_2.h(connection, "ALTER TABLE `Rooms` ADD COLUMN `roomVersion` TEXT DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `Rooms` ADD COLUMN `roomCreatorIds` TEXT DEFAULT NULL")
            }
            else -> super.onConnection(connection)
        }
    }
    override fun migrate(db: SqlDatabase) {
        when (variant) {
            4 -> {
                // The five poll columns default to NULL for existing messages. SQLite rejects
                // re-adding a column, so this branch fails if any of them already exists.
                db.execute("ALTER TABLE Messages ADD COLUMN poll_fallbackText TEXT DEFAULT NULL")
                db.execute("ALTER TABLE Messages ADD COLUMN poll_question TEXT DEFAULT NULL")
                db.execute("ALTER TABLE Messages ADD COLUMN poll_kind TEXT DEFAULT NULL")
                db.execute("ALTER TABLE Messages ADD COLUMN poll_maxSelections INTEGER DEFAULT NULL")
                db.execute("ALTER TABLE Messages ADD COLUMN poll_answers TEXT DEFAULT NULL")
                // No DROP precedes this, so an existing PollResponses table stays as it is. A new
                // one is keyed by (chatId, responseId), one row per response id within a chat.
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
                // The key does not include originalId, so this index serves lookups of a chat's
                // responses to one original.
                db.execute("CREATE INDEX IF NOT EXISTS index_PollResponses_chatId_originalId ON PollResponses (chatId, originalId)")
            }
            else -> super.migrate(db)
        }
    }
}
