/*
 * Bundles several separate schema steps into one migration class, where the version value fixed at
 * construction picks the step that runs. The connection overload covers versions 0 to 4. Those
 * steps add defaulted or nullable columns to Drafts, ChatPreview, room_features and FeatureFlags,
 * rebuild Messages by copy and swap, and create room_features with three child tables. The
 * SqlDatabase overload covers only version 5, which recreates and refills the Sender full-text
 * table. A version that one overload does not handle is passed to BaseMigration's implementation
 * of that same overload, so the work done depends on both version and which overload the caller
 * invokes.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import app.room.validation.BaseMigration
import androidx.sqlite.SQLiteConnection
import sqlitedb.SqlDatabase

/**
 * startVersion and endVersion go straight to BaseMigration. version is separate from them and only
 * chooses the branch, so two instances with the same range can run different steps.
 */
class VersionedMigration(
    startVersion: Int,
    endVersion: Int,
    val version: Int,
) : BaseMigration(startVersion, endVersion) {
    /**
     * Only version 5 is handled here. Its four statements run in order, and each relies on the one
     * before it.
     */
    override fun migrate(db: SqlDatabase) {
        when (version) {
            5 -> {
                // Dropping first means the IF NOT EXISTS create below builds the table from the
                // new definition instead of finding an older Sender_FTS and keeping it.
                db.execSQL(
                    "DROP TABLE IF EXISTS Sender_FTS"
                )
                // Creates an FTS4 external-content table over Sender, so the index keeps no copy
                // of the rows. The notindexed options leave displayName as the only column
                // tokenized, using unicode61 rules.
                db.execSQL(
                    "CREATE VIRTUAL TABLE IF NOT EXISTS Sender_FTS USING FTS4(`id` TEXT NOT NULL, `roomOrScopeId` TEXT NOT NULL, `isPerMessageProfile` INTEGER NOT NULL, `displayName` TEXT NOT NULL, tokenize=unicode61, content=`Sender`, notindexed=`id`, notindexed=`roomOrScopeId`, notindexed=`isPerMessageProfile`)"
                )
                // rebuild fills the index from the current Sender rows. Without it the new table
                // starts with an empty index, and searches find none of the existing senders.
                db.execSQL(
                    "INSERT INTO Sender_FTS(Sender_FTS) VALUES('rebuild')"
                )
                // optimize merges the index segments left by the rebuild into one; this changes
                // query cost, not results.
                db.execSQL(
                    "INSERT INTO Sender_FTS(Sender_FTS) VALUES('optimize')"
                )
            }
            else -> super.migrate(db)
        }
    }

    /**
     * Handles versions 0 to 4. Each branch hands its statements, in order, to h_2.h along with the
     * same connection.
     */
    override fun migrate(connection: SQLiteConnection) {
        when (version) {
            // Existing drafts read NULL in replyToThreadBottom. Unlike the CREATE IF NOT EXISTS
            // statements, SQLite's ADD COLUMN has no guard, so repeating this on the same database
            // fails with a duplicate column error.
            0 -> {
                h_2.h(
                    connection,
                    "ALTER TABLE `Drafts` ADD COLUMN `replyToThreadBottom` INTEGER DEFAULT NULL"
                )
            }

            // Rebuilds Messages by copy and swap: create the new shape under a temporary name,
            // copy the rows, drop the old table, rename, then recreate the indexes, which SQLite
            // drops together with the old table.
            1 -> {
                // SQLite cannot change an existing column's definition in place, so the whole
                // table, including the AUTOINCREMENT id and column defaults, is declared anew
                // here.
                h_2.h(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `_new_Messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` TEXT NOT NULL, `originalId` TEXT NOT NULL, `senderContactId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `lastEditionId` TEXT, `isDetached` INTEGER NOT NULL, `lastEditionTimestamp` INTEGER, `lastEditionOrder` INTEGER, `isDeleted` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `inReplyToId` TEXT, `isReplyThreadFallback` INTEGER, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `isSentByMe` INTEGER NOT NULL, `threadId` TEXT DEFAULT NULL, `replyCount` INTEGER DEFAULT NULL, `replyThreadRootId` TEXT, `protocol` TEXT DEFAULT 'imessagego', `shouldNotify` INTEGER DEFAULT NULL, `shouldPreview` INTEGER DEFAULT NULL, `countsAsUnread` INTEGER DEFAULT NULL, `lastDeletionId` TEXT DEFAULT NULL, `editedType` TEXT DEFAULT NULL, `mentions` TEXT DEFAULT NULL, `echo_echoId` TEXT, `echo_state` TEXT, `echo_canAutoRetry` INTEGER, `echo_isRetryScheduled` INTEGER, `echo_retryCount` INTEGER, `echo_errorCode` INTEGER, `echo_errorMessage` TEXT, `echo_groupId` TEXT DEFAULT NULL, `echo_groupIndex` INTEGER DEFAULT NULL, `mss_status` INTEGER, `mss_message` TEXT, `mss_error` TEXT, `mss_deliveredToUsers` TEXT, `text_content` TEXT, `text_formattedContent` TEXT DEFAULT NULL, `text_format` TEXT DEFAULT NULL, `text_link_matchedUrl` TEXT, `text_link_url` TEXT, `text_link_title` TEXT, `text_link_description` TEXT, `text_link_width` INTEGER, `text_link_height` INTEGER, `text_link_localThumbnailPath` TEXT, `text_link_localFaviconPath` TEXT, `text_link_brandColor` INTEGER, `text_link_type` TEXT, `image_filename` TEXT, `image_path` TEXT, `image_mimeType` TEXT, `image_width` INTEGER, `image_height` INTEGER, `image_detectedThumbnailWidthHeightRatio` REAL, `image_caption` TEXT, `image_isSticker` INTEGER, `image_isGif` INTEGER DEFAULT NULL, `image_sendCompressed` INTEGER, `image_blurHash` TEXT, `image_size` INTEGER, `image_thumb_path` TEXT, `image_thumb_mimeType` TEXT, `image_thumb_size` INTEGER, `image_thumb_width` INTEGER, `image_thumb_height` INTEGER, `image_thumb_blurHash` TEXT, `video_filename` TEXT, `video_path` TEXT, `video_mimeType` TEXT, `video_size` INTEGER, `video_width` INTEGER, `video_height` INTEGER, `video_detectedThumbnailWidthHeightRatio` REAL, `video_duration` INTEGER, `video_caption` TEXT, `video_isSticker` INTEGER, `video_isGif` INTEGER DEFAULT NULL, `video_sendCompressed` INTEGER, `video_thumb_path` TEXT, `video_thumb_mimeType` TEXT, `video_thumb_size` INTEGER, `video_thumb_width` INTEGER, `video_thumb_height` INTEGER, `video_thumb_blurHash` TEXT, `voice_filename` TEXT, `voice_path` TEXT, `voice_duration` INTEGER, `voice_mimeType` TEXT, `voice_waveformFilePath` TEXT, `voice_caption` TEXT, `audio_filename` TEXT, `audio_path` TEXT, `audio_duration` INTEGER, `audio_mimeType` TEXT, `audio_size` INTEGER, `audio_waveformFilePath` TEXT, `audio_caption` TEXT, `file_filename` TEXT, `file_path` TEXT, `file_mimeType` TEXT, `file_caption` TEXT, `file_size` INTEGER, `location_body` TEXT, `location_thumb_path` TEXT, `location_thumb_mimeType` TEXT, `location_thumb_size` INTEGER, `location_thumb_width` INTEGER, `location_thumb_height` INTEGER, `location_thumb_blurHash` TEXT, `location_static_latitude` REAL, `location_static_longitude` REAL, `location_static_uncertainty` REAL, `state_content` TEXT, `membership_type` TEXT, `mpmid_partId` INTEGER, `mpmid_startIdx` INTEGER, `mpmid_length` INTEGER, `mpmid_uuid` TEXT, `reaction_description` TEXT, `reaction_targetEventId` TEXT)"
                )
                // The two column lists pair up by position, so a column added to the CREATE must
                // appear at the same place in both lists. ids are copied explicitly, so existing
                // rows keep their ids. Any column of the old Messages missing from these lists is
                // lost at the drop below.
                h_2.h(
                    connection,
                    "INSERT INTO `_new_Messages` (`id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,`isEdited`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveformFilePath`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveformFilePath`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`state_content`,`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId`) SELECT `id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,`isEdited`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveformFilePath`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveformFilePath`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`state_content`,`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId` FROM `Messages`"
                )
                // Runs only after the copy returns, so a copy that throws leaves every row still
                // in Messages.
                h_2.h(
                    connection,
                    "DROP TABLE `Messages`"
                )
                h_2.h(
                    connection,
                    "ALTER TABLE `_new_Messages` RENAME TO `Messages`"
                )
                // SQLite treats NULLs as distinct in unique indexes. Two rows with equal roomId,
                // originalId and type but NULL threadId do not collide here, while duplicates on
                // fully non-null keys make this statement fail on the copied data.
                h_2.h(
                    connection,
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId_replyThreadRootId_threadId_type` ON `Messages` (`roomId`, `originalId`, `replyThreadRootId`, `threadId`, `type`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_isSentByMe_isDeleted_order_timestamp_originalId` ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `order`, `timestamp`, `originalId`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_order_timestamp_originalId` ON `Messages` (`roomId`, `order`, `timestamp`, `originalId`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_inReplyToId` ON `Messages` (`roomId`, `inReplyToId`)"
                )
                h_2.h(
                    connection,
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId` ON `Messages` (`roomId`, `originalId`)"
                )
                // originalId must be unique across all rooms. For example, the same originalId in
                // two different rooms passes the roomId pair index above but makes this statement
                // fail.
                h_2.h(
                    connection,
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_originalId` ON `Messages` (`originalId`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_Messages_threadId` ON `Messages` (`threadId`)"
                )
                h_2.h(
                    connection,
                    "CREATE INDEX IF NOT EXISTS `index_Messages_echo_echoId` ON `Messages` (`echo_echoId`)"
                )
            }

            // Adds per-room feature data: Rooms gains featuresId, room_features holds one row per
            // text id, and three child tables hold lists tied to it through roomFeatureId.
            2 -> {
                // Existing rooms read NULL. The column is plain TEXT with no foreign key clause,
                // so its values are not checked against room_features.
                h_2.h(
                    connection,
                    "ALTER TABLE `Rooms` ADD COLUMN `featuresId` TEXT DEFAULT NULL"
                )
                h_2.h(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `room_features` (`id` TEXT NOT NULL, `max_text_length` INTEGER, `location_message` TEXT, `poll` TEXT, `thread` TEXT, `reply` TEXT, `edit` TEXT, `edit_max_count` INTEGER, `edit_max_age` INTEGER, `delete` TEXT, `delete_max_age` INTEGER, `delete_for_me` INTEGER, `reaction` TEXT, `reaction_count` INTEGER, `custom_emoji_reactions` INTEGER, `no_read_receipts` INTEGER, `archive` INTEGER, `mark_as_unread` INTEGER, `delete_chat` INTEGER, PRIMARY KEY(`id`))"
                )
                // ON DELETE CASCADE removes a feature set's reactions along with its room_features
                // row when foreign-key enforcement is on for the connection.
                h_2.h(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `room_allowed_reactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomFeatureId` TEXT NOT NULL, `reaction` TEXT NOT NULL, FOREIGN KEY(`roomFeatureId`) REFERENCES `room_features`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                // Each row pairs one formatting feature with a support level. No unique constraint
                // covers roomFeatureId and feature, so the same pair can appear more than once.
                h_2.h(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `room_formatting_features` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomFeatureId` TEXT NOT NULL, `feature` TEXT NOT NULL, `supportLevel` TEXT NOT NULL, FOREIGN KEY(`roomFeatureId`) REFERENCES `room_features`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                // Holds one row per message type and MIME type with optional limits. Every limit
                // column is nullable, so a row may leave any of them unset.
                h_2.h(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `room_file_features` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomFeatureId` TEXT NOT NULL, `msgType` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `supportLevel` TEXT NOT NULL, `caption` TEXT, `max_caption_length` INTEGER, `max_size` INTEGER, `max_width` INTEGER, `max_height` INTEGER, `max_duration` INTEGER, `view_once` INTEGER, FOREIGN KEY(`roomFeatureId`) REFERENCES `room_features`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
            }

            3 -> {
                // SQLite requires a non-null default when an added column is NOT NULL. Existing
                // previews get 0 here, while currentReminder below starts as NULL.
                h_2.h(
                    connection,
                    "ALTER TABLE `ChatPreview` ADD COLUMN `lastReminder` INTEGER NOT NULL DEFAULT 0"
                )
                h_2.h(
                    connection,
                    "ALTER TABLE `ChatPreview` ADD COLUMN `currentReminder` INTEGER DEFAULT NULL"
                )
            }

            4 -> {
                // room_features is created by the version 2 branch, and this ALTER fails on a
                // database that lacks that table.
                h_2.h(
                    connection,
                    "ALTER TABLE `room_features` ADD COLUMN `delete_chat_for_everyone` INTEGER DEFAULT NULL"
                )
                // NOT NULL with DEFAULT 0 sets enableDeleteChats to 0 on every existing
                // FeatureFlags row.
                h_2.h(
                    connection,
                    "ALTER TABLE `FeatureFlags` ADD COLUMN `enableDeleteChats` INTEGER NOT NULL DEFAULT 0"
                )
            }

            else -> {
                // Any version outside 0 to 4 falls through here, including 5, whose work sits in
                // the SqlDatabase overload.
                super.migrate(connection)
            }
        }
    }
}
