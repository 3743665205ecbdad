/*
 * Applies one of several chat database schema changes, chosen by variant. The start and end
 * versions go to Migration unchanged and are never checked against variant. The SQLiteConnection
 * overload handles variants 0 to 5 by handing SQL strings to h_2.h, and the SqlDatabase overload
 * handles 6 and 7 through db.execSQL. Any variant an overload does not list goes to that
 * overload's super.migrate, so a variant only takes effect when the caller invokes the overload
 * that lists it. The changes add nullable columns, create tables, or rebuild Messages and its
 * indexes.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import room.Migration
import sqlitedb.SqlDatabase
import androidx.sqlite.SQLiteConnection

/**
 * Chat database migration whose schema changes are selected by [variant].
 */
class VersionedChatMigration(
    startVersion: Int,
    endVersion: Int,
    val variant: Int,
) : Migration(startVersion, endVersion) {

    /**
     * Variants outside 0 to 5, including 6 and 7, reach super.migrate(connection) here rather than
     * the statements in the other overload.
     */
    override fun migrate(connection: SQLiteConnection) {
        when (variant) {
            // Each branch stands alone, and exactly one runs per call, chosen by variant.
            0 -> {
                // Both columns are nullable with a NULL default, so existing ChatPreview rows read
                // NULL. Running this a second time fails, because SQLite rejects adding a column
                // that already exists.
                h_2.h(connection, "ALTER TABLE `ChatPreview` ADD COLUMN `doneUpdatedAt` INTEGER DEFAULT NULL")
                h_2.h(connection, "ALTER TABLE `ChatPreview` ADD COLUMN `becameReadTs` INTEGER DEFAULT NULL")
            }
            // Rebuilds Messages in four steps (create, copy, drop, rename), then creates its
            // indexes again. The SELECT reads every column of the new table by name, so the old
            // Messages must already hold all of them, or the statement fails with "no such
            // column". trimMargin strips each line up to and including its leading bar, so the
            // bars are not part of the SQL.
            1 -> {
                // Rebuild Messages by copying its rows into a freshly created table.
                h_2.h(
                    connection,
                    """CREATE TABLE IF NOT EXISTS `_new_Messages` (
                |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                |`roomId` TEXT NOT NULL,
                |`originalId` TEXT NOT NULL,
                |`senderContactId` TEXT NOT NULL,
                |`timestamp` INTEGER NOT NULL,
                |`isEdited` INTEGER NOT NULL,
                |`shouldHideEdit` INTEGER NOT NULL DEFAULT 0,
                |`lastEditionId` TEXT,
                |`isDetached` INTEGER NOT NULL,
                |`lastEditionTimestamp` INTEGER,
                |`lastEditionOrder` INTEGER,
                |`isDeleted` INTEGER NOT NULL,
                |`isEncrypted` INTEGER NOT NULL,
                |`inReplyToId` TEXT,
                |`isReplyThreadFallback` INTEGER,
                |`type` TEXT NOT NULL,
                |`order` INTEGER NOT NULL,
                |`isSentByMe` INTEGER NOT NULL,
                |`threadId` TEXT DEFAULT NULL,
                |`replyCount` INTEGER DEFAULT NULL,
                |`replyThreadRootId` TEXT,
                |`protocol` TEXT DEFAULT 'imessagego',
                |`shouldNotify` INTEGER DEFAULT NULL,
                |`shouldPreview` INTEGER DEFAULT NULL,
                |`countsAsUnread` INTEGER DEFAULT NULL,
                |`lastDeletionId` TEXT DEFAULT NULL,
                |`editedType` TEXT DEFAULT NULL,
                |`mentions` TEXT DEFAULT NULL,
                |`echo_echoId` TEXT,
                |`echo_state` TEXT,
                |`echo_canAutoRetry` INTEGER,
                |`echo_isRetryScheduled` INTEGER,
                |`echo_retryCount` INTEGER,
                |`echo_errorCode` INTEGER,
                |`echo_errorMessage` TEXT,
                |`echo_groupId` TEXT DEFAULT NULL,
                |`echo_groupIndex` INTEGER DEFAULT NULL,
                |`mss_status` INTEGER,
                |`mss_message` TEXT,
                |`mss_error` TEXT,
                |`mss_deliveredToUsers` TEXT,
                |`text_content` TEXT,
                |`text_formattedContent` TEXT DEFAULT NULL,
                |`text_format` TEXT DEFAULT NULL,
                |`text_link_matchedUrl` TEXT,
                |`text_link_url` TEXT,
                |`text_link_title` TEXT,
                |`text_link_description` TEXT,
                |`text_link_width` INTEGER,
                |`text_link_height` INTEGER,
                |`text_link_localThumbnailPath` TEXT,
                |`text_link_localFaviconPath` TEXT,
                |`text_link_brandColor` INTEGER,
                |`text_link_type` TEXT,
                |`image_filename` TEXT,
                |`image_path` TEXT,
                |`image_mimeType` TEXT,
                |`image_width` INTEGER,
                |`image_height` INTEGER,
                |`image_detectedThumbnailWidthHeightRatio` REAL,
                |`image_caption` TEXT,
                |`image_isSticker` INTEGER,
                |`image_isGif` INTEGER DEFAULT NULL,
                |`image_sendCompressed` INTEGER,
                |`image_blurHash` TEXT,
                |`image_size` INTEGER,
                |`image_thumb_path` TEXT,
                |`image_thumb_mimeType` TEXT,
                |`image_thumb_size` INTEGER,
                |`image_thumb_width` INTEGER,
                |`image_thumb_height` INTEGER,
                |`image_thumb_blurHash` TEXT,
                |`video_filename` TEXT,
                |`video_path` TEXT,
                |`video_mimeType` TEXT,
                |`video_size` INTEGER,
                |`video_width` INTEGER,
                |`video_height` INTEGER,
                |`video_detectedThumbnailWidthHeightRatio` REAL,
                |`video_duration` INTEGER,
                |`video_caption` TEXT,
                |`video_isSticker` INTEGER,
                |`video_isGif` INTEGER DEFAULT NULL,
                |`video_sendCompressed` INTEGER,
                |`video_thumb_path` TEXT,
                |`video_thumb_mimeType` TEXT,
                |`video_thumb_size` INTEGER,
                |`video_thumb_width` INTEGER,
                |`video_thumb_height` INTEGER,
                |`video_thumb_blurHash` TEXT,
                |`voice_filename` TEXT,
                |`voice_path` TEXT,
                |`voice_duration` INTEGER,
                |`voice_mimeType` TEXT,
                |`voice_waveformFilePath` TEXT,
                |`voice_caption` TEXT,
                |`audio_filename` TEXT,
                |`audio_path` TEXT,
                |`audio_duration` INTEGER,
                |`audio_mimeType` TEXT,
                |`audio_size` INTEGER,
                |`audio_waveformFilePath` TEXT,
                |`audio_caption` TEXT,
                |`file_filename` TEXT,
                |`file_path` TEXT,
                |`file_mimeType` TEXT,
                |`file_caption` TEXT,
                |`file_size` INTEGER,
                |`location_body` TEXT,
                |`location_thumb_path` TEXT,
                |`location_thumb_mimeType` TEXT,
                |`location_thumb_size` INTEGER,
                |`location_thumb_width` INTEGER,
                |`location_thumb_height` INTEGER,
                |`location_thumb_blurHash` TEXT,
                |`location_static_latitude` REAL,
                |`location_static_longitude` REAL,
                |`location_static_uncertainty` REAL,
                |`location_static_zoomLevel` INTEGER DEFAULT NULL,
                |`location_static_description` TEXT DEFAULT NULL,
                |`state_content` TEXT,
                |`membership_type` TEXT,
                |`mpmid_partId` INTEGER,
                |`mpmid_startIdx` INTEGER,
                |`mpmid_length` INTEGER,
                |`mpmid_uuid` TEXT,
                |`reaction_description` TEXT,
                |`reaction_targetEventId` TEXT
                |)""".trimMargin()
                )

                // The insert list and the SELECT list are matched by position, so both must keep
                // the same columns in the same order, and a new column means editing both. Because
                // every column is listed, defaults never apply to copied rows: an old row with
                // protocol NULL stays NULL instead of becoming 'imessagego'. A NULL in a NOT NULL
                // column such as shouldHideEdit makes the whole insert fail. Copying id keeps the
                // existing ids, and AUTOINCREMENT then continues above the largest copied id.
                h_2.h(
                    connection,
                    """INSERT INTO `_new_Messages` (
                |`id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,
                |`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,
                |`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,
                |`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,
                |`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,
                |`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,
                |`mentions`,
                |`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,
                |`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,
                |`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,
                |`text_content`,`text_formattedContent`,`text_format`,
                |`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,
                |`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,
                |`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,
                |`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,
                |`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,
                |`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,
                |`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,
                |`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,
                |`video_filename`,`video_path`,`video_mimeType`,`video_size`,
                |`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,
                |`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,
                |`video_sendCompressed`,
                |`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,
                |`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,
                |`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,
                |`voice_waveformFilePath`,`voice_caption`,
                |`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,
                |`audio_size`,`audio_waveformFilePath`,`audio_caption`,
                |`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,
                |`location_body`,
                |`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,
                |`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,
                |`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,
                |`location_static_zoomLevel`,`location_static_description`,
                |`state_content`,`membership_type`,
                |`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,
                |`reaction_description`,`reaction_targetEventId`
                |) SELECT
                |`id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,
                |`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,
                |`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,
                |`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,
                |`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,
                |`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,
                |`mentions`,
                |`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,
                |`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,
                |`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,
                |`text_content`,`text_formattedContent`,`text_format`,
                |`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,
                |`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,
                |`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,
                |`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,
                |`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,
                |`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,
                |`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,
                |`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,
                |`video_filename`,`video_path`,`video_mimeType`,`video_size`,
                |`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,
                |`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,
                |`video_sendCompressed`,
                |`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,
                |`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,
                |`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,
                |`voice_waveformFilePath`,`voice_caption`,
                |`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,
                |`audio_size`,`audio_waveformFilePath`,`audio_caption`,
                |`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,
                |`location_body`,
                |`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,
                |`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,
                |`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,
                |`location_static_zoomLevel`,`location_static_description`,
                |`state_content`,`membership_type`,
                |`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,
                |`reaction_description`,`reaction_targetEventId`
                |FROM `Messages`""".trimMargin()
                )

                // Dropping the old table also drops its indexes, so every index below has to be
                // created on the renamed table.
                h_2.h(connection, "DROP TABLE `Messages`")
                // The rename only works after the drop; in the other order it fails, because a
                // table named Messages still exists.
                h_2.h(connection, "ALTER TABLE `_new_Messages` RENAME TO `Messages`")

                // SQLite treats NULLs as distinct in a unique index. Two rows that match on
                // roomId, originalId and type but both have threadId NULL therefore do not
                // collide.
                h_2.h(
                    connection,
                    "CREATE UNIQUE INDEX IF NOT EXISTS " +
                        "`index_Messages_roomId_originalId_replyThreadRootId_threadId_type` " +
                        "ON `Messages` (`roomId`, `originalId`, `replyThreadRootId`, `threadId`, `type`)"
                )
                // SQLite can use this index for lookups that constrain a leading prefix of its
                // columns, such as roomId alone or roomId with isSentByMe.
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS " +
                        "`index_Messages_roomId_isSentByMe_isDeleted_order_timestamp_originalId` " +
                        "ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `order`, `timestamp`, `originalId`)"
                )
                // This is the previous key with countsAsUnread placed between isDeleted and order.
                // A filter on the first four columns can then still read rows in order, timestamp,
                // originalId sequence.
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS " +
                        "`index_Messages_roomId_isSentByMe_isDeleted_countsAsUnread_order_timestamp_originalId` " +
                        "ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `countsAsUnread`, `order`, `timestamp`, `originalId`)"
                )
                // Because roomId leads, this index can serve lookups by room alone, with rows
                // ordered by order, timestamp and originalId.
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS " +
                        "`index_Messages_roomId_order_timestamp_originalId` " +
                        "ON `Messages` (`roomId`, `order`, `timestamp`, `originalId`)"
                )
                // Pairs roomId with inReplyToId, so a search for replies to a given message within
                // a room can use this index.
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS " +
                        "`index_Messages_roomId_inReplyToId` " +
                        "ON `Messages` (`roomId`, `inReplyToId`)"
                )
                // Creating a unique index fails if the copied rows already hold a duplicate key,
                // and that aborts the migration at this step.
                h_2.h(
                    connection,
                    "CREATE UNIQUE INDEX IF NOT EXISTS " +
                        "`index_Messages_roomId_originalId` " +
                        "ON `Messages` (`roomId`, `originalId`)"
                )
                // This is unique on originalId alone, which is stricter than the (roomId,
                // originalId) index above: the same originalId in two different rooms fails here.
                h_2.h(
                    connection,
                    "CREATE UNIQUE INDEX IF NOT EXISTS " +
                        "`index_Messages_originalId` " +
                        "ON `Messages` (`originalId`)"
                )
                // A plain index, so repeated and NULL threadId values are allowed.
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS " +
                        "`index_Messages_threadId` " +
                        "ON `Messages` (`threadId`)"
                )
                // Like the two indexes below it, this is a non-unique single-column index, so
                // repeated or NULL values never make it fail.
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS " +
                        "`index_Messages_echo_echoId` " +
                        "ON `Messages` (`echo_echoId`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS " +
                        "`index_Messages_lastEditionId` " +
                        "ON `Messages` (`lastEditionId`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS " +
                        "`index_Messages_lastDeletionId` " +
                        "ON `Messages` (`lastDeletionId`)"
                )
            }
            // The table is keyed on bridgeId, accountId and deviceId together, so it holds one row
            // per triple. Every column is NOT NULL with no default, so each insert must supply all
            // values.
            2 -> {
                // IF NOT EXISTS leaves an existing table named LocalBridgeState untouched, even if
                // its columns differ from these.
                h_2.h(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `LocalBridgeState` (" +
                        "`bridgeId` TEXT NOT NULL, " +
                        "`accountId` TEXT NOT NULL, " +
                        "`deviceId` TEXT NOT NULL, " +
                        "`deviceState` TEXT NOT NULL, " +
                        "`deviceTimestamp` INTEGER NOT NULL, " +
                        "`accountState` TEXT NOT NULL, " +
                        "`lastUpdated` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`bridgeId`, `accountId`, `deviceId`)" +
                        ")"
                )
            }
            // Adds a nullable flag column, which reads NULL on existing FeatureFlags rows. A
            // second run fails because the column already exists.
            3 -> {
                h_2.h(
                    connection,
                    "ALTER TABLE `FeatureFlags` ADD COLUMN `preferLocalBridgeAddAccount` INTEGER DEFAULT NULL",
                )
            }
            // Follows the same pattern as variant 3, for the labelsV1 flag.
            4 -> {
                h_2.h(
                    connection,
                    "ALTER TABLE `FeatureFlags` ADD COLUMN `labelsV1` INTEGER DEFAULT NULL",
                )
            }
            // The table is keyed on roomId, messageId and imageUrl together. via is the only
            // nullable column, so every other value must be supplied on insert.
            5 -> {
                // IF NOT EXISTS makes a repeat run do nothing, unlike the ALTER TABLE variants,
                // which fail when repeated.
                h_2.h(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `MatrixImagePackReference` (" +
                        "`roomId` TEXT NOT NULL, " +
                        "`messageId` TEXT NOT NULL, " +
                        "`imageUrl` TEXT NOT NULL, " +
                        "`packRoomId` TEXT NOT NULL, " +
                        "`via` TEXT, " +
                        "`stateKey` TEXT NOT NULL, " +
                        "`shortcode` TEXT NOT NULL, " +
                        "PRIMARY KEY(`roomId`, `messageId`, `imageUrl`)" +
                        ")"
                )
            }
            else -> super.migrate(connection)
        }
    }

    /**
     * This overload takes a SqlDatabase. Only variants 6 and 7 act here; variants 0 to 5 go to
     * super.migrate(db) instead of running their statements.
     */
    override fun migrate(db: SqlDatabase) {
        when (variant) {
            6 -> {
                // Both expiry columns default to NULL, so existing messages read NULL for type and
                // timer until they are written.
                db.execSQL(
                    "ALTER TABLE Messages ADD COLUMN expirystate_type TEXT DEFAULT NULL",
                )
                db.execSQL(
                    "ALTER TABLE Messages ADD COLUMN expirystate_timer INTEGER DEFAULT NULL",
                )
            }
            // Adds two nullable text columns, which read NULL on existing rows. A second run
            // fails, because SQLite rejects a duplicate column name.
            7 -> {
                db.execSQL(
                    "ALTER TABLE Messages ADD COLUMN contentsource_body TEXT DEFAULT NULL",
                )
                db.execSQL(
                    "ALTER TABLE Messages ADD COLUMN contentsource_rawInfoJson TEXT DEFAULT NULL",
                )
            }
            else -> super.migrate(db)
        }
    }
}
