/*
 * Applies one schema step to the chat database, chosen by step. Steps 0 to 3 run in b against a
 * SQLiteConnection, and steps 4 and 5 run in a against a SupportSQLiteDatabase. Any other step
 * falls through to the superclass method of the same name, and start and end go unchanged to the
 * v7.b_2 constructor. Step 0 rebuilds ChatPreview and Messages by copying and swapping them:
 * create a _new_ table, copy the rows, drop the old table, rename the new one and recreate its
 * indexes. The later steps only add columns, tables or indexes. The class never calls b or a
 * itself, and step is the only state they share.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import androidx.sqlite.db.x

// Each instance runs one migration, selected by step.
class ChatSchemaMigration(
    start: Int,
    end: Int,
    val step: Int
) : v7.b_2(start, end) {
    /**
     * Only steps 0 to 3 do work here, and steps 4 and 5 reach super.b. In the same way a sends
     * steps 0 to 3 to super.a, so a given instance's SQL runs only through the one method that
     * matches its step.
     */
    override fun b(connection: androidx.sqlite.SQLiteConnection) {
        // Every statement in b goes through this one function reference of shape (connection,
        // sql), so that call site can be changed in one place.
        val executeSql: (androidx.sqlite.SQLiteConnection, String) -> Unit = h_2::h

        when (step) {
            // A table is rebuilt like this because SQLite's ALTER TABLE cannot change an existing
            // column's definition or add constraints. The new table declares chatId as primary
            // key, with a foreign key to Chat(id) ON DELETE CASCADE, so deleting a Chat row also
            // deletes its preview.
            0 -> {
                executeSql(connection, "CREATE TABLE IF NOT EXISTS `_new_ChatPreview` (`chatId` INTEGER NOT NULL, `roomId` TEXT, `lastEventId` TEXT, `senderEntityId` TEXT, `title` TEXT NOT NULL, `subTitle` TEXT, `messagePreview` TEXT, `imagePreviewMetadata` TEXT, `senderName` TEXT, `senderUrl` TEXT, `timestamp` INTEGER, `avatarUrl` TEXT NOT NULL, `avatarTintColor` INTEGER NOT NULL, `protocol` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isMarkedUnread` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `isMentioned` INTEGER NOT NULL, `isLowPriority` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `isInvite` INTEGER NOT NULL, `hideFromInbox` INTEGER NOT NULL, `messageSendStatus` INTEGER, `oneToOne` INTEGER NOT NULL, `hasDraft` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `network` TEXT DEFAULT NULL, `isComputedTitle` INTEGER DEFAULT NULL, `heroes` TEXT DEFAULT NULL, `memberCount` INTEGER DEFAULT NULL, `bridgeRoomType` TEXT DEFAULT NULL, `doneUpdatedAt` INTEGER DEFAULT NULL, `becameReadTs` INTEGER DEFAULT NULL, PRIMARY KEY(`chatId`), FOREIGN KEY(`chatId`) REFERENCES `Chat`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The column list of the INSERT and the column list of the SELECT must match one
                // to one in count and order, or values land in the wrong columns. A copied row
                // with NULL in a column that is NOT NULL here (title, avatarUrl, protocol, the is*
                // flags and so on) makes this INSERT fail and stops the step.
                executeSql(connection, "INSERT INTO `_new_ChatPreview` (`chatId`,`roomId`,`lastEventId`,`senderEntityId`,`title`,`subTitle`,`messagePreview`,`imagePreviewMetadata`,`senderName`,`senderUrl`,`timestamp`,`avatarUrl`,`avatarTintColor`,`protocol`,`isFavorite`,`isRead`,`isMarkedUnread`,`unreadCount`,`isMentioned`,`isLowPriority`,`isArchived`,`isMuted`,`isPinned`,`isInvite`,`hideFromInbox`,`messageSendStatus`,`oneToOne`,`hasDraft`,`isEncrypted`,`network`,`isComputedTitle`,`heroes`,`memberCount`,`bridgeRoomType`,`doneUpdatedAt`,`becameReadTs`) SELECT `chatId`,`roomId`,`lastEventId`,`senderEntityId`,`title`,`subTitle`,`messagePreview`,`imagePreviewMetadata`,`senderName`,`senderUrl`,`timestamp`,`avatarUrl`,`avatarTintColor`,`protocol`,`isFavorite`,`isRead`,`isMarkedUnread`,`unreadCount`,`isMentioned`,`isLowPriority`,`isArchived`,`isMuted`,`isPinned`,`isInvite`,`hideFromInbox`,`messageSendStatus`,`oneToOne`,`hasDraft`,`isEncrypted`,`network`,`isComputedTitle`,`heroes`,`memberCount`,`bridgeRoomType`,`doneUpdatedAt`,`becameReadTs` FROM `ChatPreview`")
                // The old table must be dropped before the rename, because the name ChatPreview is
                // still taken until then. Dropping it also removes all of its indexes, which is
                // why the statements below recreate every one of them.
                executeSql(connection, "DROP TABLE `ChatPreview`")
                executeSql(connection, "ALTER TABLE `_new_ChatPreview` RENAME TO `ChatPreview`")
                // The indexes are created after the rename so that they attach to the final table
                // name. IF NOT EXISTS keeps an index with the same name from raising an error.
                executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_chatId` ON `ChatPreview` (`chatId`)")
                executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_roomId` ON `ChatPreview` (`roomId`)")
                executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isFavorite` ON `ChatPreview` (`isFavorite`)")
                executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isRead` ON `ChatPreview` (`isRead`)")
                executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isMarkedUnread` ON `ChatPreview` (`isMarkedUnread`)")
                // This composite index orders rows within each isLowPriority group with the newest
                // timestamp first, matching an ORDER BY isLowPriority ASC, timestamp DESC.
                executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isLowPriority_timestamp` ON `ChatPreview` (`isLowPriority` ASC, `timestamp` DESC)")
                executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isArchived` ON `ChatPreview` (`isArchived`)")
                executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isMuted` ON `ChatPreview` (`isMuted`)")
                executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isInvite` ON `ChatPreview` (`isInvite`)")
                executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_hasDraft` ON `ChatPreview` (`hasDraft`)")
                // The rebuild of Messages follows the same copy-and-swap order as ChatPreview. The
                // INSERT below supplies id explicitly, so existing ids are kept despite
                // AUTOINCREMENT. Column defaults such as protocol 'imessagego' apply only to rows
                // inserted later without that column. Copied rows keep their own values, including
                // NULL.
                executeSql(connection, "CREATE TABLE IF NOT EXISTS `_new_Messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` TEXT NOT NULL, `originalId` TEXT NOT NULL, `senderContactId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `lastEditionId` TEXT, `isDetached` INTEGER NOT NULL, `lastEditionTimestamp` INTEGER, `lastEditionOrder` INTEGER, `isDeleted` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `inReplyToId` TEXT, `isReplyThreadFallback` INTEGER, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `isSentByMe` INTEGER NOT NULL, `threadId` TEXT DEFAULT NULL, `replyCount` INTEGER DEFAULT NULL, `replyThreadRootId` TEXT, `protocol` TEXT DEFAULT 'imessagego', `shouldNotify` INTEGER DEFAULT NULL, `shouldPreview` INTEGER DEFAULT NULL, `countsAsUnread` INTEGER DEFAULT NULL, `lastDeletionId` TEXT DEFAULT NULL, `editedType` TEXT DEFAULT NULL, `echo_echoId` TEXT, `echo_state` TEXT, `echo_canAutoRetry` INTEGER, `echo_isRetryScheduled` INTEGER, `echo_retryCount` INTEGER, `echo_errorCode` INTEGER, `echo_errorMessage` TEXT, `echo_groupId` TEXT DEFAULT NULL, `echo_groupIndex` INTEGER DEFAULT NULL, `mss_status` INTEGER, `mss_message` TEXT, `mss_error` TEXT, `mss_deliveredToUsers` TEXT, `text_content` TEXT, `text_formattedContent` TEXT DEFAULT NULL, `text_format` TEXT DEFAULT NULL, `text_link_matchedUrl` TEXT, `text_link_url` TEXT, `text_link_title` TEXT, `text_link_description` TEXT, `text_link_width` INTEGER, `text_link_height` INTEGER, `text_link_localThumbnailPath` TEXT, `text_link_localFaviconPath` TEXT, `text_link_brandColor` INTEGER, `text_link_type` TEXT, `image_filename` TEXT, `image_path` TEXT, `image_mimeType` TEXT, `image_width` INTEGER, `image_height` INTEGER, `image_detectedThumbnailWidthHeightRatio` REAL, `image_caption` TEXT, `image_isSticker` INTEGER, `image_isGif` INTEGER DEFAULT NULL, `image_sendCompressed` INTEGER, `image_blurHash` TEXT, `image_size` INTEGER, `image_thumb_path` TEXT, `image_thumb_mimeType` TEXT, `image_thumb_size` INTEGER, `image_thumb_width` INTEGER, `image_thumb_height` INTEGER, `image_thumb_blurHash` TEXT, `video_filename` TEXT, `video_path` TEXT, `video_mimeType` TEXT, `video_size` INTEGER, `video_width` INTEGER, `video_height` INTEGER, `video_detectedThumbnailWidthHeightRatio` REAL, `video_duration` INTEGER, `video_caption` TEXT, `video_isSticker` INTEGER, `video_isGif` INTEGER DEFAULT NULL, `video_sendCompressed` INTEGER, `video_thumb_path` TEXT, `video_thumb_mimeType` TEXT, `video_thumb_size` INTEGER, `video_thumb_width` INTEGER, `video_thumb_height` INTEGER, `video_thumb_blurHash` TEXT, `voice_filename` TEXT, `voice_path` TEXT, `voice_duration` INTEGER, `voice_mimeType` TEXT, `voice_waveformFilePath` TEXT, `voice_caption` TEXT, `audio_filename` TEXT, `audio_path` TEXT, `audio_duration` INTEGER, `audio_mimeType` TEXT, `audio_size` INTEGER, `audio_waveformFilePath` TEXT, `audio_caption` TEXT, `file_filename` TEXT, `file_path` TEXT, `file_mimeType` TEXT, `file_caption` TEXT, `file_size` INTEGER, `location_body` TEXT, `location_thumb_path` TEXT, `location_thumb_mimeType` TEXT, `location_thumb_size` INTEGER, `location_thumb_width` INTEGER, `location_thumb_height` INTEGER, `location_thumb_blurHash` TEXT, `location_static_latitude` REAL, `location_static_longitude` REAL, `location_static_uncertainty` REAL, `state_content` TEXT, `membership_type` TEXT, `mpmid_partId` INTEGER, `mpmid_startIdx` INTEGER, `mpmid_length` INTEGER, `mpmid_uuid` TEXT, `reaction_description` TEXT, `reaction_targetEventId` TEXT)")
                // This is the same pairing rule as for ChatPreview: each name in the INSERT list
                // matches the SELECT name at the same position. Adding a column to the table above
                // means adding it to both lists at the same place.
                executeSql(connection, "INSERT INTO `_new_Messages` (`id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,`isEdited`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveformFilePath`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveformFilePath`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`state_content`,`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId`) SELECT `id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,`isEdited`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveformFilePath`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveformFilePath`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`state_content`,`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId` FROM `Messages`")
                executeSql(connection, "DROP TABLE `Messages`")
                // Once Messages is renamed, every index that referred to the old table is gone, so
                // the seven statements below recreate them.
                executeSql(connection, "ALTER TABLE `_new_Messages` RENAME TO `Messages`")
                // SQLite treats NULLs as distinct in a UNIQUE index. Two rows that share roomId,
                // originalId and type but both have a NULL threadId therefore do not conflict
                // here.
                executeSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId_replyThreadRootId_threadId_type` ON `Messages` (`roomId`, `originalId`, `replyThreadRootId`, `threadId`, `type`)")
                executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_isSentByMe_isDeleted_order_timestamp_originalId` ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `order`, `timestamp`, `originalId`)")
                executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_order_timestamp_originalId` ON `Messages` (`roomId`, `order`, `timestamp`, `originalId`)")
                // A UNIQUE index is built over the rows already copied. If any two rows share a
                // key, for example the same originalId in two rooms for the index on originalId
                // alone, creating the index fails and the step stops.
                executeSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId` ON `Messages` (`roomId`, `originalId`)")
                executeSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_originalId` ON `Messages` (`originalId`)")
                executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_threadId` ON `Messages` (`threadId`)")
                executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_echo_echoId` ON `Messages` (`echo_echoId`)")
                // This call comes last, only after both tables are rebuilt and indexed. It
                // receives the connection and the table name ChatPreview only, not Messages.
                androidx.room.util.a_2.b(connection, "ChatPreview")

            }

            // SQLite adds the nullable column in place, so every existing AttachmentDownload row
            // reads NULL for relatedAttachmentMessageIds.
            1 -> executeSql(
                connection,
                "ALTER TABLE `AttachmentDownload` ADD COLUMN `relatedAttachmentMessageIds` TEXT DEFAULT NULL"
            )

            // SQLite has no IF NOT EXISTS form for ADD COLUMN. Running any of these four
            // statements on a table that already has the column fails with a duplicate column
            // error.
            2 -> {
                executeSql(
                    connection,
                    "ALTER TABLE `ChatPreview` ADD COLUMN `previewEventOrder` INTEGER DEFAULT NULL"
                )
                // SQLite requires a non-null default when ALTER TABLE adds a NOT NULL column,
                // which is why each NOT NULL column in this step declares one. Existing
                // ArchiveInboxAction rows all receive this atOrder value.
                executeSql(
                    connection,
                    "ALTER TABLE `ArchiveInboxAction` ADD COLUMN `atOrder` INTEGER NOT NULL DEFAULT -9007199254740991"
                )
                // The same NOT NULL-with-default rule applies to roomId and eventId. Rows that
                // existed before this step all share the declared default, so they cannot be told
                // apart from rows that were later written with that same value.
                executeSql(
                    connection,
                    "ALTER TABLE `ArchiveInboxAction` ADD COLUMN `roomId` TEXT NOT NULL DEFAULT ''"
                )
                executeSql(
                    connection,
                    "ALTER TABLE `ArchiveInboxAction` ADD COLUMN `eventId` TEXT NOT NULL DEFAULT ''"
                )
            }

            // IF NOT EXISTS lets both CREATE TABLE statements run again on a database that already
            // has these tables without raising an error.
            3 -> {
                executeSql(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `RoomLabels` (`labelId` TEXT NOT NULL, `title` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`labelId`))"
                )
                // The composite primary key lets a room carry a given label only once. No FOREIGN
                // KEY is declared, so deleting a RoomLabels row leaves its assignment rows in
                // place.
                executeSql(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `RoomLabelAssignments` (`labelId` TEXT NOT NULL, `roomId` TEXT NOT NULL, PRIMARY KEY(`labelId`, `roomId`))"
                )
            }

            else -> super.b(connection)
        }
    }

    /**
     * Steps 4 and 5 take the SupportSQLiteDatabase path, and each SQL string goes to db.x. These
     * statements use unquoted identifiers where b quotes them with backticks. Both forms name the
     * same tables in SQLite.
     */
    override fun a(db: androidx.sqlite.db.SupportSQLiteDatabase) {
        when (step) {
            4 -> {
                // Both Rooms and ChatPreview get isMessageRequest as NOT NULL DEFAULT 0, so every
                // existing row reads 0 after this step.
                db.x("ALTER TABLE Rooms ADD COLUMN isMessageRequest INTEGER NOT NULL DEFAULT 0")
                db.x("ALTER TABLE ChatPreview ADD COLUMN isMessageRequest INTEGER NOT NULL DEFAULT 0")
                // The two room_features columns are nullable with DEFAULT NULL, so existing rows
                // read NULL for both.
                db.x("ALTER TABLE room_features ADD COLUMN message_request_accept_with_message TEXT DEFAULT NULL")
                db.x("ALTER TABLE room_features ADD COLUMN message_request_accept_with_button TEXT DEFAULT NULL")
                // This has the same NOT NULL-with-default rule as above, so existing FeatureFlags
                // rows read 0 for messageRequestsFolderAvailable.
                db.x("ALTER TABLE FeatureFlags ADD COLUMN messageRequestsFolderAvailable INTEGER NOT NULL DEFAULT 0")
            }

            5 -> {
                // IF EXISTS means a database that never had this index gives no error. The index
                // created next begins with the same roomId and timelineId columns, so queries that
                // filtered on that pair can still use its leading columns.
                db.x("DROP INDEX IF EXISTS `index_Messages_roomId_timelineId`")
                db.x("CREATE INDEX IF NOT EXISTS `index_Messages_roomId_timelineId_order_timestamp_originalId` on `Messages` (`roomId`, `timelineId`, `order`, `timestamp`, `originalId`)")
            }

            else -> super.a(db)
        }
    }
}
