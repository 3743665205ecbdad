/*
 * Applies one of several schema changes to the chat database, chosen by the step number given at
 * construction along with the start and end versions passed to Migration. Steps 0 through 4 run
 * through the SQLiteConnection overload and step 5 through the SqlDatabase overload, and each
 * overload passes any other step to the superclass. Each step either adds nullable or defaulted
 * columns in place, or rebuilds a table: it creates a `_new_` copy, copies the rows across, drops
 * the original, renames the copy and recreates its indexes. No state is kept between calls, so an
 * instance performs only its own step.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import androidx.room.util.a_2
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import sqlitedb.SqlDatabase
import androidx.sqlite.db.execute

// step selects which of the grouped migrations this instance performs
class ChatDatabaseMigration2(startVersion: Int, endVersion: Int, val step: Int) : Migration(startVersion, endVersion) {
  /**
   * Only step 5 is carried out here. Steps 0 through 4 are handled by the connection overload
   * below, and any step other than 5 that reaches this method goes to the superclass.
   */
  override fun migrate(db: SqlDatabase) {
    when (step) {
      5 -> {
        // Adds the per-message expiry pair, and DEFAULT NULL leaves existing messages with no
        // expiry type or timer. SQLite rejects adding a column that already exists with a
        // duplicate column error, so this step cannot be repeated on a database that already has
        // these columns.
        db.execute("ALTER TABLE Messages ADD COLUMN expiry_type TEXT DEFAULT NULL")
        db.execute("ALTER TABLE Messages ADD COLUMN expiry_timer INTEGER DEFAULT NULL")
        // Adds the same pair at room level with a message_ prefix, and every existing room also
        // reads NULL.
        db.execute("ALTER TABLE Rooms ADD COLUMN message_expiry_type TEXT DEFAULT NULL")
        db.execute("ALTER TABLE Rooms ADD COLUMN message_expiry_timer INTEGER DEFAULT NULL")
        // This room_features pair uses plural names and stores both values as TEXT, unlike the
        // INTEGER timer columns added to Messages and Rooms.
        db.execute("ALTER TABLE room_features ADD COLUMN message_expiry_types TEXT DEFAULT NULL")
        db.execute("ALTER TABLE room_features ADD COLUMN message_expiry_timers TEXT DEFAULT NULL")
      }
      else -> super.migrate(db)
    }
  }

  /**
   * Carries out steps 0 through 4 on the connection; any other step, including 5, goes to the
   * superclass overload.
   */
  override fun migrate(connection: SQLiteConnection) {
    when (step) {
      0 -> {
        // Adds the nullable video GIF flag, and existing rows get NULL. Step 1's copy selects
        // video_isGif from Messages, so step 1 can only succeed on a table that already has this
        // column.
        h_2.h(connection, "ALTER TABLE `Messages` ADD COLUMN `video_isGif` INTEGER DEFAULT NULL")
      }
      1 -> {
        // SQLite's ALTER TABLE cannot change an existing column's type, constraints or defaults,
        // so the table is rebuilt: the full target schema is created as `_new_Messages`, then
        // filled, swapped in and re-indexed. Because of IF NOT EXISTS, a `_new_Messages` left over
        // from an interrupted run is kept as is rather than recreated.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `_new_Messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` TEXT NOT NULL, `originalId` TEXT NOT NULL, `senderContactId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `shouldHideEdit` INTEGER NOT NULL DEFAULT 0, `lastEditionId` TEXT, `isDetached` INTEGER NOT NULL, `lastEditionTimestamp` INTEGER, `lastEditionOrder` INTEGER, `isDeleted` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `inReplyToId` TEXT, `isReplyThreadFallback` INTEGER, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `isSentByMe` INTEGER NOT NULL, `threadId` TEXT DEFAULT NULL, `replyCount` INTEGER DEFAULT NULL, `replyThreadRootId` TEXT, `protocol` TEXT DEFAULT 'imessagego', `shouldNotify` INTEGER DEFAULT NULL, `shouldPreview` INTEGER DEFAULT NULL, `countsAsUnread` INTEGER DEFAULT NULL, `lastDeletionId` TEXT DEFAULT NULL, `editedType` TEXT DEFAULT NULL, `mentions` TEXT DEFAULT NULL, `echo_echoId` TEXT, `echo_state` TEXT, `echo_canAutoRetry` INTEGER, `echo_isRetryScheduled` INTEGER, `echo_retryCount` INTEGER, `echo_errorCode` INTEGER, `echo_errorMessage` TEXT, `echo_groupId` TEXT DEFAULT NULL, `echo_groupIndex` INTEGER DEFAULT NULL, `mss_status` INTEGER, `mss_message` TEXT, `mss_error` TEXT, `mss_deliveredToUsers` TEXT, `text_content` TEXT, `text_formattedContent` TEXT DEFAULT NULL, `text_format` TEXT DEFAULT NULL, `text_link_matchedUrl` TEXT, `text_link_url` TEXT, `text_link_title` TEXT, `text_link_description` TEXT, `text_link_width` INTEGER, `text_link_height` INTEGER, `text_link_localThumbnailPath` TEXT, `text_link_localFaviconPath` TEXT, `text_link_brandColor` INTEGER, `text_link_type` TEXT, `image_filename` TEXT, `image_path` TEXT, `image_mimeType` TEXT, `image_width` INTEGER, `image_height` INTEGER, `image_detectedThumbnailWidthHeightRatio` REAL, `image_caption` TEXT, `image_isSticker` INTEGER, `image_isGif` INTEGER DEFAULT NULL, `image_sendCompressed` INTEGER, `image_blurHash` TEXT, `image_size` INTEGER, `image_thumb_path` TEXT, `image_thumb_mimeType` TEXT, `image_thumb_size` INTEGER, `image_thumb_width` INTEGER, `image_thumb_height` INTEGER, `image_thumb_blurHash` TEXT, `video_filename` TEXT, `video_path` TEXT, `video_mimeType` TEXT, `video_size` INTEGER, `video_width` INTEGER, `video_height` INTEGER, `video_detectedThumbnailWidthHeightRatio` REAL, `video_duration` INTEGER, `video_caption` TEXT, `video_isSticker` INTEGER, `video_isGif` INTEGER DEFAULT NULL, `video_sendCompressed` INTEGER, `video_thumb_path` TEXT, `video_thumb_mimeType` TEXT, `video_thumb_size` INTEGER, `video_thumb_width` INTEGER, `video_thumb_height` INTEGER, `video_thumb_blurHash` TEXT, `voice_filename` TEXT, `voice_path` TEXT, `voice_duration` INTEGER, `voice_mimeType` TEXT, `voice_waveformFilePath` TEXT, `voice_caption` TEXT, `audio_filename` TEXT, `audio_path` TEXT, `audio_duration` INTEGER, `audio_mimeType` TEXT, `audio_size` INTEGER, `audio_waveformFilePath` TEXT, `audio_caption` TEXT, `file_filename` TEXT, `file_path` TEXT, `file_mimeType` TEXT, `file_caption` TEXT, `file_size` INTEGER, `location_body` TEXT, `location_thumb_path` TEXT, `location_thumb_mimeType` TEXT, `location_thumb_size` INTEGER, `location_thumb_width` INTEGER, `location_thumb_height` INTEGER, `location_thumb_blurHash` TEXT, `location_static_latitude` REAL, `location_static_longitude` REAL, `location_static_uncertainty` REAL, `location_static_zoomLevel` INTEGER DEFAULT NULL, `location_static_description` TEXT DEFAULT NULL, `state_content` TEXT, `membership_type` TEXT, `mpmid_partId` INTEGER, `mpmid_startIdx` INTEGER, `mpmid_length` INTEGER, `mpmid_uuid` TEXT, `reaction_description` TEXT, `reaction_targetEventId` TEXT)")
        // Both sides list identical columns in identical order, including id, so existing ids are
        // preserved. Every column named in the SELECT must already exist in the old Messages
        // table, otherwise the statement fails with a no such column error.
        h_2.h(connection, "INSERT INTO `_new_Messages` (`id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveformFilePath`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveformFilePath`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`location_static_zoomLevel`,`location_static_description`,`state_content`,`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId`) SELECT `id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveformFilePath`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveformFilePath`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`location_static_zoomLevel`,`location_static_description`,`state_content`,`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId` FROM `Messages`")
        // Dropping the old table also drops all of its indexes, which is why the index statements
        // after the rename are needed. The drop has to follow the copy, or the rows would be lost.
        h_2.h(connection, "DROP TABLE `Messages`")
        // The rename comes before index creation so that the indexes are built on `Messages` under
        // their final names.
        h_2.h(connection, "ALTER TABLE `_new_Messages` RENAME TO `Messages`")
        // Creating this five-column unique index fails if copied rows share the same combination
        // of values. SQLite treats NULLs as distinct in unique indexes, so rows with a NULL
        // replyThreadRootId or threadId never collide here.
        h_2.h(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId_replyThreadRootId_threadId_type` ON `Messages` (`roomId`, `originalId`, `replyThreadRootId`, `threadId`, `type`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_isSentByMe_isDeleted_order_timestamp_originalId` ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `order`, `timestamp`, `originalId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_isSentByMe_isDeleted_countsAsUnread_order_timestamp_originalId` ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `countsAsUnread`, `order`, `timestamp`, `originalId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_order_timestamp_originalId` ON `Messages` (`roomId`, `order`, `timestamp`, `originalId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_inReplyToId` ON `Messages` (`roomId`, `inReplyToId`)")
        h_2.h(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId` ON `Messages` (`roomId`, `originalId`)")
        // This index on originalId alone is stricter than the roomId pair above. Two rows with the
        // same originalId in different rooms make index creation fail.
        h_2.h(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_originalId` ON `Messages` (`originalId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_threadId` ON `Messages` (`threadId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_echo_echoId` ON `Messages` (`echo_echoId`)")
      }
      2 -> {
        // The rebuild adds a foreign key from roomId to Rooms with ON DELETE CASCADE, which ALTER
        // TABLE cannot add. When foreign-key enforcement is on, deleting a room then also deletes
        // its power-level rows. Because of the composite primary key, duplicate (roomId,
        // permission, permissionCategory) rows in the old table make the copy fail.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `_new_RoomPowerLevels` (`roomId` TEXT NOT NULL, `permission` TEXT NOT NULL, `permissionCategory` TEXT NOT NULL, `powerLevel` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`roomId`, `permission`, `permissionCategory`), FOREIGN KEY(`roomId`) REFERENCES `Rooms`(`roomId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Whether rows whose roomId has no matching Rooms row are rejected depends on whether
        // foreign-key enforcement is on for this connection.
        h_2.h(connection, "INSERT INTO `_new_RoomPowerLevels` (`roomId`,`permission`,`permissionCategory`,`powerLevel`,`order`) SELECT `roomId`,`permission`,`permissionCategory`,`powerLevel`,`order` FROM `RoomPowerLevels`")
        h_2.h(connection, "DROP TABLE `RoomPowerLevels`")
        h_2.h(connection, "ALTER TABLE `_new_RoomPowerLevels` RENAME TO `RoomPowerLevels`")
        // Receives the final table name and runs only after the rename has completed.
        a_2.b(connection, "RoomPowerLevels")
      }
      3 -> {
        // SQLite only allows adding a NOT NULL column if it has a non-null default. DEFAULT 0
        // meets that rule and gives every existing FeatureFlags row iap = 0.
        h_2.h(connection, "ALTER TABLE `FeatureFlags` ADD COLUMN `iap` INTEGER NOT NULL DEFAULT 0")
      }
      4 -> {
        // The new schema places combinedPackKey, combinedPackIndex and combinedPackCount between
        // bridgedPackUrl and rawUsageJson, a position ALTER TABLE ADD COLUMN cannot produce
        // because it only appends. packId remains the primary key, so duplicate packIds in the old
        // table make the copy fail.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `_new_ImagePack` (`packId` TEXT NOT NULL, `roomId` TEXT NOT NULL, `stateKey` TEXT NOT NULL, `eventType` TEXT NOT NULL, `eventId` TEXT, `senderId` TEXT, `originServerTs` INTEGER, `displayName` TEXT, `avatarUrl` TEXT, `attribution` TEXT, `bridgedPackNetwork` TEXT, `bridgedPackUrl` TEXT, `combinedPackKey` TEXT, `combinedPackIndex` INTEGER, `combinedPackCount` INTEGER, `rawUsageJson` TEXT, `supportsEmoticon` INTEGER NOT NULL DEFAULT 0, `supportsSticker` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packId`))")
        // Both column lists name the same 16 columns in the same order. The three combinedPack
        // columns are left out of the copy, so every migrated pack gets NULL in all three.
        h_2.h(connection, "INSERT INTO `_new_ImagePack` (`packId`,`roomId`,`stateKey`,`eventType`,`eventId`,`senderId`,`originServerTs`,`displayName`,`avatarUrl`,`attribution`,`bridgedPackNetwork`,`bridgedPackUrl`,`rawUsageJson`,`supportsEmoticon`,`supportsSticker`,`isDeleted`) SELECT `packId`,`roomId`,`stateKey`,`eventType`,`eventId`,`senderId`,`originServerTs`,`displayName`,`avatarUrl`,`attribution`,`bridgedPackNetwork`,`bridgedPackUrl`,`rawUsageJson`,`supportsEmoticon`,`supportsSticker`,`isDeleted` FROM `ImagePack`")
        h_2.h(connection, "DROP TABLE `ImagePack`")
        h_2.h(connection, "ALTER TABLE `_new_ImagePack` RENAME TO `ImagePack`")
        // Creating this unique index fails if two copied packs share roomId, stateKey and
        // eventType, even when their packIds differ.
        h_2.h(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_ImagePack_roomId_stateKey_eventType` ON `ImagePack` (`roomId`, `stateKey`, `eventType`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ImagePack_roomId` ON `ImagePack` (`roomId`)")
        // Indexes the new combinedPackKey column, which is NULL for every migrated row until
        // something writes it.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ImagePack_roomId_eventType_combinedPackKey` ON `ImagePack` (`roomId`, `eventType`, `combinedPackKey`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ImagePack_supportsSticker` ON `ImagePack` (`supportsSticker`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ImagePack_supportsEmoticon` ON `ImagePack` (`supportsEmoticon`)")
      }
      else -> super.migrate(connection)
    }
  }

}
