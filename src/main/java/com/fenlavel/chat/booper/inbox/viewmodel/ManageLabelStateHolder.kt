/*
 * Holds the editable state of one chat label and writes label changes to the local database.
 * launchEdit reads a label and its assigned chats into a StateFlow, toggleChatAssignment edits
 * that in-memory copy, and saveLabelAction persists a given state, while deleteLabelAction removes
 * a label. After each database write, both save and delete enqueue a labels account-data work
 * request, notify LabelChangeSource listeners and refresh the affected chat previews.
 * setShowLabelInInbox and deleteLabel run their writes on the IO dispatcher and leave the held
 * state untouched.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import android.app.Application
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode.InboxModeOption
import com.fenlavel.chat.booper.json.accountdata.toLabelDefinitions
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.LabelChangeSource
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelDao
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelAssignmentEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelWithChatPreviews
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.LabelsRepository
import com.fenlavel.perf.withTransactionLogged
import com.fenlavel.util.toChatPreview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kp.h
import kp.i
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import qs.Logger2
import java.util.UUID

class ManageLabelStateHolder : KoinComponent {
	private val application: Lazy<Application> = inject()
	private val database: Lazy<BeeperRoomDatabase> = inject()
	private val roomDao: RoomLabelDao by inject()
	private val labelDao: Lazy<LabelsRepository> = inject()
	private val chatPreviewRepository: Lazy<ChatPreviewRepository> = inject()

    /**
     * Written only by launchEdit and toggleChatAssignment; saving or deleting a label does not
     * change it, so it keeps the old values until launchEdit runs again.
     */
    private val state = MutableStateFlow(ManageLabelState())
    val stateFlow = state.asStateFlow()

    suspend fun launchEdit(labelId: String): Boolean {
        // The let block yields Unit, which is non-null, so this returns true exactly when the
        // label was found and the state replaced; for a missing label the current state is kept
        // and false is returned.
        return loadEditStateForLabel(labelId)?.let { state.value = it } != null
    }

    /**
     * Loads the label and its assigned chats from the database and builds the state used to edit it.
     * Returns null when the label is not found.
     */
    suspend fun loadEditStateForLabel(labelId: String): ManageLabelState? {
        val label = roomDao.getRoomById(labelId)
        if (label == null) {
            qs.a_2.a.m("LabelState")
            qs.a_2.a.c("Cannot edit label $labelId, not found in DB")
            return null
        }
        // Chats without a preview, or whose preview has no chat id, are left out of the edit state.
        fun RoomLabelWithChatPreviews.LabeledChatPreview.toRoomParams(): LabelManagedRoom? {
            val entity = chatPreview
            if (entity == null) {
                qs.a_2.a.m("LabelState")
                qs.a_2.a.k("Cannot find chat preview for room ${assignment.roomId} in label $labelId, will be dropped on edit")
                return null
            }
            return entity.toChatPreview().let { preview ->
                val chatId = preview.chatId ?: return null
                LabelManagedRoom(
                    title = preview.title,
                    avatar = preview.avatar,
                    chatFeature = preview.chatFeature,
                    roomId = chatId,
                    chatId = preview.id
                )
            }
        }
        // mapNotNull drops every assignment the local helper rejected, so the logged count can be
        // smaller than the label's stored assignments.
        val validChats = label.assignments.mapNotNull { it.toRoomParams() }
        qs.a_2.a.m("LabelState")
        qs.a_2.a.f("Launching edit for label $labelId with ${validChats.size} initial rooms assigned")
        return ManageLabelState(
            chatsInLabel = validChats.i(),
            roomIdsInLabel = validChats.map { it.roomId }.h(),
            title = label.label.title,
            labelId = label.label.labelId,
            createdAt = label.label.createdAt,
            showLabelInInbox = label.label.showInInbox
        )
    }

    /**
     * Builds from the database copy, not from the held state, so unsaved toggles are not saved
     * here and only showLabelInInbox changes. Returns the saved InboxModeOption, or null when the
     * label does not exist.
     */
    suspend fun setShowLabelInInbox(labelId: String, showInInbox: Boolean) = loadEditStateForLabel(labelId)?.let { label ->
        val updated = label.copy(showLabelInInbox = showInInbox)
        withContext(Dispatchers.IO) {
            saveLabelAction(updated)
        }
    }

    suspend fun deleteLabel(labelId: String) = withContext(Dispatchers.IO) {
        deleteLabelAction(labelId)
    }

    /**
     * Toggles by roomId: with chats [A, B], toggling B gives [A] and toggling C gives [A, C]. All
     * entries sharing the roomId are removed together, and roomIdsInLabel is rebuilt from the same
     * list so the two stay in step.
     */
    fun toggleChatAssignment(chat: LabelManagedRoom) = state.update { current ->
        val wasAssigned = current.chatsInLabel.any { it.roomId == chat.roomId }
        val newList = if (wasAssigned) current.chatsInLabel.filter { it.roomId != chat.roomId } else current.chatsInLabel + chat
        current.copy(
            chatsInLabel = newList.i(),
            roomIdsInLabel = newList.map { it.roomId }.h()
        )
    }

	// region Delete label
	suspend fun deleteLabelAction(labelId: String): Boolean {
		val definitions = roomDao.getLabelsGroupedByLabelId().toLabelDefinitions().toMutableMap()
		// Removing from the mutable copy both tests that the label exists and yields its rooms,
		// which are refreshed after the write.
		val labelDefinition = definitions.remove(labelId)

		if (labelDefinition == null) {
			Logger2.tag("LabelState")
			Logger2.w("Cannot delete label $labelId, does not exist")
			return false
		}

		Logger2.tag("LabelState")
		Logger2.i("Scheduled label deletion for $labelId in account data; persisting to DB...")

		// Both deletes run in one transaction, so they are committed together or not at all.
		withTransactionLogged(database.value, "ManageLabelStateHolder.deleteLabel") {
			roomDao.deleteAssignmentsForLabel(labelId)
			roomDao.deleteFeaturesForRoom(labelId)
		}

		// Delay of one day, in milliseconds
		WorkRequests.SetLabelsAccountData.enqueueSetLabelsAccountData(
			application = application.value,
			lastUpdated = 86400000L,
		)
		ChangeDelegateRegistry.notifyChange(LabelChangeSource)

		// Each chat that was in the label has its preview updated after listeners are notified.
		labelDefinition.rooms.forEach { roomId ->
			chatPreviewRepository.value.updateChatPreview(roomId)
		}

		return true
	}
	// endregion

	// region Save label
	suspend fun saveLabelAction(currentState: ManageLabelState): InboxModeOption {
		// A null labelId means a new label: it gets a random UUID and the current time as
		// createdAt, and isNewLabel below is true.
		val labelId = currentState.labelId ?: UUID.randomUUID().toString()
		val createdAt = currentState.createdAt ?: System.currentTimeMillis()

		// Read before the transaction, so this is the snapshot of all labels before the save; the
		// preview update below compares against it.
		val existingDefinitions = roomDao.getLabelsGroupedByLabelId()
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

		withTransactionLogged(database.value, "ManageLabelStateHolder.saveLabel") {
			roomDao.upsertFeature(labelFeatureEntity)
			// An existing label has all its assignments cleared and re-inserted from the state, so
			// removed chats drop out: a label holding r1, r2 saved with r2, r3 ends with r2, r3. A
			// new label has none to clear.
			if (!isNewLabel) {
				roomDao.deleteAssignmentsForLabel(labelId)
			}
			roomDao.insertLabels(labelAssignments)
		}

		// Delay of one day, in milliseconds
		WorkRequests.SetLabelsAccountData.enqueueSetLabelsAccountData(
			application = application.value,
			lastUpdated = 86400000L,
		)
		ChangeDelegateRegistry.notifyChange(LabelChangeSource)

		val oldRoomsInLabel = existingDefinitions.values.flatten().toSet()
		// New assignments for this label plus all old ones of other labels, giving the full
		// assignment set after the save.
		val updatedLabelRooms = (labelAssignments + oldRoomsInLabel.filter { it.labelId != labelId }).toSet()
		val changedFromLabelDefinitions = existingDefinitions.keys
		// Every old definition except this label's, plus its new entity, so a renamed or re-shown
		// label replaces its old entry.
		val allLabelDefinitions = (existingDefinitions.keys.filter { it.labelId != labelId } + labelFeatureEntity).toSet()

		labelDao.value.updateInboxPreviewsForChangedLabels(
			oldLabelAssignments = oldRoomsInLabel,
			newLabelAssignments = updatedLabelRooms,
			oldLabelDefinitions = changedFromLabelDefinitions,
			newLabelDefinitions = allLabelDefinitions,
		)

		// Describes the saved label, including a newly generated id when the label was new.
		return InboxModeOption(
			labelId = labelId,
			title = currentState.title,
			labelShowsInInbox = currentState.showLabelInInbox,
		)
	}
	// endregion
}
