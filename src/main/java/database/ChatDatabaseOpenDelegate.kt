/*
 * Builds the whole SQLite schema on one connection by handing a fixed sequence of SQL strings,
 * each paired with that connection, to h_2.h inside the single override a. The strings declare
 * ordinary tables and their indexes. They also declare FTS4 virtual tables, with triggers that
 * keep three of those in step with their source tables. The last two set up and fill a one-row
 * bookkeeping table. The sequence depends on its order, because each index and trigger is written
 * after the tables it names. Every statement except the final insert uses IF NOT EXISTS, so an
 * object that is already present is left as it is, even if its columns differ from the text here.
 */
package database

import androidx.sqlite.lowered.h_2
import androidx.room.x_2
import androidx.sqlite.SQLiteConnection

// Creates every table, index, full-text table and trigger of the schema,
// then records the schema identity hash in room_master_table.
class ChatDatabaseOpenDelegate : x_2() {

    /**
     * The connection is only passed through to h_2.h. The method keeps no state and returns
     * nothing, so the resulting schema depends only on these literal strings and their order. If
     * any call throws, the statements after it are not reached, which leaves a database holding
     * only the objects created before that point.
     */
    override fun a(connection: SQLiteConnection) {
        // chatId is a single-column INTEGER primary key, so in SQLite it is the rowid itself. The
        // ChatPreview_FTS triggers further down copy that rowid into docid, so the search entry
        // for chatId 12 is docid 12. The foreign key names Chat, which is created only later in
        // this method. SQLite accepts that because foreign keys are checked when rows change, not
        // when a table is declared. With enforcement on, deleting Chat id 12 also deletes
        // ChatPreview 12.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `ChatPreview` (`chatId` INTEGER NOT NULL, `roomId` TEXT, `accountId` TEXT, `loginId` TEXT, `lastEventId` TEXT, `previewEventOrder` INTEGER, `senderEntityId` TEXT, `title` TEXT NOT NULL, `subTitle` TEXT, `messagePreview` TEXT, `imagePreviewMetadata` TEXT, `senderName` TEXT, `senderUrl` TEXT, `senderIsMe` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER, `avatarUrl` TEXT NOT NULL, `avatarTintColor` INTEGER NOT NULL, `previewIsTranscription` INTEGER NOT NULL DEFAULT 0, `protocol` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isMarkedUnread` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `isMentioned` INTEGER NOT NULL, `isLowPriority` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `muteReasons` TEXT DEFAULT NULL, `isEffectivelyMuted` INTEGER NOT NULL DEFAULT 0, `isPinned` INTEGER NOT NULL, `isInvite` INTEGER NOT NULL, `isMessageRequest` INTEGER NOT NULL DEFAULT 0, `hideFromInbox` INTEGER NOT NULL, `messageSendStatus` INTEGER, `oneToOne` INTEGER NOT NULL, `hasDraft` INTEGER NOT NULL, `hasPendingScheduledSend` INTEGER NOT NULL, `reaction` TEXT DEFAULT NULL, `isEncrypted` INTEGER NOT NULL, `bridgeName` TEXT, `isComputedTitle` INTEGER DEFAULT NULL, `heroes` TEXT DEFAULT NULL, `memberCount` INTEGER DEFAULT NULL, `bridgeRoomType` TEXT DEFAULT NULL, `doneUpdatedAt` INTEGER DEFAULT NULL, `becameReadTs` INTEGER DEFAULT NULL, `isReadOnly` INTEGER DEFAULT NULL, `joinRule` TEXT DEFAULT NULL, `bridgebot` TEXT, `bridgeStateSender` TEXT, `lastReminder` INTEGER NOT NULL DEFAULT 0, `currentReminder` INTEGER DEFAULT NULL, `isMergedChat` INTEGER NOT NULL DEFAULT 0, `network_id` TEXT, `network_displayName` TEXT, `network_avatarUrl` TEXT, `network_externalUrl` TEXT, `network__migrated` INTEGER, `unread_starting_point_messageId` TEXT, `unread_starting_point_messageOffset` INTEGER, PRIMARY KEY(`chatId`), FOREIGN KEY(`chatId`) REFERENCES `Chat`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_chatId` ON `ChatPreview` (`chatId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_roomId` ON `ChatPreview` (`roomId`)")
        // Single-flag indexes like this one narrow filters such as isFavorite = 1. They give no
        // help with ordering by timestamp, which only the mixed-direction index below covers.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isFavorite` ON `ChatPreview` (`isFavorite`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isRead` ON `ChatPreview` (`isRead`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isMarkedUnread` ON `ChatPreview` (`isMarkedUnread`)")
        // Entries sort by isLowPriority ascending and, within each value, by timestamp descending.
        // A query for isLowPriority = 0 ordered by timestamp DESC can therefore walk the index in
        // sequence instead of sorting the matching rows afterwards.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isLowPriority_timestamp` ON `ChatPreview` (`isLowPriority` ASC, `timestamp` DESC)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isArchived` ON `ChatPreview` (`isArchived`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isMuted` ON `ChatPreview` (`isMuted`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isEffectivelyMuted` ON `ChatPreview` (`isEffectivelyMuted`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_isInvite` ON `ChatPreview` (`isInvite`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ChatPreview_hasDraft` ON `ChatPreview` (`hasDraft`)")
        // Holds one row of flags per smsId. There is no foreign key, so no cascade shown here
        // removes these rows.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `NativeSmsEnhancedMetadata` (`smsId` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `isLowPriority` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isMarkedUnread` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, PRIMARY KEY(`smsId`))")
        // This table and each of the inbox action tables that follow, including
        // PinOrderInboxAction further down, key on chatPreviewId alone. Each can therefore hold at
        // most one pending action of its kind per chat preview. A second write for preview 12
        // either conflicts or, with a replace clause, overwrites the first. None of them declares
        // a foreign key to ChatPreview.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `MuteInboxAction` (`chatPreviewId` INTEGER NOT NULL, `state` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, PRIMARY KEY(`chatPreviewId`))")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `SetFavoriteInboxAction` (`chatPreviewId` INTEGER NOT NULL, `state` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`chatPreviewId`))")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `PinInboxAction` (`chatPreviewId` INTEGER NOT NULL, `state` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, PRIMARY KEY(`chatPreviewId`))")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `SetLowPriorityInboxAction` (`chatPreviewId` INTEGER NOT NULL, `state` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `isLowPriority` INTEGER NOT NULL, PRIMARY KEY(`chatPreviewId`))")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `MarkAsReadInboxAction` (`chatPreviewId` INTEGER NOT NULL, `state` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `markRead` INTEGER NOT NULL, PRIMARY KEY(`chatPreviewId`))")
        // Every column after updatedAt has a default, so an insert naming only chatPreviewId,
        // state and updatedAt still succeeds. That row gets unpin 1, unarchive 0,
        // archiveMarksAsRead 1 and swiped 0, together with the atOrder, roomId and eventId
        // defaults written in this statement.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `ArchiveInboxAction` (`chatPreviewId` INTEGER NOT NULL, `state` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `unpin` INTEGER NOT NULL DEFAULT 1, `unarchive` INTEGER NOT NULL DEFAULT 0, `atOrder` INTEGER NOT NULL DEFAULT -9007199254740991, `roomId` TEXT NOT NULL DEFAULT '', `eventId` TEXT NOT NULL DEFAULT '', `archiveMarksAsRead` INTEGER NOT NULL DEFAULT 1, `swiped` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`chatPreviewId`))")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `LeaveInboxAction` (`chatPreviewId` INTEGER NOT NULL, `state` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`chatPreviewId`))")
        // Rooms keys on the text roomId and has no INTEGER primary key, so its rowid is separate
        // from every column. TRUE and FALSE defaults are stored as the integers 1 and 0, so
        // isComputedTitle and isComputedAvatar start at 1 and isInvite at 0. Most other columns
        // allow NULL, so a row inserted with only roomId is valid. RoomPowerLevels and
        // MessageBatchToken below reference roomId with ON DELETE CASCADE.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `Rooms` (`roomId` TEXT NOT NULL, `type` TEXT, `roomVersion` TEXT DEFAULT NULL, `roomCreatorIds` TEXT DEFAULT NULL, `title` TEXT DEFAULT '', `shortTitle` TEXT DEFAULT NULL, `isGroupChat` INTEGER DEFAULT 0, `senderId` TEXT DEFAULT NULL, `avatarKey` TEXT DEFAULT NULL, `avatarUrl` TEXT DEFAULT NULL, `isComputedTitle` INTEGER NOT NULL DEFAULT TRUE, `otherDMSenderId` TEXT DEFAULT NULL, `isComputedAvatar` INTEGER NOT NULL DEFAULT TRUE, `lastUpdateMs` INTEGER NOT NULL DEFAULT 0, `relatedChatId` INTEGER DEFAULT NULL, `protocol` TEXT DEFAULT NULL, `bridgebot` TEXT DEFAULT NULL, `bridgeStateSender` TEXT DEFAULT NULL, `bridgeName` TEXT DEFAULT NULL, `isMuted` INTEGER DEFAULT NULL, `bridgeChannelId` TEXT DEFAULT NULL, `heroes` TEXT DEFAULT NULL, `memberCount` INTEGER DEFAULT NULL, `bridgeRoomType` TEXT DEFAULT NULL, `isInvite` INTEGER NOT NULL DEFAULT FALSE, `isMessageRequest` INTEGER NOT NULL DEFAULT 0, `joinRule` TEXT DEFAULT NULL, `featuresId` TEXT DEFAULT NULL, `replacedByRoomId` TEXT DEFAULT NULL, `bridgeStateTimestamp` INTEGER NOT NULL DEFAULT 0, `pendingRoomStateFixupMask` INTEGER NOT NULL DEFAULT 0, `accountId` TEXT DEFAULT NULL, `loginId` TEXT DEFAULT NULL, `isReadOnly` INTEGER NOT NULL DEFAULT 0, `locallyCreatedAt` INTEGER NOT NULL DEFAULT 0, `network_id` TEXT, `network_displayName` TEXT, `network_avatarUrl` TEXT, `network_externalUrl` TEXT, `network__migrated` INTEGER, `message_expiry_type` TEXT, `message_expiry_timer` INTEGER, PRIMARY KEY(`roomId`))")
        // relatedChatId is an INTEGER with no foreign key to Chat. This index only speeds finding
        // rooms by that value.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Rooms_relatedChatId` ON `Rooms` (`relatedChatId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Rooms_bridgeChannelId` ON `Rooms` (`bridgeChannelId`)")
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is the rowid and is never reused, even
        // after the highest row is deleted; SQLite records the last value in sqlite_sequence.
        // Messages_FTS uses this rowid as its docid, so message id 7 is searched as docid 7. order
        // is an SQL keyword and must stay quoted in every query. Prefixed column groups such as
        // echo_, mss_, image_thumb_ and poll_ allow NULL, so a row may leave whole groups empty.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `Messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` TEXT NOT NULL, `originalId` TEXT NOT NULL, `timelineId` TEXT NOT NULL DEFAULT '', `messageSource` TEXT DEFAULT NULL, `senderContactId` TEXT NOT NULL, `perMessageSenderId` TEXT DEFAULT NULL, `timestamp` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `shouldHideEdit` INTEGER NOT NULL DEFAULT 0, `lastEditionId` TEXT, `isDetached` INTEGER NOT NULL, `lastEditionTimestamp` INTEGER, `lastEditionOrder` INTEGER, `editCount` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `inReplyToId` TEXT, `isReplyThreadFallback` INTEGER, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `isSentByMe` INTEGER NOT NULL, `threadId` TEXT DEFAULT NULL, `replyCount` INTEGER DEFAULT NULL, `replyThreadRootId` TEXT, `protocol` TEXT DEFAULT 'imessagego', `shouldNotify` INTEGER DEFAULT NULL, `shouldPreview` INTEGER DEFAULT NULL, `countsAsUnread` INTEGER DEFAULT NULL, `lastDeletionId` TEXT DEFAULT NULL, `editedType` TEXT DEFAULT NULL, `mentions` TEXT DEFAULT NULL, `hasLinkPreview` INTEGER NOT NULL DEFAULT 0, `beeper_relates_to_roomId` TEXT, `beeper_relates_to_eventId` TEXT, `beeper_relates_to_relationType` TEXT, `echo_echoId` TEXT, `echo_state` TEXT, `echo_canAutoRetry` INTEGER, `echo_isRetryScheduled` INTEGER, `echo_retryCount` INTEGER, `echo_errorCode` INTEGER, `echo_errorMessage` TEXT, `echo_groupId` TEXT DEFAULT NULL, `echo_groupIndex` INTEGER DEFAULT NULL, `mss_status` INTEGER, `mss_message` TEXT, `mss_error` TEXT, `mss_deliveredToUsers` TEXT, `expiry_type` TEXT, `expiry_timer` INTEGER, `expiry_timerStartedTs` INTEGER DEFAULT NULL, `text_content` TEXT, `text_formattedContent` TEXT DEFAULT NULL, `text_format` TEXT DEFAULT NULL, `text_link_matchedUrl` TEXT, `text_link_url` TEXT, `text_link_title` TEXT, `text_link_description` TEXT, `text_link_width` INTEGER, `text_link_height` INTEGER, `text_link_localThumbnailPath` TEXT, `text_link_localFaviconPath` TEXT, `text_link_brandColor` INTEGER, `text_link_type` TEXT, `image_filename` TEXT, `image_path` TEXT, `image_mimeType` TEXT, `image_width` INTEGER, `image_height` INTEGER, `image_detectedThumbnailWidthHeightRatio` REAL, `image_caption` TEXT, `image_isSticker` INTEGER, `image_isGif` INTEGER DEFAULT NULL, `image_sendCompressed` INTEGER, `image_blurHash` TEXT, `image_size` INTEGER, `image_thumb_path` TEXT, `image_thumb_mimeType` TEXT, `image_thumb_size` INTEGER, `image_thumb_width` INTEGER, `image_thumb_height` INTEGER, `image_thumb_blurHash` TEXT, `video_filename` TEXT, `video_path` TEXT, `video_mimeType` TEXT, `video_size` INTEGER, `video_width` INTEGER, `video_height` INTEGER, `video_detectedThumbnailWidthHeightRatio` REAL, `video_duration` INTEGER, `video_caption` TEXT, `video_isSticker` INTEGER, `video_isGif` INTEGER DEFAULT NULL, `video_sendCompressed` INTEGER, `video_blurHash` TEXT, `video_thumb_path` TEXT, `video_thumb_mimeType` TEXT, `video_thumb_size` INTEGER, `video_thumb_width` INTEGER, `video_thumb_height` INTEGER, `video_thumb_blurHash` TEXT, `voice_filename` TEXT, `voice_path` TEXT, `voice_duration` INTEGER, `voice_mimeType` TEXT, `voice_waveform` TEXT, `voice_caption` TEXT, `audio_filename` TEXT, `audio_path` TEXT, `audio_duration` INTEGER, `audio_mimeType` TEXT, `audio_size` INTEGER, `audio_waveform` TEXT, `audio_caption` TEXT, `file_filename` TEXT, `file_path` TEXT, `file_mimeType` TEXT, `file_caption` TEXT, `file_size` INTEGER, `location_body` TEXT, `location_thumb_path` TEXT, `location_thumb_mimeType` TEXT, `location_thumb_size` INTEGER, `location_thumb_width` INTEGER, `location_thumb_height` INTEGER, `location_thumb_blurHash` TEXT, `location_static_latitude` REAL, `location_static_longitude` REAL, `location_static_uncertainty` REAL, `location_static_zoomLevel` INTEGER DEFAULT NULL, `location_static_description` TEXT DEFAULT NULL, `transcription_text` TEXT, `transcription_model` TEXT, `transcription_sourceEventId` TEXT, `state_content` TEXT, `membership_type` TEXT, `expirystate_type` TEXT, `expirystate_timer` INTEGER, `action_type` TEXT, `action_timer` INTEGER, `action_timerType` TEXT, `action_implicit` INTEGER, `action_callType` TEXT, `contentsource_bridgeName` TEXT, `contentsource_roomId` TEXT, `contentsource_senderId` TEXT, `contentsource_eventType` TEXT, `contentsource_stateKey` TEXT, `contentsource_shortcode` TEXT, `contentsource_body` TEXT, `contentsource_rawInfoJson` TEXT, `bridged_sticker_packUrl` TEXT DEFAULT NULL, `bridged_sticker_network` TEXT DEFAULT NULL, `mpmid_partId` INTEGER, `mpmid_startIdx` INTEGER, `mpmid_length` INTEGER, `mpmid_uuid` TEXT, `reaction_description` TEXT, `reaction_targetEventId` TEXT, `poll_fallbackText` TEXT, `poll_question` TEXT, `poll_kind` TEXT, `poll_maxSelections` INTEGER, `poll_answers` TEXT, `poll_isFinal` INTEGER)")
        // SQLite treats NULLs as distinct in a unique index. Two rows with the same roomId,
        // originalId and type but NULL replyThreadRootId therefore never conflict through this
        // index; the two unique indexes below still constrain them.
        h_2.h(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId_replyThreadRootId_type` ON `Messages` (`roomId`, `originalId`, `replyThreadRootId`, `type`)")
        // A query can use the full index only when it gives equality on roomId, isSentByMe and
        // isDeleted and then filters or orders on order and timestamp. One that skips isSentByMe
        // gets only the roomId prefix.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_isSentByMe_isDeleted_order_timestamp_originalId` ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `order`, `timestamp`, `originalId`)")
        // Same shape as the index above with countsAsUnread placed before order. A count for room
        // R with isSentByMe = 0, isDeleted = 0 and countsAsUnread = 1 can then narrow to exactly
        // those entries before reading order and timestamp.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_isSentByMe_isDeleted_countsAsUnread_order_timestamp_originalId` ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `countsAsUnread`, `order`, `timestamp`, `originalId`)")
        // This index and the next hold the same four columns in a different order. For room R
        // sorted by order then timestamp, this one fits; sorted by timestamp then order, the next
        // one fits. SQLite can use only a leftmost prefix, so neither can stand in for the other.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_order_timestamp_originalId` ON `Messages` (`roomId`, `order`, `timestamp`, `originalId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_timestamp_order_originalId` ON `Messages` (`roomId`, `timestamp`, `order`, `originalId`)")
        // Finds the replies to a given message inside one room by matching roomId and inReplyToId
        // together.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_inReplyToId` ON `Messages` (`roomId`, `inReplyToId`)")
        // timelineId is NOT NULL with a default, so rows inserted without it still appear here,
        // grouped under the default value and sorted by order, timestamp and originalId within it.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_timelineId_order_timestamp_originalId` ON `Messages` (`roomId`, `timelineId`, `order`, `timestamp`, `originalId`)")
        // A second row with the same roomId and originalId is rejected by this index.
        h_2.h(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId` ON `Messages` (`roomId`, `originalId`)")
        // This makes originalId unique across the whole table, which is stricter than the per-room
        // index above. Inserting originalId X in room A and then X in room B fails with a
        // constraint error unless the insert names a conflict clause.
        h_2.h(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_originalId` ON `Messages` (`originalId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_echo_echoId` ON `Messages` (`echo_echoId`)")
        // echo_state is indexed on its own, so rows in one state can be found across every room
        // without scanning Messages. Reactions indexes its echo_state column the same way below.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_echo_state` ON `Messages` (`echo_state`)")
        // replyThreadRootId, lastEditionId and lastDeletionId each get a single-column index.
        // Finding the messages that point at a given thread root, edit or deletion id therefore
        // needs no roomId.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_replyThreadRootId` ON `Messages` (`replyThreadRootId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_lastEditionId` ON `Messages` (`lastEditionId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_lastDeletionId` ON `Messages` (`lastDeletionId`)")
        // Leads with roomId and then expiry_timer, so a per-room search for messages carrying a
        // given timer can narrow by order and isDeleted inside the index.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_expiry_timer_order_isDeleted` ON `Messages` (`roomId`, `expiry_timer`, `order`, `isDeleted`)")
        // Leads with expiry_timerStartedTs rather than roomId, so it serves queries across every
        // room on when timers started. A query filtering only by roomId cannot use it. The column
        // defaults to NULL, so rows whose timer has not started all share the NULL key.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_expiry_timerStartedTs_expiry_timer_isDeleted` ON `Messages` (`expiry_timerStartedTs`, `expiry_timer`, `isDeleted`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_senderContactId_perMessageSenderId_type_timestamp` ON `Messages` (`senderContactId`, `perMessageSenderId`, `type`, `timestamp`)")
        // This index and the next cover the same type-and-time lookup, with and without a room
        // filter. With no roomId in the query, only the next one applies, since SQLite needs the
        // leading column.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_type_timestamp` ON `Messages` (`roomId`, `type`, `timestamp`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_type_timestamp` ON `Messages` (`type`, `timestamp`)")
        // hasLinkPreview leads both of these indexes, so hasLinkPreview = 1 narrows straight to
        // messages with link previews before a room or sender is chosen. The column is NOT NULL
        // DEFAULT 0, so every row falls in one of exactly two groups.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_hasLinkPreview_roomId_timestamp` ON `Messages` (`hasLinkPreview`, `roomId`, `timestamp`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_hasLinkPreview_senderContactId_timestamp` ON `Messages` (`hasLinkPreview`, `senderContactId`, `timestamp`)")
        // content=Messages makes this an external-content FTS4 table. It keeps only the search
        // index and reads originalId and text_content from the Messages row whose rowid equals the
        // docid. originalId is notindexed, so MATCH never finds words in it, but it can still be
        // returned. unicode61 splits and case-folds Unicode text. The four triggers below are the
        // only writes to this index shown here.
        h_2.h(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `Messages_FTS` USING FTS4(`originalId` TEXT NOT NULL, `text_content` TEXT NOT NULL, tokenize=unicode61, content=`Messages`, notindexed=`originalId`)")
        // Runs before the row changes, so the old text_content is still in Messages when the entry
        // for docid OLD.rowid is removed. External-content FTS4 needs the old values to know which
        // tokens to drop. Run after the update instead, the removal would be computed from the new
        // text and the old tokens would stay searchable.
        h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Messages_FTS_BEFORE_UPDATE BEFORE UPDATE ON `Messages` BEGIN DELETE FROM `Messages_FTS` WHERE `docid`=OLD.`rowid`; END")
        // The same ordering holds for deletes. Once the Messages row is gone, its text can no
        // longer be read to remove its tokens.
        h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Messages_FTS_BEFORE_DELETE BEFORE DELETE ON `Messages` BEGIN DELETE FROM `Messages_FTS` WHERE `docid`=OLD.`rowid`; END")
        // Rewrites the entry from NEW, so editing message 7's text_content from 'hi' to 'hello'
        // leaves docid 7 matching hello and no longer hi. The trigger has no column list, so it
        // fires on every update, even one that changes only isDeleted, and each update deletes and
        // re-adds the entry.
        h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Messages_FTS_AFTER_UPDATE AFTER UPDATE ON `Messages` BEGIN INSERT INTO `Messages_FTS`(`docid`, `originalId`, `text_content`) VALUES (NEW.`rowid`, NEW.`originalId`, NEW.`text_content`); END")
        // A new message gets an entry whose docid is the rowid just assigned, which is the
        // AUTOINCREMENT id.
        h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Messages_FTS_AFTER_INSERT AFTER INSERT ON `Messages` BEGIN INSERT INTO `Messages_FTS`(`docid`, `originalId`, `text_content`) VALUES (NEW.`rowid`, NEW.`originalId`, NEW.`text_content`); END")
        // Keyed on (chatId, reactionId), so the same reactionId may appear in two chats. chatId
        // here is TEXT, unlike the INTEGER chatId of ChatPreview. The echo_ and mss_ columns
        // repeat the Messages layout, and isSentByMe defaults to 0.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `Reactions` (`chatId` TEXT NOT NULL, `reactionId` TEXT NOT NULL, `originalId` TEXT NOT NULL, `senderId` TEXT NOT NULL, `description` TEXT NOT NULL, `path` TEXT, `order` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isSentByMe` INTEGER NOT NULL DEFAULT 0, `echo_echoId` TEXT, `echo_state` TEXT, `echo_canAutoRetry` INTEGER, `echo_isRetryScheduled` INTEGER, `echo_retryCount` INTEGER, `echo_errorCode` INTEGER, `echo_errorMessage` TEXT, `echo_groupId` TEXT DEFAULT NULL, `echo_groupIndex` INTEGER DEFAULT NULL, `mss_status` INTEGER, `mss_message` TEXT, `mss_error` TEXT, `mss_deliveredToUsers` TEXT, PRIMARY KEY(`chatId`, `reactionId`))")
        // Collects every reaction on one message in one chat through chatId and originalId.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Reactions_chatId_originalId` ON `Reactions` (`chatId`, `originalId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Reactions_echo_state` ON `Reactions` (`echo_state`)")
        // Holds one draft per chatId. mentions and customEmojis are NOT NULL with the default text
        // '[]', so a draft inserted without them stores that text instead of failing.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `Drafts` (`chatId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `inReplyToId` TEXT, `replyToThreadBottom` INTEGER, `inEditionToId` TEXT, `inQuoteToId` TEXT, `relatesToSenderId` TEXT, `relatesToContent` TEXT, `text` TEXT, `voice` TEXT, `audioWaveform` TEXT, `mentions` TEXT NOT NULL DEFAULT '[]', `customEmojis` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`chatId`))")
        // startTime and endTime are TEXT while createTimestamp is INTEGER. SQL compares the first
        // two character by character and the last by numeric value, so range queries behave
        // differently on them.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `Audit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `success` INTEGER, `details` TEXT, `startTime` TEXT NOT NULL, `endTime` TEXT, `createTimestamp` INTEGER NOT NULL)")
        // One row per reaction string. useCount and lastUseTime have no defaults or triggers, so
        // every insert must supply them and any counting is done by whoever writes the row.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `FrequentReactions` (`reaction` TEXT NOT NULL, `useCount` INTEGER NOT NULL, `lastUseTime` INTEGER NOT NULL, PRIMARY KEY(`reaction`))")
        // Keyed on roomId, so it keeps one preview record per room. numRetries and lastRetryTs
        // must be given on insert.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `LastServerSidePreview` (`roomId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `originServerTs` INTEGER NOT NULL, `mssStatus` TEXT, `lastRetryTs` INTEGER NOT NULL, `numRetries` INTEGER NOT NULL, PRIMARY KEY(`roomId`))")
        // Keyed on chatId, so it stores a single paging position and completion flag per chat.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `MessagePagingState` (`chatId` TEXT NOT NULL, `lastPagedId` TEXT NOT NULL, `isFullyPaged` INTEGER NOT NULL, PRIMARY KEY(`chatId`))")
        // The key order is (roomOrScopeId, id), so sender X in room A and sender X in room B are
        // separate rows, and a lookup by id alone cannot use the key index. roomOrScopeId has a
        // default, so inserts may omit it. With no INTEGER primary key, Sender_FTS keys on
        // Sender's hidden rowid.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `Sender` (`id` TEXT NOT NULL, `roomOrScopeId` TEXT NOT NULL DEFAULT '', `accountId` TEXT DEFAULT NULL, `displayName` TEXT NOT NULL, `avatarKey` TEXT DEFAULT NULL, `avatarPath` TEXT, `linkedToContacts` INTEGER NOT NULL, `lastUpdateMs` INTEGER NOT NULL, `linkedContactId` TEXT DEFAULT NULL, `shortName` TEXT DEFAULT NULL, `itsMe` INTEGER DEFAULT NULL, `avatarUrl` TEXT DEFAULT NULL, `contactAvatarUrl` TEXT DEFAULT NULL, `contactDisplayName` TEXT DEFAULT NULL, `isComputedAvatar` INTEGER DEFAULT NULL, `protocol` TEXT DEFAULT NULL, `isNetworkBot` INTEGER DEFAULT NULL, `isBridgeBot` INTEGER DEFAULT NULL, `isPerMessageProfile` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`roomOrScopeId`, `id`))")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Sender_isPerMessageProfile` ON `Sender` (`isPerMessageProfile`)")
        // (chatId, userId) allows one receipt per user per chat. A newer receipt for the same pair
        // must replace the stored row rather than add another.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `ReadReceipts` (`chatId` TEXT NOT NULL, `userId` TEXT NOT NULL, `relatesToId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `order` INTEGER NOT NULL DEFAULT 0, `echo_echoId` TEXT, `echo_state` TEXT, `echo_canAutoRetry` INTEGER, `echo_isRetryScheduled` INTEGER, `echo_retryCount` INTEGER, `echo_errorCode` INTEGER, `echo_errorMessage` TEXT, `echo_groupId` TEXT DEFAULT NULL, `echo_groupIndex` INTEGER DEFAULT NULL, PRIMARY KEY(`chatId`, `userId`))")
        // Keyed on id rather than userId, so nothing here stops two rows from sharing a userId.
        // email and apiServer default when omitted.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `booper_sessions` (`userId` TEXT NOT NULL, `analyticsId` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL DEFAULT '', `apiServer` TEXT NOT NULL DEFAULT '', `avatarUri` TEXT, `id` TEXT NOT NULL, `formattedName` TEXT DEFAULT NULL, `familyName` TEXT DEFAULT NULL, `givenName` TEXT DEFAULT NULL, PRIMARY KEY(`id`))")
        // The key leads with senderId, so it serves the rooms of one sender. The roomId index
        // below serves the other direction, listing the senders of one room.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `SenderRoomCrossRef` (`senderId` TEXT NOT NULL, `roomId` TEXT NOT NULL, `joinedAt` INTEGER NOT NULL DEFAULT 0, `membershipType` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`senderId`, `roomId`))")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_SenderRoomCrossRef_roomId` ON `SenderRoomCrossRef` (`roomId`)")
        // Keyed on the remote uri. Stickers references this uri with ON DELETE CASCADE, so with
        // enforcement on, deleting a download row also deletes every sticker pointing at it.
        // progress is REAL, and errorCount and wasPreviouslyDownloaded default to 0.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `AttachmentDownload` (`uri` TEXT NOT NULL, `localUri` TEXT, `thumbnailUri` TEXT, `localGeneratedThumbnailUri` TEXT, `cryptoInitVector` TEXT, `cryptoKey` TEXT, `sha256` TEXT, `progress` REAL NOT NULL, `downloaded` INTEGER NOT NULL, `wasPreviouslyDownloaded` INTEGER NOT NULL DEFAULT 0, `error` INTEGER NOT NULL, `errorReason` TEXT, `errorCount` INTEGER NOT NULL DEFAULT 0, `errorCanRetry` INTEGER, `mimeType` TEXT NOT NULL, `size` INTEGER, `type` INTEGER NOT NULL DEFAULT 0, `relatedAttachmentMessageIds` TEXT, `createdAt` INTEGER NOT NULL DEFAULT 0, `lastModifiedAt` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uri`))")
        // Reverse lookups from a local file back to its download row. localUri is nullable, so
        // rows not yet saved locally share the NULL key; the next index does the same for
        // generated thumbnails.
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_AttachmentDownload_localUri` ON `AttachmentDownload` (`localUri`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_AttachmentDownload_localGeneratedThumbnailUri` ON `AttachmentDownload` (`localGeneratedThumbnailUri`)")
        // One import position per chatId. smsThreadId is not unique, so two chats could record the
        // same thread.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `SmsImportInfo` (`chatId` TEXT NOT NULL, `smsThreadId` INTEGER NOT NULL, `lastImportedTimestampMs` INTEGER NOT NULL, `lastImportedMessageId` TEXT NOT NULL, `isComplete` INTEGER NOT NULL, PRIMARY KEY(`chatId`))")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `RoomSettings` (`roomId` TEXT NOT NULL, `shareOwnContactDone` INTEGER NOT NULL, PRIMARY KEY(`roomId`))")
        // Parent of the ChatPreview foreign key. With enforcement on, a preview can be inserted
        // only after the Chat row with a matching AUTOINCREMENT id exists.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `Chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `outgoingRoomId` TEXT NOT NULL, `mergedAvatarPath` TEXT DEFAULT NULL, `spaceRoomId` TEXT DEFAULT NULL)")
        // One marker per room. order and timestamp may be NULL, and local_state with
        // local_marksAsUnread forms a nullable group.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `FullyReadMarker` (`roomId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `order` INTEGER, `timestamp` INTEGER, `updatedAt` INTEGER NOT NULL, `echoSetExplicitly` INTEGER NOT NULL, `local_state` TEXT, `local_marksAsUnread` INTEGER, PRIMARY KEY(`roomId`))")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `SenderIdentifier` (`roomId` TEXT NOT NULL, `senderId` TEXT NOT NULL, `identifier` TEXT NOT NULL, PRIMARY KEY(`roomId`, `senderId`, `identifier`))")
        // All counters and last-times default to 0, so a row created with only id starts with zero
        // opens and zero sends.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `Breadcrumb` (`id` TEXT NOT NULL, `open_count` INTEGER NOT NULL DEFAULT 0, `open_last` INTEGER NOT NULL DEFAULT 0, `sent_count` INTEGER NOT NULL DEFAULT 0, `sent_last` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        // The only column is the key, so the table holds a set of distinct ids and a duplicate
        // insert conflicts. AlwaysNotifyEntity below has the same shape.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `MutedRoomsEntity` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Keyed on bridgeKey; stateEvent is required, while bridgeType falls back to its default.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `BridgeState` (`bridgeKey` TEXT NOT NULL, `bridge` TEXT NOT NULL, `bridgeType` TEXT NOT NULL DEFAULT '', `createdAt` TEXT, `isSelfHosted` INTEGER, `reason` TEXT, `source` TEXT, `stateEvent` TEXT NOT NULL, `username` TEXT, `shouldShowToUser` INTEGER, PRIMARY KEY(`bridgeKey`))")
        // (roomId, tag) allows many tags per room, each recorded once with its own timestamp.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `RoomTagEntity` (`roomId` TEXT NOT NULL, `tag` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`roomId`, `tag`))")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `NetworkVisibilitySettings` (`key` TEXT NOT NULL, `visibility` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // eventId is not unique here, so the same eventId may appear in several rows with
        // different AUTOINCREMENT ids.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `NotificationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `PinOrderInboxAction` (`chatPreviewId` INTEGER NOT NULL, `state` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `pinOrder` TEXT, PRIMARY KEY(`chatPreviewId`))")
        // One data blob per room and type; a second write of the same pair must replace the first.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `RoomAccountData` (`roomId` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`roomId`, `type`))")
        // id is INTEGER PRIMARY KEY without AUTOINCREMENT. An insert with a NULL id gets the
        // largest rowid plus one, so the id of a deleted top row can be handed out again.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `RecoveryCodeInfo` (`id` INTEGER NOT NULL, `client` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `location` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // (parentRoomId, childRoomId) stores each parent-child pair once. isDeleted and
        // isLocalEcho default to 0, so a plain insert is a non-deleted, non-local row, and the
        // isLocalEcho index finds the others.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `MatrixSpaceChild` (`parentRoomId` TEXT NOT NULL, `childRoomId` TEXT NOT NULL, `order` TEXT, `suggested` INTEGER NOT NULL, `via` TEXT NOT NULL DEFAULT '[]', `isDeleted` INTEGER NOT NULL DEFAULT 0, `isLocalEcho` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`parentRoomId`, `childRoomId`))")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_MatrixSpaceChild_isLocalEcho` ON `MatrixSpaceChild` (`isLocalEcho`)")
        // AUTOINCREMENT id with every measure column NOT NULL, so each insert must give all five
        // values.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `SyncInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `numberOfRooms` INTEGER NOT NULL, `numberOfEvents` INTEGER NOT NULL, `backgroundSync` INTEGER NOT NULL)")
        // Unlike Messages_FTS, this has no content= option and no triggers. It stores its own copy
        // of every column, changes only by direct writes, and keeps its entries when a Messages
        // row is deleted. Only labels is tokenized; uri, originalId and roomId are stored but
        // cannot be found with MATCH.
        h_2.h(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `VisualMedia_FTS` USING FTS4(`uri` TEXT NOT NULL, `originalId` TEXT NOT NULL, `roomId` TEXT NOT NULL, `labels` TEXT NOT NULL, tokenize=unicode61, notindexed=`uri`, notindexed=`originalId`, notindexed=`roomId`)")
        // Also self-contained with no triggers. url, title and description are all tokenized, so a
        // MATCH on a word can hit the url text as well as the title.
        h_2.h(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `LinkPreview_FTS` USING FTS4(`originalId` TEXT NOT NULL, `roomId` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT, `description` TEXT, tokenize=unicode61, notindexed=`originalId`, notindexed=`roomId`)")
        // (matchedIdentifier, bridge, accountId) keeps one result per identifier per bridge
        // account. lookupSource falls back to 'RESOLVE_IDENTIFIER' when not given.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `ContactBridgeLookup` (`matchedIdentifier` TEXT NOT NULL, `bridge` TEXT NOT NULL, `accountId` TEXT NOT NULL, `avatarUrl` TEXT, `displayName` TEXT, `roomId` TEXT, `isContactOnNetwork` INTEGER NOT NULL, `error` TEXT, `lookupTimestamp` INTEGER NOT NULL, `lookupSource` TEXT NOT NULL DEFAULT 'RESOLVE_IDENTIFIER', `resolvedIdentifier` TEXT DEFAULT NULL, `mxid` TEXT DEFAULT NULL, PRIMARY KEY(`matchedIdentifier`, `bridge`, `accountId`))")
        // success is part of the key, so each bridge can hold two rows at once, one with success 1
        // and one with success 0. Writing a new success for bridge B touches only the earlier
        // success row and leaves any failure row in place.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `ContactListBridgeLookup` (`bridge` TEXT NOT NULL, `success` INTEGER NOT NULL, `error` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`bridge`, `success`))")
        // Keyed on lookupKey, not contactId, so two rows may share a contactId. The identifier
        // table below references lookupKey.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `AddressBookContact` (`contactId` INTEGER NOT NULL, `lookupKey` TEXT NOT NULL, `displayName` TEXT NOT NULL, `avatarUri` TEXT, `lookupTs` INTEGER NOT NULL, PRIMARY KEY(`lookupKey`))")
        // Each identifier row belongs to one contact through contactLookupKey. With enforcement
        // on, deleting that contact deletes its identifiers.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `AddressBookContactIdentifier` (`contactLookupKey` TEXT NOT NULL, `identifier` TEXT NOT NULL, `identifierPrettyPrint` TEXT, `label` TEXT, `lookupTs` INTEGER NOT NULL, PRIMARY KEY(`contactLookupKey`, `identifier`), FOREIGN KEY(`contactLookupKey`) REFERENCES `AddressBookContact`(`lookupKey`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // External-content FTS over Sender, so column values are read from the Sender row whose
        // rowid equals the docid. Only displayName is tokenized; id, roomOrScopeId and
        // isPerMessageProfile are carried but cannot be matched.
        h_2.h(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `Sender_FTS` USING FTS4(`id` TEXT NOT NULL, `roomOrScopeId` TEXT NOT NULL, `isPerMessageProfile` INTEGER NOT NULL, `displayName` TEXT NOT NULL, tokenize=unicode61, content=`Sender`, notindexed=`id`, notindexed=`roomOrScopeId`, notindexed=`isPerMessageProfile`)")
        // Same before-and-after pattern as the Messages triggers. The docid here is Sender's
        // hidden rowid, since its primary key is two text columns.
        h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Sender_FTS_BEFORE_UPDATE BEFORE UPDATE ON `Sender` BEGIN DELETE FROM `Sender_FTS` WHERE `docid`=OLD.`rowid`; END")
        h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Sender_FTS_BEFORE_DELETE BEFORE DELETE ON `Sender` BEGIN DELETE FROM `Sender_FTS` WHERE `docid`=OLD.`rowid`; END")
        // Copies all four indexed columns from NEW. The trigger fires on every Sender update,
        // including one that changes only lastUpdateMs.
        h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Sender_FTS_AFTER_UPDATE AFTER UPDATE ON `Sender` BEGIN INSERT INTO `Sender_FTS`(`docid`, `id`, `roomOrScopeId`, `isPerMessageProfile`, `displayName`) VALUES (NEW.`rowid`, NEW.`id`, NEW.`roomOrScopeId`, NEW.`isPerMessageProfile`, NEW.`displayName`); END")
        h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_Sender_FTS_AFTER_INSERT AFTER INSERT ON `Sender` BEGIN INSERT INTO `Sender_FTS`(`docid`, `id`, `roomOrScopeId`, `isPerMessageProfile`, `displayName`) VALUES (NEW.`rowid`, NEW.`id`, NEW.`roomOrScopeId`, NEW.`isPerMessageProfile`, NEW.`displayName`); END")
        // The three-part key lets one room hold the same permission name under different
        // categories. With enforcement on, rows go when their Rooms row is deleted.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `RoomPowerLevels` (`roomId` TEXT NOT NULL, `permission` TEXT NOT NULL, `permissionCategory` TEXT NOT NULL, `powerLevel` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`roomId`, `permission`, `permissionCategory`), FOREIGN KEY(`roomId`) REFERENCES `Rooms`(`roomId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexes only title. The docid equals ChatPreview.chatId because that column is the
        // table's rowid.
        h_2.h(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `ChatPreview_FTS` USING FTS4(`title` TEXT NOT NULL, tokenize=unicode61, content=`ChatPreview`)")
        // ChatPreview carries many flags, and any update to any of them, such as flipping isRead,
        // runs this delete and the re-insert below for the title entry.
        h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_ChatPreview_FTS_BEFORE_UPDATE BEFORE UPDATE ON `ChatPreview` BEGIN DELETE FROM `ChatPreview_FTS` WHERE `docid`=OLD.`rowid`; END")
        h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_ChatPreview_FTS_BEFORE_DELETE BEFORE DELETE ON `ChatPreview` BEGIN DELETE FROM `ChatPreview_FTS` WHERE `docid`=OLD.`rowid`; END")
        h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_ChatPreview_FTS_AFTER_UPDATE AFTER UPDATE ON `ChatPreview` BEGIN INSERT INTO `ChatPreview_FTS`(`docid`, `title`) VALUES (NEW.`rowid`, NEW.`title`); END")
        h_2.h(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_ChatPreview_FTS_AFTER_INSERT AFTER INSERT ON `ChatPreview` BEGIN INSERT INTO `ChatPreview_FTS`(`docid`, `title`) VALUES (NEW.`rowid`, NEW.`title`); END")
        // (bridgeKey, accountId) keeps one notification time per bridge account, and timestampMs
        // may be NULL.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `BridgeDisconnectNotification` (`bridgeKey` TEXT NOT NULL, `accountId` TEXT NOT NULL, `timestampMs` INTEGER, PRIMARY KEY(`bridgeKey`, `accountId`))")
        // (key, roomId) is the key. Stickers references both columns together, in the same order
        // as this key.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `StickerPacks` (`key` TEXT NOT NULL, `roomId` TEXT NOT NULL, `displayName` TEXT, `avatarUrl` TEXT, `emoticons` INTEGER NOT NULL, `stickers` INTEGER NOT NULL, PRIMARY KEY(`key`, `roomId`))")
        // Two cascades apply. Removing a StickerPacks row removes its stickers. Removing the
        // AttachmentDownload row for attachmentUri removes every sticker using that uri, whichever
        // pack it belongs to.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `Stickers` (`packKey` TEXT NOT NULL, `packRoomId` TEXT NOT NULL, `stickerKey` TEXT NOT NULL, `attachmentUri` TEXT NOT NULL, `body` TEXT, `emoticon` INTEGER NOT NULL, `sticker` INTEGER NOT NULL, PRIMARY KEY(`packKey`, `packRoomId`, `stickerKey`), FOREIGN KEY(`packKey`, `packRoomId`) REFERENCES `StickerPacks`(`key`, `roomId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`attachmentUri`) REFERENCES `AttachmentDownload`(`uri`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Keyed on messageId alone, so a message can be scheduled only once. roomId defaults to
        // the text '0', not NULL, and the false default of sendIfNoReply is stored as 0.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `ScheduledMessages` (`roomId` TEXT NOT NULL DEFAULT '0', `messageId` INTEGER NOT NULL, `createdAtTs` INTEGER NOT NULL, `sendWhen` INTEGER NOT NULL, `status` TEXT NOT NULL, `sendIfNoReply` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`messageId`))")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ScheduledMessages_status` ON `ScheduledMessages` (`status`)")
        // delete is an SQL keyword and must stay quoted. The three tables after this one reference
        // id with cascading foreign keys, so deleting a feature set removes its reaction,
        // formatting and file rows when enforcement is on.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `room_features` (`id` TEXT NOT NULL, `max_text_length` INTEGER, `location_message` TEXT, `poll` TEXT, `thread` TEXT, `reply` TEXT, `edit` TEXT, `edit_max_count` INTEGER, `edit_max_age` INTEGER, `delete` TEXT, `delete_max_age` INTEGER, `delete_for_me` INTEGER, `reaction` TEXT, `reaction_count` INTEGER, `custom_emoji_reactions` INTEGER, `no_read_receipts` INTEGER, `archive` INTEGER, `mark_as_unread` INTEGER, `delete_chat` INTEGER, `delete_chat_for_everyone` INTEGER DEFAULT NULL, `message_request_accept_with_message` TEXT DEFAULT NULL, `message_request_accept_with_button` TEXT DEFAULT NULL, `state_features` TEXT, `member_action_features` TEXT, `message_expiry_types` TEXT, `message_expiry_timers` TEXT, `message_expiry_omitEmptyTimer` INTEGER DEFAULT NULL, PRIMARY KEY(`id`))")
        // No unique constraint covers (roomFeatureId, reaction), so the same reaction can be
        // listed twice for one feature set.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `room_allowed_reactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomFeatureId` TEXT NOT NULL, `reaction` TEXT NOT NULL, FOREIGN KEY(`roomFeatureId`) REFERENCES `room_features`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `room_formatting_features` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomFeatureId` TEXT NOT NULL, `feature` TEXT NOT NULL, `supportLevel` TEXT NOT NULL, FOREIGN KEY(`roomFeatureId`) REFERENCES `room_features`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // One row per msgType and mime_type entry, each with optional size, dimension and duration
        // limits.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `room_file_features` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomFeatureId` TEXT NOT NULL, `msgType` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `supportLevel` TEXT NOT NULL, `caption` TEXT, `max_caption_length` INTEGER, `max_size` INTEGER, `max_width` INTEGER, `max_height` INTEGER, `max_duration` INTEGER, `view_once` INTEGER, FOREIGN KEY(`roomFeatureId`) REFERENCES `room_features`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The key spans bridgeId, accountId and deviceId, so one account can hold a separate state
        // per device.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `LocalBridgeState` (`bridgeId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `deviceState` TEXT NOT NULL, `deviceTimestamp` INTEGER NOT NULL, `accountState` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, `profile_phone` TEXT, `profile_email` TEXT, `profile_username` TEXT, `profile_name` TEXT, `profile_avatar` TEXT, PRIMARY KEY(`bridgeId`, `accountId`, `deviceId`))")
        // One token per room, timeline and direction. Rows cascade away with their Rooms row.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `MessageBatchToken` (`roomId` TEXT NOT NULL, `timelineId` TEXT NOT NULL, `direction` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`roomId`, `timelineId`, `direction`), FOREIGN KEY(`roomId`) REFERENCES `Rooms`(`roomId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `AlwaysNotifyEntity` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The first eight flags after id have no default and must be given on every insert. All
        // later flags default to 0 or NULL.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `FeatureFlags` (`id` TEXT NOT NULL, `voiceTranscription` INTEGER NOT NULL, `stealthMode` INTEGER NOT NULL, `customAppIcon` INTEGER NOT NULL, `undoSend` INTEGER NOT NULL, `scheduledMessage` INTEGER NOT NULL, `customCss` INTEGER NOT NULL, `maxAccounts` INTEGER NOT NULL, `maxAccountsPerBridge` INTEGER NOT NULL, `remindLater` INTEGER NOT NULL DEFAULT 0, `iap` INTEGER NOT NULL DEFAULT 0, `preferLocalBridgeAddAccount` INTEGER DEFAULT NULL, `archiveAsUnread` INTEGER DEFAULT NULL, `enableDisappearingMessageTimerConfig` INTEGER DEFAULT NULL, `enableCheckingLapsedSubscriptions` INTEGER NOT NULL DEFAULT 0, `enablePolls` INTEGER NOT NULL DEFAULT 0, `enableDeleteChats` INTEGER NOT NULL DEFAULT 0, `enableGroupChatManagement` INTEGER NOT NULL DEFAULT 0, `labelsV1` INTEGER DEFAULT NULL, `messageRequestsFolderAvailable` INTEGER NOT NULL DEFAULT 0, `deferredRecoveryCodeSetup` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        // featureFlagsId defaults to the text 'feature_flags' but has no foreign key to
        // FeatureFlags.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `BridgeFeatureFlags` (`bridgeId` TEXT NOT NULL, `featureFlagsId` TEXT NOT NULL DEFAULT 'feature_flags', `enabled` INTEGER NOT NULL, `maxAccounts` INTEGER, PRIMARY KEY(`bridgeId`))")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `ChatListRules` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // (bridge_id, account_id) keeps one state row per account. userDismissed and disabled
        // default to 0.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `BridgeAccountState` (`bridge_id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `bridge_type` TEXT NOT NULL, `bridge_provider` TEXT NOT NULL, `bridge_state` TEXT NOT NULL, `network_name` TEXT, `network_display_name` TEXT, `profile_phone` TEXT, `profile_email` TEXT, `profile_username` TEXT, `profile_name` TEXT, `profile_avatar` TEXT, `account_state` TEXT, `account_state_error` TEXT, `account_state_message` TEXT, `account_state_user_action` TEXT, `account_state_should_show_error` INTEGER, `local_bridge_setup_intent` TEXT, `devices` TEXT, `timestamp` INTEGER NOT NULL, `userDismissed` INTEGER NOT NULL DEFAULT 0, `disabled` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bridge_id`, `account_id`))")
        // (chatId, originalId, senderId) allows one poll end per sender per poll in a chat.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `PollEnd` (`chatId` TEXT NOT NULL, `originalId` TEXT NOT NULL, `senderId` TEXT NOT NULL, `responseId` TEXT NOT NULL, `order` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isSentByMe` INTEGER NOT NULL DEFAULT 0, `echo_echoId` TEXT, `echo_state` TEXT, `echo_canAutoRetry` INTEGER, `echo_isRetryScheduled` INTEGER, `echo_retryCount` INTEGER, `echo_errorCode` INTEGER, `echo_errorMessage` TEXT, `echo_groupId` TEXT DEFAULT NULL, `echo_groupIndex` INTEGER DEFAULT NULL, `mss_status` INTEGER, `mss_message` TEXT, `mss_error` TEXT, `mss_deliveredToUsers` TEXT, PRIMARY KEY(`chatId`, `originalId`, `senderId`))")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_PollEnd_chatId_originalId` ON `PollEnd` (`chatId`, `originalId`)")
        // Keyed on (chatId, responseId), while the index on responseId alone serves lookups that
        // give no chat.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `PollResponses` (`chatId` TEXT NOT NULL, `originalId` TEXT NOT NULL, `senderId` TEXT NOT NULL, `responseId` TEXT NOT NULL, `answerIds` TEXT NOT NULL, `order` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isSentByMe` INTEGER NOT NULL DEFAULT 0, `echo_echoId` TEXT, `echo_state` TEXT, `echo_canAutoRetry` INTEGER, `echo_isRetryScheduled` INTEGER, `echo_retryCount` INTEGER, `echo_errorCode` INTEGER, `echo_errorMessage` TEXT, `echo_groupId` TEXT DEFAULT NULL, `echo_groupIndex` INTEGER DEFAULT NULL, `mss_status` INTEGER, `mss_message` TEXT, `mss_error` TEXT, `mss_deliveredToUsers` TEXT, PRIMARY KEY(`chatId`, `responseId`))")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_PollResponses_chatId_originalId` ON `PollResponses` (`chatId`, `originalId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_PollResponses_responseId` ON `PollResponses` (`responseId`)")
        // Keyed on id, so nothing here stops bridge_id and account_id from repeating across rows.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `DisabledBridgeAccount` (`id` TEXT NOT NULL, `bridge_id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `disabled_at` INTEGER NOT NULL, `first_notif_shown` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `DisabledNotificationsForAccount` (`bridgeKey` TEXT NOT NULL, `accountId` TEXT NOT NULL, PRIMARY KEY(`bridgeKey`, `accountId`))")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `MessageRequestsLastViewedAt` (`accountId` TEXT NOT NULL, `lastViewedAtMs` INTEGER NOT NULL, PRIMARY KEY(`accountId`))")
        // RoomLabels and RoomLabelAssignments have no foreign key between them, so deleting a
        // label leaves its assignments in place.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `RoomLabels` (`labelId` TEXT NOT NULL, `title` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `showInInbox` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`labelId`))")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `RoomLabelAssignments` (`labelId` TEXT NOT NULL, `roomId` TEXT NOT NULL, PRIMARY KEY(`labelId`, `roomId`))")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_RoomLabelAssignments_roomId` ON `RoomLabelAssignments` (`roomId`)")
        // localEchoFlags is an integer defaulting to 0 and gets its own index, as does echoId, so
        // the rows carrying either can be found without a scan.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `SpaceLabel` (`roomId` TEXT NOT NULL, `name` TEXT, `labelIconId` TEXT, `labelColorIndex` INTEGER, `isMuted` INTEGER NOT NULL, `inboxVisibility` TEXT, `labelV1Id` TEXT, `localEchoFlags` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER NOT NULL DEFAULT 0, `echoId` TEXT DEFAULT NULL, `isBeeperLabel` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`roomId`))")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_SpaceLabel_localEchoFlags` ON `SpaceLabel` (`localEchoFlags`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_SpaceLabel_echoId` ON `SpaceLabel` (`echoId`)")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `SpaceLabelChildAccount` (`parentRoomId` TEXT NOT NULL, `childAccountId` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL DEFAULT 0, `isLocalEcho` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`parentRoomId`, `childAccountId`))")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_SpaceLabelChildAccount_isLocalEcho` ON `SpaceLabelChildAccount` (`isLocalEcho`)")
        // packId is the key. The unique index on (roomId, stateKey, eventType) also allows only
        // one pack per such triple, and since all three columns are NOT NULL, NULLs cannot slip
        // past it.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `ImagePack` (`packId` TEXT NOT NULL, `roomId` TEXT NOT NULL, `stateKey` TEXT NOT NULL, `eventType` TEXT NOT NULL, `eventId` TEXT, `senderId` TEXT, `originServerTs` INTEGER, `displayName` TEXT, `avatarUrl` TEXT, `attribution` TEXT, `bridgedPackNetwork` TEXT, `bridgedPackUrl` TEXT, `combinedPackKey` TEXT, `combinedPackIndex` INTEGER, `combinedPackCount` INTEGER, `rawUsageJson` TEXT, `supportsEmoticon` INTEGER NOT NULL DEFAULT 0, `supportsSticker` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packId`))")
        h_2.h(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_ImagePack_roomId_stateKey_eventType` ON `ImagePack` (`roomId`, `stateKey`, `eventType`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ImagePack_roomId` ON `ImagePack` (`roomId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ImagePack_roomId_eventType_combinedPackKey` ON `ImagePack` (`roomId`, `eventType`, `combinedPackKey`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ImagePack_supportsSticker` ON `ImagePack` (`supportsSticker`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ImagePack_supportsEmoticon` ON `ImagePack` (`supportsEmoticon`)")
        // Keyed on (packId, shortcode). Images cascade away with their ImagePack row, and the
        // mxcUrl index finds every pack using the same image.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `ImagePackImage` (`packId` TEXT NOT NULL, `shortcode` TEXT NOT NULL, `mxcUrl` TEXT NOT NULL, `body` TEXT, `mimeType` TEXT, `size` INTEGER, `width` INTEGER, `height` INTEGER, `rawInfoJson` TEXT, `shortcodeValid` INTEGER NOT NULL, PRIMARY KEY(`packId`, `shortcode`), FOREIGN KEY(`packId`) REFERENCES `ImagePack`(`packId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ImagePackImage_packId` ON `ImagePackImage` (`packId`)")
        h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_ImagePackImage_mxcUrl` ON `ImagePackImage` (`mxcUrl`)")
        // One row per (roomId, stateKey) pair; the table has no other columns.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `ImagePackGlobalSelection` (`roomId` TEXT NOT NULL, `stateKey` TEXT NOT NULL, PRIMARY KEY(`roomId`, `stateKey`))")
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `MeltaVik` (`roomId` TEXT NOT NULL, PRIMARY KEY(`roomId`))")
        // (roomId, messageId, imageUrl) records each image a message uses once, with the pack it
        // came from.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS `MatrixImagePackReference` (`roomId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `packRoomId` TEXT NOT NULL, `via` TEXT, `stateKey` TEXT NOT NULL, `shortcode` TEXT NOT NULL, PRIMARY KEY(`roomId`, `messageId`, `imageUrl`))")
        // Created last, after every schema object it sits beside. Its id is an INTEGER PRIMARY
        // KEY, so the fixed id below is the rowid.
        h_2.h(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE with the fixed id 42 keeps the table at one row: running it again
        // replaces that row instead of adding another. The hash is a literal, not computed from
        // the statements above, so editing the schema here leaves this value unchanged unless it
        // is edited too.
        h_2.h(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '560a6d6107147baa90e172a00038f306')")
    }


}
