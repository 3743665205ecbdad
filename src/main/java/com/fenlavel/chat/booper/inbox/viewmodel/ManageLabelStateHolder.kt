package com.fenlavel.chat.booper.inbox.viewmodel

import android.app.Application
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode.InboxModeOption
import com.fenlavel.chat.booper.json.accountdata.LabelDefinitionMapper
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.LabelChangeSource
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatureDao
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelAssignmentEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.LabelPreviewRefresher
import com.fenlavel.perf.withTransactionLogged
import qs.Logger2
import java.util.UUID

class ManageLabelStateHolder(
	private val application: Lazy<Application>,
	private val database: Lazy<BeeperRoomDatabase>,
	private val roomDao: RoomFeatureDao,
	private val labelDao: Lazy<LabelPreviewRefresher>,
	private val chatPreviewRepository: Lazy<ChatPreviewRepository>,
) {
	// region Delete label
	suspend fun deleteLabel(labelId: String): Boolean {
		// Only the label being deleted is taken from the map; an unknown id returns false before
		// anything is written or scheduled.
		val definitions = LabelDefinitionMapper.toLabelDefinitions(roomDao.getLabelsGroupedByLabelId()).toMutableMap()
		val labelDefinition = definitions.remove(labelId)

		if (labelDefinition == null) {
			Logger2.tag("LabelState")
			Logger2.w("Cannot delete label $labelId, does not exist")
			return false
		}

		Logger2.tag("LabelState")
		Logger2.i("Scheduled label deletion for $labelId in account data; persisting to DB...")

		database.value.withTransactionLogged("ManageLabelStateHolder.deleteLabel") {
			roomDao.deleteLabelsForRoom(labelId)
			roomDao.deleteLabelFeatures(labelId)
		}

		// Delay of one day, in milliseconds
		WorkRequests.SetLabelsAccountData.enqueueSetLabelsAccountData(
			application = application.value,
			initialDelay = 86400000L,
		)
		ChangeDelegateRegistry.notifyChange(LabelChangeSource)

		// Preview refreshes run after the transaction commits, so each room that carried the label
		// is rebuilt without it.
		labelDefinition.rooms.forEach { roomId ->
			chatPreviewRepository.value.updateChatPreview(roomId)
		}

		return true
	}
	// endregion

	// region Save label
	suspend fun saveLabel(currentState: ManageLabelState): InboxModeOption {
		val labelId = currentState.labelId ?: UUID.randomUUID().toString()
		val createdAt = currentState.createdAt ?: System.currentTimeMillis()

		// Read before the transaction so it still holds the old assignments and definitions used
		// for the preview diff below.
		val existingDefinitions = roomDao.getLabelsGroupedByLabelId()
		// A missing labelId means the label is new and gets the random id generated above.
		val isNewLabel = currentState.labelId == null
		val labelFeatureEntity = RoomLabelEntity(
			labelId = labelId,
			title = currentState.title,
			createdAt = createdAt,
			showInInbox = currentState.showLabelInInbox,
		)
		val labelAssignments = currentState.chatsInLabel.map { RoomLabelAssignmentEntity(labelId, it.roomId) }

		Logger2.tag("LabelState")
		Logger2.i("Scheduled label update to $labelId for account data; persisting to DB...")

		database.value.withTransactionLogged("ManageLabelStateHolder.saveLabel") {
			roomDao.insertLabelFeature(labelFeatureEntity)
			// An existing label drops its old assignments first, so removed chats are no longer in
			// it.
			if (!isNewLabel) {
				roomDao.deleteLabelsForRoom(labelId)
			}
			roomDao.insertLabels(labelAssignments)
		}

		// Delay of one day, in milliseconds
		WorkRequests.SetLabelsAccountData.enqueueSetLabelsAccountData(
			application = application.value,
			initialDelay = 86400000L,
		)
		ChangeDelegateRegistry.notifyChange(LabelChangeSource)

		val oldRoomsInLabel = existingDefinitions.values.flatten().toSet()
		// Rooms of this label come only from the new assignments; other labels keep their old
		// rooms.
		val updatedLabelRooms = (labelAssignments + oldRoomsInLabel.filter { it.labelId != labelId }).toSet()
		val changedFromLabelDefinitions = existingDefinitions.keys
		// Filtering by labelId rather than equality drops the old entity even when its title or
		// flag changed.
		val allLabelDefinitions = (existingDefinitions.keys.filter { it.labelId != labelId } + labelFeatureEntity).toSet()

		labelDao.value.refreshPreviewsForChangedLabels(
			oldRoomsInLabel = oldRoomsInLabel,
			updatedLabelRooms = updatedLabelRooms,
			changedFromLabelDefinitions = changedFromLabelDefinitions,
			allLabelDefinitions = allLabelDefinitions,
		)

		return InboxModeOption(
			labelId = labelId,
			title = currentState.title,
			showLabelInInbox = currentState.showLabelInInbox,
		)
	}
	// endregion
}
