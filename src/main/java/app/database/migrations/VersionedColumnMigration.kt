package app.database.migrations

import androidx.sqlite.lowered.h_2
import androidx.sqlite.SQLiteConnection
import room.Migration
import sqlite.SqlDatabase

// One class for several schema steps; [version] selects the change that is applied.
class VersionedColumnMigration(
    from: Int,
    to: Int,
    @JvmField val version: Int
) : Migration(from, to) {
    override fun migrate(db: SqlDatabase) {
        when (version) {
            // The column is added before the UPDATE that fills it; rows outside the AFTER_SENT
            // filter keep NULL.
            4 -> {
                // add new timer start column, default to null
                db.execSQL(
                    "ALTER TABLE Messages ADD COLUMN expiry_timerStartedTs INTEGER DEFAULT NULL"
                )
                // messages that expire after send and have no pending/error echo start their timer at their send / receive timestamp
                db.execSQL(
                    "UPDATE Messages SET expiry_timerStartedTs = timestamp WHERE expiry_type = 'AFTER_SENT' AND (echo_state is null or echo_state = 'SENT')"
                )
            }

            else -> super.migrate(db)
        }
    }

    /**
     * Versions 0 to 3 are handled here rather than in migrate; any other version falls back to the
     * base class.
     */
    override fun validate(connection: SQLiteConnection) {
        when (version) {
            0 -> h_2.h(connection, "ALTER TABLE `Messages` ADD COLUMN `replyCount` INTEGER DEFAULT NULL")
            1 -> h_2.h(connection, "ALTER TABLE `Sender` ADD COLUMN `isNetworkBot` INTEGER DEFAULT NULL")
            2 -> {
                h_2.h(connection, "ALTER TABLE `ChatPreview` ADD COLUMN `isReadOnly` INTEGER DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `Rooms` ADD COLUMN `replacedByRoomId` TEXT DEFAULT NULL")
            }

            3 -> {
                // SQLite rejects adding a NOT NULL column without a non-null default, so existing
                // rows get 0.
                h_2.h(connection, "ALTER TABLE `FeatureFlags` ADD COLUMN `deferredRecoveryCodeSetup` INTEGER NOT NULL DEFAULT 0")
            }

            else -> super.validate(connection)
        }
    }
}
