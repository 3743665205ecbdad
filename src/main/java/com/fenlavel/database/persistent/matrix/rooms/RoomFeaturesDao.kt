/*
 * Stores per-room capabilities in one main row plus child tables for formatting features, file
 * features and allowed reactions, all keyed by room id. Writers insert the main row and then each
 * child row separately, and every insert replaces on conflict. Readers call getRoomFeatures, which
 * in one transaction loads the main row, returns null if it is missing, then reads the child
 * tables and assembles one RoomFeatures value. Empty formatting or file tables come back as null
 * maps, not empty ones.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface RoomFeaturesDao {
	@Transaction
	@Query("SELECT * FROM room_feature_row WHERE room_id = :roomId")
	suspend fun getRoomFeatureRow(roomId: String): RoomFeaturesEntity?

	@Transaction
	@Query("SELECT * FROM room_formatting_features WHERE room_feature_row_room_id = :roomId ")
	suspend fun getFormattingFeatures(roomId: String): List<FormattingFeatureResult>

	@Transaction
	@Query("SELECT * FROM room_file_features WHERE room_feature_row_room_id = :roomId ")
	suspend fun getFileFeatures(roomId: String): List<FileFeatureResult>

	/**
	 * Reads room_allowed_reactions rows; getRoomFeatures keeps only each row's reaction string.
	 */
	@Query("SELECT * FROM room_allowed_reactions WHERE room_feature_row_room_id = :roomId ")
	suspend fun getRoomLabels(roomId: String): List<RoomAllowedReactionEntity>

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insertRoomFeatures(entity: RoomFeaturesEntity)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insertFormatting(entity: RoomFormattingFeatureEntity)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insertRoomLabel(entity: RoomAllowedReactionEntity)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insertFileFeature(entity: RoomFileFeatureEntity)


	/**
	 * Runs as one transaction so the main row and child rows are read from the same database
	 * state.
	 */
	@Transaction
	suspend fun getRoomFeatures(roomId: String): RoomFeatures? {

		// Without a main row the child tables are not read at all, even if they hold rows for this
		// room.
		val roomFeatures = getRoomFeatureRow(roomId)
			?: return null
		val formatting = getFormattingMap(roomId)
		val files = getFileMap(roomId)
		val labels = getRoomLabels(roomId).map { it.reaction }
		// Groups the two message-request flags from the main row into their own value.
		val messageRequestCapabilities = MessageRequestCapabilities(
			acceptWithMessage = roomFeatures.messageRequestAcceptWithMessage,
			acceptWithButton = roomFeatures.messageRequestAcceptWithButton,
		)

		return RoomFeatures(
			roomId = roomId,
			formattedText = formatting,
			files = files,
			state = roomFeatures.state,
			memberActions = roomFeatures.memberActions,
			maxTextLength = roomFeatures.maxTextLength,
			locationMessage = roomFeatures.locationMessage,
			poll = roomFeatures.poll,
			thread = roomFeatures.thread,
			reply = roomFeatures.reply,
			edit = roomFeatures.edit,
			editMaxCount = roomFeatures.editMaxCount,
			editMaxAge = roomFeatures.editMaxAge,
			delete = roomFeatures.delete,
			deleteMaxAge = roomFeatures.deleteMaxAge,
			deleteForMe = roomFeatures.deleteForMe,
			reaction = roomFeatures.reaction,
			reactionCount = roomFeatures.reactionCount,
			allowedReactions = labels,
			customEmojiReactions = roomFeatures.customEmojiReactions,
			deleteChat = roomFeatures.deleteChat,
			deleteChatForEveryone = roomFeatures.deleteChatForEveryone,
			markAsUnread = roomFeatures.markAsUnread,
			archive = roomFeatures.archive,
			noReadReceipts = roomFeatures.noReadReceipts,
			messageRequestCapabilities = messageRequestCapabilities,
			disappearingTimer = roomFeatures.expiryFeatures,
		)
	}

	@Query("DELETE FROM room_feature_row where room_id = :roomId")
	suspend fun deleteRoomFeatures(roomId: String)

	/**
	 * Returns null when the room has no formatting rows. If two rows share a feature, associate
	 * keeps the later row's support level.
	 */
	@Transaction
	suspend fun getFormattingMap(roomId: String): Map<FormattingFeature, CapabilitySupportLevel>? =
		getFormattingFeatures(roomId).takeIf { it.isNotEmpty() }
			?.associate { it.feature to it.supportLevel }

	/**
	 * Groups file rows by message type, and a null type is its own key. Each group's mimeTypes map
	 * is built from all of its rows, but caption and the size, length and duration limits come
	 * only from the group's first row. For example, two image rows for png and jpeg give one image
	 * entry with two MIME types and the first row's limits.
	 */
	@Transaction
	suspend fun getFileMap(roomId: String): Map<CapabilityMsgType?, FileFeatures>? =
		getFileFeatures(roomId).takeIf { it.isNotEmpty() }
			?.groupBy { it.msgType }
			?.mapValues { values ->
				val first = values.value.first()
				FileFeatures(
					mimeTypes = values.value.associate { it.mimeType to it.supportLevel },
					caption = first.caption,
					maxCaptionLength = first.maxCaptionLength,
					maxSize = first.maxSize,
					maxWidth = first.maxWidth,
					maxHeight = first.maxHeight,
					maxDuration = first.maxDuration,
					viewOnce = first.viewOnce
				)
			}
}
