package com.fenlavel.chat.booper.inbox.viewmodel

import android.app.Application
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatureDao
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelWithChatPreviews
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.LabelPreviewRefresher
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

class ManageLabelStateHolder : KoinComponent {

    val application: Application by inject()
    val database: BeeperRoomDatabase by inject()
    val roomDao: RoomFeatureDao by inject()
    val labelDao: LabelPreviewRefresher by inject()
    val chatPreviewRepository: ChatPreviewRepository by inject()

    /**
     * Holds a default ManageLabelState until launchEdit loads a label.
     */
    private val state = MutableStateFlow(ManageLabelState())
    val stateFlow = state.asStateFlow()

    suspend fun launchEdit(labelId: String): Boolean {
        // Returns true only when the label was found; otherwise the current state is left
        // unchanged.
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
        fun RoomLabelWithChatPreviews.LabeledRoom.toRoomParams(): LabelManagedRoom? {
            val entity = chatPreview
            if (entity == null) {
                qs.a_2.a.m("LabelState")
                qs.a_2.a.k("Cannot find chat preview for room ${assignment.title} in label $labelId, will be dropped on edit")
                return null
            }
            return entity.toChatPreview().let { preview ->
                val chatId = preview.chatId ?: return null
                LabelManagedRoom(
                    title = preview.title,
                    avatar = preview.avatar,
                    feature = preview.chatFeature,
                    roomId = chatId,
                    previewId = preview.roomId
                )
            }
        }
        // Keeps the order of label.assignments; the logged count excludes the dropped chats.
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
     * Builds from the stored label, not from the current state, so pending toggles are not saved.
     * Returns null when the label is missing.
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
     * Matches on roomId, the chat id, not previewId. New chats go to the end. Both lists are
     * rebuilt from the same list so they stay in step.
     */
    fun toggleChatAssignment(chat: LabelManagedRoom) = state.update { current ->
        val wasAssigned = current.chatsInLabel.any { it.roomId == chat.roomId }
        val newList = if (wasAssigned) current.chatsInLabel.filter { it.roomId != chat.roomId } else current.chatsInLabel + chat
        current.copy(
            chatsInLabel = newList.i(),
            roomIdsInLabel = newList.map { it.roomId }.h()
        )
    }
}
