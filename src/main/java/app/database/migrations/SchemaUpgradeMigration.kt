/*
 * Groups four schema changes into one Migration class and picks which one to run from variant. The
 * caller supplies the version numbers. Two of the changes rebuild a table: they create a `_new_`
 * table with the target columns, copy rows across, drop the old table, rename the copy and then
 * recreate indexes, since dropping a table also drops its indexes. The other two add a single
 * column in place with ALTER TABLE. Each step passes its SQL strings to h_2.h with the same
 * connection, in the order written.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import room.Migration
import androidx.sqlite.SQLiteConnection

/**
 * startVersion and endVersion are not tied to variant here, so the caller must pair each variant
 * with the versions its change belongs to.
 */
class SchemaUpgradeMigration(
    startVersion: Int,
    endVersion: Int,
    val variant: Int
) : Migration(startVersion, endVersion) {

    /**
     * Branches are tested in the order 0, 2, 1. Any other value, such as 3 or -1, falls through to
     * migrateSpaceLabel.
     */
    override fun migrate(connection: SQLiteConnection) = when (variant) {
        0 -> migrateMessages(connection)
        2 -> migrateFeatureFlags(connection)
        1 -> migrateBridgeLocalAction(connection)
        else -> migrateSpaceLabel(connection)
    }

    /**
     * Rebuilds Messages with the column set below and recreates all of its indexes. Neither the
     * drop nor the rename may run before the copy has finished.
     */
    private fun migrateMessages(connection: SQLiteConnection) {
        // id is declared an AUTOINCREMENT primary key. Copying explicit id values keeps each row's
        // id, and SQLite records the largest inserted id, so rows added later continue above it.
        // `order` is quoted because ORDER is an SQL keyword.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `_new_Messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` TEXT NOT NULL, `originalId` TEXT NOT NULL, `senderContactId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `shouldHideEdit` INTEGER NOT NULL DEFAULT 0, `lastEditionId` TEXT, `isDetached` INTEGER NOT NULL, `lastEditionTimestamp` INTEGER, `lastEditionOrder` INTEGER, `isDeleted` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `inReplyToId` TEXT, `isReplyThreadFallback` INTEGER, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `isSentByMe` INTEGER NOT NULL, `threadId` TEXT DEFAULT NULL, `replyCount` INTEGER DEFAULT NULL, `replyThreadRootId` TEXT, `protocol` TEXT DEFAULT 'imessagego', `shouldNotify` INTEGER DEFAULT NULL, `shouldPreview` INTEGER DEFAULT NULL, `countsAsUnread` INTEGER DEFAULT NULL, `lastDeletionId` TEXT DEFAULT NULL, `editedType` TEXT DEFAULT NULL, `mentions` TEXT DEFAULT NULL, `echo_echoId` TEXT, `echo_state` TEXT, `echo_canAutoRetry` INTEGER, `echo_isRetryScheduled` INTEGER, `echo_retryCount` INTEGER, `echo_errorCode` INTEGER, `echo_errorMessage` TEXT, `echo_groupId` TEXT DEFAULT NULL, `echo_groupIndex` INTEGER DEFAULT NULL, `mss_status` INTEGER, `mss_message` TEXT, `mss_error` TEXT, `mss_deliveredToUsers` TEXT, `text_content` TEXT, `text_formattedContent` TEXT DEFAULT NULL, `text_format` TEXT DEFAULT NULL, `text_link_matchedUrl` TEXT, `text_link_url` TEXT, `text_link_title` TEXT, `text_link_description` TEXT, `text_link_width` INTEGER, `text_link_height` INTEGER, `text_link_localThumbnailPath` TEXT, `text_link_localFaviconPath` TEXT, `text_link_brandColor` INTEGER, `text_link_type` TEXT, `image_filename` TEXT, `image_path` TEXT, `image_mimeType` TEXT, `image_width` INTEGER, `image_height` INTEGER, `image_detectedThumbnailWidthHeightRatio` REAL, `image_caption` TEXT, `image_isSticker` INTEGER, `image_isGif` INTEGER DEFAULT NULL, `image_sendCompressed` INTEGER, `image_blurHash` TEXT, `image_size` INTEGER, `image_thumb_path` TEXT, `image_thumb_mimeType` TEXT, `image_thumb_size` INTEGER, `image_thumb_width` INTEGER, `image_thumb_height` INTEGER, `image_thumb_blurHash` TEXT, `video_filename` TEXT, `video_path` TEXT, `video_mimeType` TEXT, `video_size` INTEGER, `video_width` INTEGER, `video_height` INTEGER, `video_detectedThumbnailWidthHeightRatio` REAL, `video_duration` INTEGER, `video_caption` TEXT, `video_isSticker` INTEGER, `video_isGif` INTEGER DEFAULT NULL, `video_sendCompressed` INTEGER, `video_thumb_path` TEXT, `video_thumb_mimeType` TEXT, `video_thumb_size` INTEGER, `video_thumb_width` INTEGER, `video_thumb_height` INTEGER, `video_thumb_blurHash` TEXT, `voice_filename` TEXT, `voice_path` TEXT, `voice_duration` INTEGER, `voice_mimeType` TEXT, `voice_waveformFilePath` TEXT, `voice_caption` TEXT, `audio_filename` TEXT, `audio_path` TEXT, `audio_duration` INTEGER, `audio_mimeType` TEXT, `audio_size` INTEGER, `audio_waveformFilePath` TEXT, `audio_caption` TEXT, `file_filename` TEXT, `file_path` TEXT, `file_mimeType` TEXT, `file_caption` TEXT, `file_size` INTEGER, `location_body` TEXT, `location_thumb_path` TEXT, `location_thumb_mimeType` TEXT, `location_thumb_size` INTEGER, `location_thumb_width` INTEGER, `location_thumb_height` INTEGER, `location_thumb_blurHash` TEXT, `location_static_latitude` REAL, `location_static_longitude` REAL, `location_static_uncertainty` REAL, `location_static_zoomLevel` INTEGER DEFAULT NULL, `location_static_description` TEXT DEFAULT NULL, `state_content` TEXT, `membership_type` TEXT, `mpmid_partId` INTEGER, `mpmid_startIdx` INTEGER, `mpmid_length` INTEGER, `mpmid_uuid` TEXT, `reaction_description` TEXT, `reaction_targetEventId` TEXT)")
        // The INSERT names its target columns and the SELECT names the same columns in the same
        // order. A column missing from the old Messages table makes the whole statement fail. A
        // column added only to the new table must appear in both lists, or else be left out of
        // both and rely on its DEFAULT.
        h_2.h(connection, "INSERT INTO `_new_Messages` (`id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveformFilePath`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveformFilePath`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`location_static_zoomLevel`,`location_static_description`,`state_content`,`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId`) SELECT `id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveformFilePath`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveformFilePath`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`location_static_zoomLevel`,`location_static_description`,`state_content`,`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId` FROM `Messages`")
        // Dropping Messages also drops every index on it, which is why each index is created again
        // below.
        h_2.h(connection, "DROP TABLE `Messages`")
        // After the rename the rebuilt table carries the old name, so the index statements refer
        // to Messages and not to _new_Messages.
        h_2.h(connection, "ALTER TABLE `_new_Messages` RENAME TO `Messages`")
        // Creating a unique index fails if the copied rows already hold a duplicate key, and that
        // aborts this step. In this four-column key, SQLite treats NULLs as distinct, so rows with
        // a NULL replyThreadRootId never collide on it.
        h_2.h(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId_replyThreadRootId_type` ON `Messages` (`roomId`, `originalId`, `replyThreadRootId`, `type`)")
        // The next two indexes share a roomId, isSentByMe, isDeleted prefix and differ only in
        // whether countsAsUnread sits before order, timestamp and originalId.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_isSentByMe_isDeleted_order_timestamp_originalId` ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `order`, `timestamp`, `originalId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_isSentByMe_isDeleted_countsAsUnread_order_timestamp_originalId` ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `countsAsUnread`, `order`, `timestamp`, `originalId`)")
        // The same ordering columns without the sender and deletion filters, for lookups by room
        // alone.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_order_timestamp_originalId` ON `Messages` (`roomId`, `order`, `timestamp`, `originalId`)")
        // Pairs roomId with inReplyToId for finding replies within a room. It is not unique, so
        // many rows may share a parent.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_inReplyToId` ON `Messages` (`roomId`, `inReplyToId`)")
        // Unique on roomId and originalId. Because the next index makes originalId unique on its
        // own, any row that breaks this one also breaks that one.
        h_2.h(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId` ON `Messages` (`roomId`, `originalId`)")
        // originalId alone must be unique, so two rooms can never hold rows with the same
        // originalId.
        h_2.h(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_originalId` ON `Messages` (`originalId`)")
        // This index and the three after it each cover a single column. None of them is unique, so
        // repeated and NULL values are allowed.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_echo_echoId` ON `Messages` (`echo_echoId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_replyThreadRootId` ON `Messages` (`replyThreadRootId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_lastEditionId` ON `Messages` (`lastEditionId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_lastDeletionId` ON `Messages` (`lastDeletionId`)")
    }

    /**
     * Adds userAction in place, and existing rows read NULL for it. The statement fails if
     * BridgeRemoteState does not exist when this step runs.
     */
    private fun migrateBridgeLocalAction(connection: SQLiteConnection) {
        h_2.h(connection, "ALTER TABLE `BridgeRemoteState` ADD COLUMN `userAction` TEXT DEFAULT NULL")
    }

    /**
     * ADD COLUMN accepts NOT NULL here only because DEFAULT 0 supplies a value for every existing
     * row. Without a non-null default, SQLite rejects the statement.
     */
    private fun migrateFeatureFlags(connection: SQLiteConnection) {
        h_2.h(connection, "ALTER TABLE `FeatureFlags` ADD COLUMN `enableDisappearingMessageTimerConfig` INTEGER NOT NULL DEFAULT 0")
    }

    /**
     * Rebuilds SpaceLabel to add echoId. The copy leaves echoId out of its column lists, so every
     * copied row takes its DEFAULT NULL.
     */
    private fun migrateSpaceLabel(connection: SQLiteConnection) {
        // roomId stays the primary key, so duplicate roomId values in the old table would make the
        // copy fail. localEchoFlags and isDeleted keep NOT NULL with DEFAULT 0.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `_new_SpaceLabel` (`roomId` TEXT NOT NULL, `name` TEXT, `labelIconId` TEXT, `labelColorIndex` INTEGER, `isMuted` INTEGER NOT NULL, `inboxVisibility` TEXT, `labelV1Id` TEXT, `localEchoFlags` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER NOT NULL DEFAULT 0, `echoId` TEXT DEFAULT NULL, PRIMARY KEY(`roomId`))")
        // The nine copied columns are named on both sides, so their order in the old table does
        // not matter. Each of them must exist in the old table.
        h_2.h(connection, "INSERT INTO `_new_SpaceLabel` (`roomId`,`name`,`labelIconId`,`labelColorIndex`,`isMuted`,`inboxVisibility`,`labelV1Id`,`localEchoFlags`,`isDeleted`) SELECT `roomId`,`name`,`labelIconId`,`labelColorIndex`,`isMuted`,`inboxVisibility`,`labelV1Id`,`localEchoFlags`,`isDeleted` FROM `SpaceLabel`")
        // The drop comes before the rename because the name SpaceLabel stays taken until the old
        // table is gone. The drop also removes the old table's indexes.
        h_2.h(connection, "DROP TABLE `SpaceLabel`")
        h_2.h(connection, "ALTER TABLE `_new_SpaceLabel` RENAME TO `SpaceLabel`")
        // Indexes are recreated on the renamed table. The echoId index covers the column this
        // rebuild adds.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_SpaceLabel_localEchoFlags` ON `SpaceLabel` (`localEchoFlags`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_SpaceLabel_echoId` ON `SpaceLabel` (`echoId`)")
    }
}
