/*
 * Holds four schema migrations in one BaseMigration subclass, with the constructor's kind choosing
 * which one runs and from and to passed on to the base class. Kinds 3 and 2 run through the
 * SqlDatabase overload and kinds 1 and 0 through the SQLiteConnection overload. Each overload
 * hands any kind it does not handle to the base class version of itself. Kind 3 adds a Rooms
 * column and sets a bit in it, kind 2 rewrites one exact order value in Messages, kind 1 adds a
 * nullable FeatureFlags column, and kind 0 rebuilds the Messages table and its indexes. No state
 * is kept besides the three constructor values.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import app.room.validation.BaseMigration
import database.SqlDatabase
import androidx.sqlite.SQLiteConnection

// One class for several schema migrations; kind selects which one this instance runs.
internal class ChatDatabaseMigration(
	from: Int,
	to: Int,
	private val kind: Int,
): BaseMigration(from, to)
{
	/**
	 * Runs the kinds written as SQL against SqlDatabase; for kind 3 or 2 the base class version is
	 * not called at all.
	 */
	override fun migrate(db: SqlDatabase)
	{
		when (kind)
		{
			3 ->
			{
				// The DEFAULT 0 is what allows NOT NULL here, because SQLite refuses to add a NOT
				// NULL column without a non-null default to a table that may already hold rows;
				// every existing row is filled with 0.
				db.execSQL("ALTER TABLE Rooms ADD COLUMN pendingRoomStateFixupMask INTEGER NOT NULL DEFAULT 0")
				// Must run after the column is added. It ORs in bit 1 only on rooms with a
				// featuresId and leaves other bits alone: a row at 0 becomes 1, a row already at 1
				// stays 1, and rows whose featuresId is NULL stay 0.
				db.execSQL("UPDATE Rooms SET pendingRoomStateFixupMask = pendingRoomStateFixupMask | 1 WHERE featuresId IS NOT NULL")
			}
			2 ->
			{
				// Moves every Messages row whose order is exactly 2305843009213693951 up by one to
				// 2305843009213693952, skipping rows whose echo_state equals
				// SCHEDULED_CANCELED_BY_REPLY. Because != against NULL is not true in SQL, rows
				// with a NULL echo_state are skipped too. Rows already at the higher value no
				// longer match, so a second run over the same data changes nothing.
				db.execSQL("""
            UPDATE Messages
            SET `order` = 2305843009213693952
            WHERE `order` = 2305843009213693951
            AND echo_state != "SCHEDULED_CANCELED_BY_REPLY"
        """)
			}
			else ->
			{
				// Any other kind, including 0 and 1, goes to the base class handling for this
				// overload.
				super.migrate(db)
			}
		}
	}

	/**
	 * Runs the kinds issued as SQL strings on an SQLiteConnection; kind 1 or 0 never reaches the
	 * base class version here.
	 */
	override fun migrate(connection: SQLiteConnection)
	{
		when (kind)
		{
			1 ->
			{
				// The new column is nullable with DEFAULT NULL, so every existing FeatureFlags row
				// reads NULL for it.
				h_2.h(connection, "ALTER TABLE `FeatureFlags` ADD COLUMN `archiveAsUnread` INTEGER DEFAULT NULL")
			}
			0 ->
			{
				// First step of a table rebuild, since SQLite's ALTER TABLE cannot change an
				// existing column's constraints or defaults: the target schema is created under a
				// temporary name. Because of IF NOT EXISTS, a table that is already named
				// _new_Messages is kept as it is rather than replaced.
				h_2.h(connection, "CREATE TABLE IF NOT EXISTS `_new_Messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` TEXT NOT NULL, `originalId` TEXT NOT NULL, `senderContactId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `shouldHideEdit` INTEGER NOT NULL DEFAULT 0, `lastEditionId` TEXT, `isDetached` INTEGER NOT NULL, `lastEditionTimestamp` INTEGER, `lastEditionOrder` INTEGER, `isDeleted` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `inReplyToId` TEXT, `isReplyThreadFallback` INTEGER, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `isSentByMe` INTEGER NOT NULL, `threadId` TEXT DEFAULT NULL, `replyCount` INTEGER DEFAULT NULL, `replyThreadRootId` TEXT, `protocol` TEXT DEFAULT 'imessagego', `shouldNotify` INTEGER DEFAULT NULL, `shouldPreview` INTEGER DEFAULT NULL, `countsAsUnread` INTEGER DEFAULT NULL, `lastDeletionId` TEXT DEFAULT NULL, `editedType` TEXT DEFAULT NULL, `mentions` TEXT DEFAULT NULL, `echo_echoId` TEXT, `echo_state` TEXT, `echo_canAutoRetry` INTEGER, `echo_isRetryScheduled` INTEGER, `echo_retryCount` INTEGER, `echo_errorCode` INTEGER, `echo_errorMessage` TEXT, `echo_groupId` TEXT DEFAULT NULL, `echo_groupIndex` INTEGER DEFAULT NULL, `mss_status` INTEGER, `mss_message` TEXT, `mss_error` TEXT, `mss_deliveredToUsers` TEXT, `text_content` TEXT, `text_formattedContent` TEXT DEFAULT NULL, `text_format` TEXT DEFAULT NULL, `text_link_matchedUrl` TEXT, `text_link_url` TEXT, `text_link_title` TEXT, `text_link_description` TEXT, `text_link_width` INTEGER, `text_link_height` INTEGER, `text_link_localThumbnailPath` TEXT, `text_link_localFaviconPath` TEXT, `text_link_brandColor` INTEGER, `text_link_type` TEXT, `image_filename` TEXT, `image_path` TEXT, `image_mimeType` TEXT, `image_width` INTEGER, `image_height` INTEGER, `image_detectedThumbnailWidthHeightRatio` REAL, `image_caption` TEXT, `image_isSticker` INTEGER, `image_isGif` INTEGER DEFAULT NULL, `image_sendCompressed` INTEGER, `image_blurHash` TEXT, `image_size` INTEGER, `image_thumb_path` TEXT, `image_thumb_mimeType` TEXT, `image_thumb_size` INTEGER, `image_thumb_width` INTEGER, `image_thumb_height` INTEGER, `image_thumb_blurHash` TEXT, `video_filename` TEXT, `video_path` TEXT, `video_mimeType` TEXT, `video_size` INTEGER, `video_width` INTEGER, `video_height` INTEGER, `video_detectedThumbnailWidthHeightRatio` REAL, `video_duration` INTEGER, `video_caption` TEXT, `video_isSticker` INTEGER, `video_isGif` INTEGER DEFAULT NULL, `video_sendCompressed` INTEGER, `video_thumb_path` TEXT, `video_thumb_mimeType` TEXT, `video_thumb_size` INTEGER, `video_thumb_width` INTEGER, `video_thumb_height` INTEGER, `video_thumb_blurHash` TEXT, `voice_filename` TEXT, `voice_path` TEXT, `voice_duration` INTEGER, `voice_mimeType` TEXT, `voice_waveformFilePath` TEXT, `voice_caption` TEXT, `audio_filename` TEXT, `audio_path` TEXT, `audio_duration` INTEGER, `audio_mimeType` TEXT, `audio_size` INTEGER, `audio_waveformFilePath` TEXT, `audio_caption` TEXT, `file_filename` TEXT, `file_path` TEXT, `file_mimeType` TEXT, `file_caption` TEXT, `file_size` INTEGER, `location_body` TEXT, `location_thumb_path` TEXT, `location_thumb_mimeType` TEXT, `location_thumb_size` INTEGER, `location_thumb_width` INTEGER, `location_thumb_height` INTEGER, `location_thumb_blurHash` TEXT, `location_static_latitude` REAL, `location_static_longitude` REAL, `location_static_uncertainty` REAL, `location_static_zoomLevel` INTEGER DEFAULT NULL, `location_static_description` TEXT DEFAULT NULL, `state_content` TEXT, `membership_type` TEXT, `mpmid_partId` INTEGER, `mpmid_startIdx` INTEGER, `mpmid_length` INTEGER, `mpmid_uuid` TEXT, `reaction_description` TEXT, `reaction_targetEventId` TEXT)")
				// Both column lists name the same columns in the same order, so ids are kept and
				// the new table's DEFAULT clauses do not apply to copied rows. A NULL in the old
				// table stays NULL, and a NULL in a column declared NOT NULL here, such as
				// shouldHideEdit, stops the insert. Every column in the SELECT list must exist in
				// the old Messages table.
				h_2.h(
					connection,
					"INSERT INTO `_new_Messages` (`id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveformFilePath`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveformFilePath`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`location_static_zoomLevel`,`location_static_description`,`state_content`,`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId`) SELECT `id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveformFilePath`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveformFilePath`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`location_static_zoomLevel`,`location_static_description`,`state_content`,`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId` FROM `Messages`",
				)
				// The old table is dropped only after the copy. Dropping it also drops its
				// indexes, which is why each one is created again below.
				h_2.h(connection, "DROP TABLE `Messages`")
				// Renaming before the indexes are created means they are built on the final
				// Messages name.
				h_2.h(connection, "ALTER TABLE `_new_Messages` RENAME TO `Messages`")
				// Rows with a NULL replyThreadRootId or threadId never clash in this unique index,
				// because SQLite treats NULLs in a unique index as distinct from one another.
				h_2.h(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId_replyThreadRootId_threadId_type` ON `Messages` (`roomId`, `originalId`, `replyThreadRootId`, `threadId`, `type`)")
				// A composite index helps a query only through its leading columns. Each of these
				// starts with roomId, so they serve lookups filtered by room and ordered by the
				// later columns.
				h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_isSentByMe_isDeleted_order_timestamp_originalId` ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `order`, `timestamp`, `originalId`)")
				h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_isSentByMe_isDeleted_countsAsUnread_order_timestamp_originalId` ON `Messages` (`roomId`, `isSentByMe`, `isDeleted`, `countsAsUnread`, `order`, `timestamp`, `originalId`)")
				h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_order_timestamp_originalId` ON `Messages` (`roomId`, `order`, `timestamp`, `originalId`)")
				h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_roomId_inReplyToId` ON `Messages` (`roomId`, `inReplyToId`)")
				// Creating a unique index fails if copied rows already repeat its key, which would
				// stop the migration at this step.
				h_2.h(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_roomId_originalId` ON `Messages` (`roomId`, `originalId`)")
				// This is stricter than the index above: two rows with the same originalId in
				// different rooms pass index_Messages_roomId_originalId but make this one fail.
				h_2.h(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Messages_originalId` ON `Messages` (`originalId`)")
				// These single-column indexes are not unique, so repeated threadId, echo_echoId,
				// lastEditionId or lastDeletionId values are allowed.
				h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_threadId` ON `Messages` (`threadId`)")
				h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_echo_echoId` ON `Messages` (`echo_echoId`)")
				h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_lastEditionId` ON `Messages` (`lastEditionId`)")
				h_2.h(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_lastDeletionId` ON `Messages` (`lastDeletionId`)")
			}
			else ->
			{
				// Any other kind, including 2 and 3, goes to the base class handling for this
				// overload.
				super.migrate(connection)
			}
		}
	}
}
