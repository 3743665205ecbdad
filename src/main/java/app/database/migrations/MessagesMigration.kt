/*
 * Bundles three schema steps in one migration class, chosen by variant: 0 rebuilds
 * AttachmentDownload and drops ThumbnailDownload, 1 adds waveform columns and rebuilds Messages
 * with its indexes, and 2 drops six tables. The constructor derives both the version pair and the
 * post-migration callback from the same variant. migrateConnection passes each SQL statement with
 * the connection to h_2.h, then calls onPostMigrate on that callback. Each branch of
 * migrateConnection casts callback to the type the constructor chose for that variant, so the two
 * when blocks must stay in step. Within a branch the statements run in the order written, and
 * later ones depend on earlier ones.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import app.media.util.AppHelpers
import app.room.validation.ConnectionValidator
import app.room.validation.SchemaMigration
import logging.Logger2
import androidx.sqlite.SQLiteConnection

// variant picks the version step: 1 = 177 -> 178, 2 = 250 -> 251, otherwise 129 -> 130
@Suppress("ClassName")
class MessagesMigration(
    val variant: Int
) : SchemaMigration(
    startVersion = when (variant) {
        /**
         * Variant 0 falls to else here and migrates 129 to 130, while migrateConnection matches 0
         * explicitly; variant 2 is the one that reaches its else branch. For example,
         * MessagesMigration(2) reports 250 to 251 and drops the six tables.
         */
        1 -> 177
        2 -> 250
        else -> 129
    },
    endVersion = when (variant) {
        1 -> 178
        2 -> 251
        else -> 130
    }
) {
    // Chosen once at construction, not per run, so for variant 1 the log line below is written
    // when the migration object is built, even if migrateConnection is never called. It is
    // declared as ConnectionValidator, and the branches cast it back to the concrete type.
    val callback: ConnectionValidator = when (variant) {
        1 -> DropWaveformPathMigration().also {
            val logger = Logger2.logTree
            logger.withTag("DropWaveformPathMigration")
            logger.info("Created waveform migration object")
        }

        // Variant 2 pairs with the table-dropping else branch of migrateConnection, which casts to
        // AppHelpers.
        2 -> AppHelpers()
        else -> EmptyMigrationCallback()
    }

    // Runs only the SQL for variant, then calls the callback's onPostMigrate on the same
    // connection, so the callback sees the finished schema of that branch.
    override fun migrateConnection(connection: SQLiteConnection) {
        when (variant) {
            0 -> {
                // Plain DROP TABLE without IF EXISTS, so ThumbnailDownload must exist at version
                // 129.
                h_2.h(connection, "DROP TABLE `ThumbnailDownload`")
                // The column is added here, but the copy below does not name it, so every row ends
                // with isThumbnail 0 from the new table's DEFAULT.
                h_2.h(
                    connection,
                    "ALTER TABLE `AttachmentDownload` ADD COLUMN `isThumbnail` INTEGER NOT NULL DEFAULT 0",
                )
                // SQLite's ALTER TABLE cannot change an existing column's definition, so the table
                // is rebuilt: create _new_AttachmentDownload with the target definition, copy the
                // rows, drop the old table, then rename. uri stays the primary key.
                h_2.h(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `_new_AttachmentDownload` (`uri` TEXT NOT NULL, `localUri` TEXT, `thumbnailUri` TEXT, `cryptoInitVector` TEXT, `cryptoKey` TEXT, `sha256` TEXT, `progress` REAL NOT NULL, `downloaded` INTEGER NOT NULL, `error` INTEGER NOT NULL, `errorReason` TEXT, `errorCount` INTEGER NOT NULL DEFAULT 0, `errorCanRetry` INTEGER, `mimeType` TEXT NOT NULL, `size` INTEGER, `isThumbnail` INTEGER NOT NULL DEFAULT 0, `averageColor` INTEGER, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`uri`))",
                )
                // Copies by column name, not position; isThumbnail is left out and takes DEFAULT
                // 0, and any old column not named here is lost. For example, an old row with
                // errorCount NULL makes the insert fail, because an explicit NULL does not fall
                // back to the DEFAULT of a NOT NULL column.
                h_2.h(
                    connection,
                    "INSERT INTO `_new_AttachmentDownload` (`uri`,`localUri`,`thumbnailUri`,`cryptoInitVector`,`cryptoKey`,`sha256`,`progress`,`downloaded`,`error`,`errorReason`,`errorCount`,`errorCanRetry`,`mimeType`,`size`,`averageColor`,`width`,`height`) SELECT `uri`,`localUri`,`thumbnailUri`,`cryptoInitVector`,`cryptoKey`,`sha256`,`progress`,`downloaded`,`error`,`errorReason`,`errorCount`,`errorCanRetry`,`mimeType`,`size`,`averageColor`,`width`,`height` FROM `AttachmentDownload`",
                )
                // Dropping only after the copy keeps the data; dropping also removes the old
                // table's indexes and triggers.
                h_2.h(connection, "DROP TABLE `AttachmentDownload`")
                // Must follow the drop, since the name AttachmentDownload is taken until then.
                h_2.h(connection, "ALTER TABLE `_new_AttachmentDownload` RENAME TO `AttachmentDownload`")
                // A bare cast statement: it smart-casts the stable val callback for the next call
                // and throws ClassCastException if the constructor chose another type for this
                // variant.
                callback as EmptyMigrationCallback
                callback.onPostMigrate(connection)
            }

            1 -> {
                // Both waveform columns are added to the old Messages first; the copy below does
                // not name them, so they are NULL in every rebuilt row, the same as their DEFAULT
                // NULL.
                h_2.h(
                    connection,
                    "ALTER TABLE `Messages` ADD COLUMN `voice_waveform` TEXT DEFAULT NULL",
                )

                h_2.h(
                    connection,
                    "ALTER TABLE `Messages` ADD COLUMN `audio_waveform` TEXT DEFAULT NULL",
                )

                // Drafts is changed in place and is not rebuilt.
                h_2.h(
                    connection,
                    "ALTER TABLE `Drafts` ADD COLUMN `audioWaveform` TEXT DEFAULT NULL",
                )

                // Target definition for Messages, built under a temporary name because columns
                // cannot be redefined in place; it keeps id as AUTOINCREMENT and holds
                // voice_waveform and audio_waveform as nullable TEXT.
                h_2.h(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `_new_Messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` TEXT NOT NULL, `originalId` TEXT NOT NULL, `senderContactId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `shouldHideEdit` INTEGER NOT NULL DEFAULT 0, `lastEditionId` TEXT, `isDetached` INTEGER NOT NULL, `lastEditionTimestamp` INTEGER, `lastEditionOrder` INTEGER, `isDeleted` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `inReplyToId` TEXT, `isReplyThreadFallback` INTEGER, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `isSentByMe` INTEGER NOT NULL, `threadId` TEXT DEFAULT NULL, `replyCount` INTEGER DEFAULT NULL, `replyThreadRootId` TEXT, `protocol` TEXT DEFAULT 'imessagego', `shouldNotify` INTEGER DEFAULT NULL, `shouldPreview` INTEGER DEFAULT NULL, `countsAsUnread` INTEGER DEFAULT NULL, `lastDeletionId` TEXT DEFAULT NULL, `editedType` TEXT DEFAULT NULL, `mentions` TEXT DEFAULT NULL, `echo_echoId` TEXT, `echo_state` TEXT, `echo_canAutoRetry` INTEGER, `echo_isRetryScheduled` INTEGER, `echo_retryCount` INTEGER, `echo_errorCode` INTEGER, `echo_errorMessage` TEXT, `echo_groupId` TEXT DEFAULT NULL, `echo_groupIndex` INTEGER DEFAULT NULL, `mss_status` INTEGER, `mss_message` TEXT, `mss_error` TEXT, `mss_deliveredToUsers` TEXT, `text_content` TEXT, `text_formattedContent` TEXT DEFAULT NULL, `text_format` TEXT DEFAULT NULL, `text_link_matchedUrl` TEXT, `text_link_url` TEXT, `text_link_title` TEXT, `text_link_description` TEXT, `text_link_width` INTEGER, `text_link_height` INTEGER, `text_link_localThumbnailPath` TEXT, `text_link_localFaviconPath` TEXT, `text_link_brandColor` INTEGER, `text_link_type` TEXT, `image_filename` TEXT, `image_path` TEXT, `image_mimeType` TEXT, `image_width` INTEGER, `image_height` INTEGER, `image_detectedThumbnailWidthHeightRatio` REAL, `image_caption` TEXT, `image_isSticker` INTEGER, `image_isGif` INTEGER DEFAULT NULL, `image_sendCompressed` INTEGER, `image_blurHash` TEXT, `image_size` INTEGER, `image_thumb_path` TEXT, `image_thumb_mimeType` TEXT, `image_thumb_size` INTEGER, `image_thumb_width` INTEGER, `image_thumb_height` INTEGER, `image_thumb_blurHash` TEXT, `video_filename` TEXT, `video_path` TEXT, `video_mimeType` TEXT, `video_size` INTEGER, `video_width` INTEGER, `video_height` INTEGER, `video_detectedThumbnailWidthHeightRatio` REAL, `video_duration` INTEGER, `video_caption` TEXT, `video_isSticker` INTEGER, `video_isGif` INTEGER DEFAULT NULL, `video_sendCompressed` INTEGER, `video_blurHash` TEXT, `video_thumb_path` TEXT, `video_thumb_mimeType` TEXT, `video_thumb_size` INTEGER, `video_thumb_width` INTEGER, `video_thumb_height` INTEGER, `video_thumb_blurHash` TEXT, `voice_filename` TEXT, `voice_path` TEXT, `voice_duration` INTEGER, `voice_mimeType` TEXT, `voice_waveform` TEXT, `voice_caption` TEXT, `audio_filename` TEXT, `audio_path` TEXT, `audio_duration` INTEGER, `audio_mimeType` TEXT, `audio_size` INTEGER, `audio_waveform` TEXT, `audio_caption` TEXT, `file_filename` TEXT, `file_path` TEXT, `file_mimeType` TEXT, `file_caption` TEXT, `file_size` INTEGER, `location_body` TEXT, `location_thumb_path` TEXT, `location_thumb_mimeType` TEXT, `location_thumb_size` INTEGER, `location_thumb_width` INTEGER, `location_thumb_height` INTEGER, `location_thumb_blurHash` TEXT, `location_static_latitude` REAL, `location_static_longitude` REAL, `location_static_uncertainty` REAL, `location_static_zoomLevel` INTEGER DEFAULT NULL, `location_static_description` TEXT DEFAULT NULL, `state_content` TEXT, `membership_type` TEXT, `mpmid_partId` INTEGER, `mpmid_startIdx` INTEGER, `mpmid_length` INTEGER, `mpmid_uuid` TEXT, `reaction_description` TEXT, `reaction_targetEventId` TEXT)",
                )

                // Copies each named column by name and keeps every message's id, so references by
                // id still match. Old columns not listed here do not survive, and each listed
                // column must exist in the old table or the statement fails. Inserting explicit
                // ids into an AUTOINCREMENT table raises its sequence to the largest copied id, so
                // new rows continue after it.
                h_2.h(
                    connection,
                    "INSERT INTO `_new_Messages` (`id`,`roomId`,`originalId`,`senderContactId`,"
                            + "`timestamp`,`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,"
                            + "`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,"
                            + "`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,"
                            + "`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,"
                            + "`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,"
                            + "`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,"
                            + "`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,"
                            + "`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,"
                            + "`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,"
                            + "`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,"
                            + "`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,"
                            + "`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,"
                            + "`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,"
                            + "`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,"
                            + "`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,"
                            + "`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,"
                            + "`video_filename`,`video_path`,`video_mimeType`,`video_size`,"
                            + "`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,"
                            + "`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,"
                            + "`video_blurHash`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,"
                            + "`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,"
                            + "`voice_path`,`voice_duration`,`voice_mimeType`,`voice_caption`,"
                            + "`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,"
                            + "`audio_size`,`audio_caption`,`file_filename`,`file_path`,"
                            + "`file_mimeType`,`file_caption`,`file_size`,`location_body`,"
                            + "`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,"
                            + "`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,"
                            + "`location_static_uncertainty`,`location_static_zoomLevel`,`location_static_description`,`state_content`,"
                            + "`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,"
                            + "`mpmid_uuid`,`reaction_description`,`reaction_targetEventId`) "
                            + "SELECT `id`,`roomId`,`originalId`,`senderContactId`,"
                            + "`timestamp`,`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,"
                            + "`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,"
                            + "`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,"
                            + "`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,"
                            + "`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,"
                            + "`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,"
                            + "`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,"
                            + "`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,"
                            + "`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,"
                            + "`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,"
                            + "`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,"
                            + "`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,"
                            + "`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,"
                            + "`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,"
                            + "`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,"
                            + "`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,"
                            + "`video_filename`,`video_path`,`video_mimeType`,`video_size`,"
                            + "`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,"
                            + "`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,"
                            + "`video_blurHash`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,"
                            + "`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,"
                            + "`voice_path`,`voice_duration`,`voice_mimeType`,`voice_caption`,"
                            + "`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,"
                            + "`audio_size`,`audio_caption`,`file_filename`,`file_path`,"
                            + "`file_mimeType`,`file_caption`,`file_size`,`location_body`,"
                            + "`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,"
                            + "`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,"
                            + "`location_static_uncertainty`,`location_static_zoomLevel`,`location_static_description`,`state_content`,"
                            + "`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,"
                            + "`mpmid_uuid`,`reaction_description`,`reaction_targetEventId` FROM `Messages`",
                )

                // Dropping Messages also drops all its indexes, which is why each one is recreated
                // after the rename.
                h_2.h(connection, "DROP TABLE `Messages`")

                // Must come after the drop so the name Messages is free.
                h_2.h(connection, "ALTER TABLE `_new_Messages` RENAME TO `Messages`")

                // Creating a unique index fails if existing rows collide. SQLite treats NULLs as
                // distinct here, so two rows with the same roomId, originalId and type but NULL
                // replyThreadRootId do not conflict.
                h_2.h(
                    connection,
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId_replyThreadRootId_type` ON `Messages` (`roomId`, `originalId`, `replyThreadRootId`, `type`)",
                )

                // These composite indexes lead with roomId, so they serve lookups within one room
                // that also filter or sort on the later columns in the listed order.
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_isSentByMe_isDeleted_order_timestamp_originalId` ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `order`, `timestamp`, `originalId`)",
                )

                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_isSentByMe_isDeleted_countsAsUnread_order_timestamp_originalId` ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `countsAsUnread`, `order`, `timestamp`, `originalId`)",
                )

                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_order_timestamp_originalId` ON `Messages` (`roomId`, `order`, `timestamp`, `originalId`)",
                )

                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_inReplyToId` ON `Messages` (`roomId`, `inReplyToId`)",
                )

                // Fails, stopping the migration, if two rows share roomId and originalId; the next
                // index is stricter and requires originalId to be unique across all rooms.
                h_2.h(
                    connection,
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId` ON `Messages` (`roomId`, `originalId`)",
                )

                h_2.h(
                    connection,
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_originalId` ON `Messages` (`originalId`)",
                )

                // The remaining single-column indexes are not unique, so duplicate and NULL values
                // are accepted.
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_Messages_echo_echoId` ON `Messages` (`echo_echoId`)",
                )

                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_Messages_replyThreadRootId` ON `Messages` (`replyThreadRootId`)",
                )

                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_Messages_lastEditionId` ON `Messages` (`lastEditionId`)",
                )

                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_Messages_lastDeletionId` ON `Messages` (`lastDeletionId`)",
                )

                // Same smart-cast pattern; DropWaveformPathMigration's onPostMigrate runs only
                // after Messages and all its indexes are back in place.
                callback as DropWaveformPathMigration
                callback.onPostMigrate(connection)
            }

            else -> {
                // Variant 2 path. No DROP TABLE here uses IF EXISTS, so all six tables must exist
                // at version 250, or the statement for a missing one fails.
                h_2.h(connection, "DROP TABLE `Events`")
                h_2.h(connection, "DROP TABLE `FullyPagedRooms`")
                h_2.h(connection, "DROP TABLE `Media`")
                h_2.h(connection, "DROP TABLE `MediaReference`")
                h_2.h(connection, "DROP TABLE `MediaAvatarReference`")
                h_2.h(connection, "DROP TABLE `RoomKeys`")
                // Requires callback to be AppHelpers, which the constructor chooses only for
                // variant 2.
                callback as AppHelpers
                callback.onPostMigrate(connection)
            }
        }
    }
}
