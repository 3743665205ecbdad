/*
 * Moves the Messages table from schema version 151 to 152 by rebuilding it. A new table with the
 * full column list is created under a temporary name, and every row is copied into it by column
 * name. The old table is then dropped and the new one renamed into its place. Dropping Messages
 * also removes its indexes, so each index is recreated on the renamed table, and only then does
 * the ChatUtils instance receive the connection through applyMessageIndexes. All steps run in this
 * order on one connection, and each statement relies on the table state the previous one leaves.
 */
package app.database.migrations

import androidx.sqlite.execSQL
import app.chat.util.ChatUtils
import app.room.validation.Migration
import androidx.sqlite.SQLiteConnection

/**
 * The two constructor arguments are the start and end schema versions that this step connects.
 */
class MessagesMigration151To152 : Migration(151, 152) {
  @JvmField
  val afterMigrate = ChatUtils()

  /**
   * Executes the statements one after another on the given connection; if one throws, the
   * exception propagates and none of the later statements run.
   */
  override fun migrate(connection: SQLiteConnection) {
    // Builds the target table under a temporary name so the old Messages stays readable for the
    // copy. `order` is quoted because ORDER is an SQL keyword. Column DEFAULTs apply only when an
    // insert omits a column; the copy below names every column, so a NULL in a NOT NULL column
    // such as shouldHideEdit makes the insert fail instead of taking the default 0.
    connection.execSQL(
      "CREATE TABLE IF NOT EXISTS `_new_Messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` TEXT NOT NULL, `originalId` TEXT NOT NULL, `senderContactId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `shouldHideEdit` INTEGER NOT NULL DEFAULT 0, `lastEditionId` TEXT, `isDetached` INTEGER NOT NULL, `lastEditionTimestamp` INTEGER, `lastEditionOrder` INTEGER, `isDeleted` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `inReplyToId` TEXT, `isReplyThreadFallback` INTEGER, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `isSentByMe` INTEGER NOT NULL, `threadId` TEXT DEFAULT NULL, `replyCount` INTEGER DEFAULT NULL, `replyThreadRootId` TEXT, `protocol` TEXT DEFAULT 'imessagego', `shouldNotify` INTEGER DEFAULT NULL, `shouldPreview` INTEGER DEFAULT NULL, `countsAsUnread` INTEGER DEFAULT NULL, `lastDeletionId` TEXT DEFAULT NULL, `editedType` TEXT DEFAULT NULL, `mentions` TEXT DEFAULT NULL, `echo_echoId` TEXT, `echo_state` TEXT, `echo_canAutoRetry` INTEGER, `echo_isRetryScheduled` INTEGER, `echo_retryCount` INTEGER, `echo_errorCode` INTEGER, `echo_errorMessage` TEXT, `echo_groupId` TEXT DEFAULT NULL, `echo_groupIndex` INTEGER DEFAULT NULL, `mss_status` INTEGER, `mss_message` TEXT, `mss_error` TEXT, `mss_deliveredToUsers` TEXT, `text_content` TEXT, `text_formattedContent` TEXT DEFAULT NULL, `text_format` TEXT DEFAULT NULL, `text_link_matchedUrl` TEXT, `text_link_url` TEXT, `text_link_title` TEXT, `text_link_description` TEXT, `text_link_width` INTEGER, `text_link_height` INTEGER, `text_link_localThumbnailPath` TEXT, `text_link_localFaviconPath` TEXT, `text_link_brandColor` INTEGER, `text_link_type` TEXT, `image_filename` TEXT, `image_path` TEXT, `image_mimeType` TEXT, `image_width` INTEGER, `image_height` INTEGER, `image_detectedThumbnailWidthHeightRatio` REAL, `image_caption` TEXT, `image_isSticker` INTEGER, `image_isGif` INTEGER DEFAULT NULL, `image_sendCompressed` INTEGER, `image_blurHash` TEXT, `image_size` INTEGER, `image_thumb_path` TEXT, `image_thumb_mimeType` TEXT, `image_thumb_size` INTEGER, `image_thumb_width` INTEGER, `image_thumb_height` INTEGER, `image_thumb_blurHash` TEXT, `video_filename` TEXT, `video_path` TEXT, `video_mimeType` TEXT, `video_size` INTEGER, `video_width` INTEGER, `video_height` INTEGER, `video_detectedThumbnailWidthHeightRatio` REAL, `video_duration` INTEGER, `video_caption` TEXT, `video_isSticker` INTEGER, `video_isGif` INTEGER DEFAULT NULL, `video_sendCompressed` INTEGER, `video_thumb_path` TEXT, `video_thumb_mimeType` TEXT, `video_thumb_size` INTEGER, `video_thumb_width` INTEGER, `video_thumb_height` INTEGER, `video_thumb_blurHash` TEXT, `voice_filename` TEXT, `voice_path` TEXT, `voice_duration` INTEGER, `voice_mimeType` TEXT, `voice_waveformFilePath` TEXT, `voice_caption` TEXT, `audio_filename` TEXT, `audio_path` TEXT, `audio_duration` INTEGER, `audio_mimeType` TEXT, `audio_size` INTEGER, `audio_waveformFilePath` TEXT, `audio_caption` TEXT, `file_filename` TEXT, `file_path` TEXT, `file_mimeType` TEXT, `file_caption` TEXT, `file_size` INTEGER, `location_body` TEXT, `location_thumb_path` TEXT, `location_thumb_mimeType` TEXT, `location_thumb_size` INTEGER, `location_thumb_width` INTEGER, `location_thumb_height` INTEGER, `location_thumb_blurHash` TEXT, `location_static_latitude` REAL, `location_static_longitude` REAL, `location_static_uncertainty` REAL, `location_static_zoomLevel` INTEGER DEFAULT NULL, `location_static_description` TEXT DEFAULT NULL, `state_content` TEXT, `membership_type` TEXT, `mpmid_partId` INTEGER, `mpmid_startIdx` INTEGER, `mpmid_length` INTEGER, `mpmid_uuid` TEXT, `reaction_description` TEXT, `reaction_targetEventId` TEXT)"
    )
    // Copies all rows by pairing the two identical name lists position by position, so the lists
    // must stay in the same order. Every named column must already exist in the version 151 table,
    // or the statement fails. id is copied too, so existing message ids are kept, and
    // AUTOINCREMENT continues above the largest copied id.
    connection.execSQL(
      "INSERT INTO `_new_Messages` (`id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveformFilePath`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveformFilePath`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`location_static_zoomLevel`,`location_static_description`,`state_content`,`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId`) SELECT `id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveformFilePath`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveformFilePath`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`location_static_zoomLevel`,`location_static_description`,`state_content`,`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId` FROM `Messages`"
    )
    // Dropping the old table also removes every index defined on it, which is why the CREATE INDEX
    // statements below rebuild them on the new table.
    connection.execSQL("DROP TABLE `Messages`")
    // The rename has to follow the drop because two tables cannot share the name Messages; after
    // it, queries that use Messages reach the copied rows.
    connection.execSQL("ALTER TABLE `_new_Messages` RENAME TO `Messages`")
    // Building indexes after the bulk copy avoids maintaining them row by row during the insert. A
    // UNIQUE index requires the copied rows to be unique on these columns, or creation fails.
    // SQLite treats NULLs as distinct here, so two rows with the same roomId, originalId and type
    // but a NULL threadId do not conflict under this index.
    connection.execSQL(
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId_replyThreadRootId_threadId_type` ON `Messages` (`roomId`, `originalId`, `replyThreadRootId`, `threadId`, `type`)"
    )
    // Column order decides what the index serves: a query that fixes roomId, isSentByMe and
    // isDeleted by equality can read matching rows already sorted by order, then timestamp, then
    // originalId.
    connection.execSQL(
      "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_isSentByMe_isDeleted_order_timestamp_originalId` ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `order`, `timestamp`, `originalId`)"
    )
    // Same layout with countsAsUnread placed before the sort columns, so that value can also be
    // fixed by equality before the order/timestamp range is read.
    connection.execSQL(
      "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_isSentByMe_isDeleted_countsAsUnread_order_timestamp_originalId` ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `countsAsUnread`, `order`, `timestamp`, `originalId`)"
    )
    // Serves lookups that fix only roomId and walk its messages by order and timestamp, with
    // originalId as the last sort key.
    connection.execSQL(
      "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_order_timestamp_originalId` ON `Messages` (`roomId`, `order`, `timestamp`, `originalId`)"
    )
    // Lets a lookup find the messages in a room that carry a given inReplyToId without scanning
    // every message in that room.
    connection.execSQL(
      "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_inReplyToId` ON `Messages` (`roomId`, `inReplyToId`)"
    )
    // Rejects a second row with the same roomId and originalId; as with the other unique indexes,
    // duplicates already present in the copied data make this statement fail.
    connection.execSQL(
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId` ON `Messages` (`roomId`, `originalId`)"
    )
    // Makes originalId unique across all rooms, which is stricter than the roomId pair above.
    // Because the column is NOT NULL, the distinct-NULL exception does not apply, so each
    // originalId value can appear in only one row.
    connection.execSQL(
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_originalId` ON `Messages` (`originalId`)"
    )
    // This index and the three after it are plain, non-unique single-column indexes, so several
    // rows may share a value and NULLs are allowed.
    connection.execSQL(
      "CREATE INDEX IF NOT EXISTS `index_Messages_echo_echoId` ON `Messages` (`echo_echoId`)"
    )
    // Lets rows be found by lastEditionId, a nullable TEXT column, without a full table scan.
    connection.execSQL(
      "CREATE INDEX IF NOT EXISTS `index_Messages_lastEditionId` ON `Messages` (`lastEditionId`)"
    )
    // Same single-column lookup for lastDeletionId, which defaults to NULL for rows that never set
    // it.
    connection.execSQL(
      "CREATE INDEX IF NOT EXISTS `index_Messages_lastDeletionId` ON `Messages` (`lastDeletionId`)"
    )
    // replyThreadRootId is also the fourth column of the first unique index, but it is not its
    // leading column, so lookups on replyThreadRootId alone need this separate index.
    connection.execSQL(
      "CREATE INDEX IF NOT EXISTS `index_Messages_replyThreadRootId` ON `Messages` (`replyThreadRootId`)"
    )
    // Runs last, after the rebuilt table and every index above exist, and receives the same
    // connection, so any statements it issues act on the renamed Messages table.
    afterMigrate.applyMessageIndexes(connection)
  }
}
