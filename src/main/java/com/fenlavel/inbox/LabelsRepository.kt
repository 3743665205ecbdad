/*
 * Works out which rooms need their inbox chat preview refreshed after room label assignments or
 * label definitions change, then refreshes them. computeAffectedRoomIds diffs the old and new sets
 * and returns room ids. updateInboxPreviewsForChangedLabels passes each id in turn to
 * ChatPreviewRepository.updateChatPreview, with an update built only from the new assignments and
 * definitions, so callers must supply both the old and the new snapshots.
 */
package com.fenlavel.inbox

import com.fenlavel.database.persistent.matrix.rooms.RoomLabelAssignmentEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity

class LabelsRepository(
  private val chatPreviewRepository: ChatPreviewRepository,
) {
  companion object {
    // Compute affected room ids when label assignments or label definitions change.
    fun computeAffectedRoomIds(
      oldLabelAssignments: Set<RoomLabelAssignmentEntity>,
      newLabelAssignments: Set<RoomLabelAssignmentEntity>,
      oldLabelDefinitions: Set<RoomLabelEntity>,
      newLabelDefinitions: Set<RoomLabelEntity>,
    ) : List<String> {
      // Both directions of the set difference are needed, because a room that gains a label and a
      // room that loses one must both be refreshed.
      val added = newLabelAssignments - oldLabelAssignments
      val removed = oldLabelAssignments - newLabelAssignments
      val changedRoomIds = (added + removed).map { it.roomId }.distinct()

      val newLabelVisibility =
        newLabelDefinitions.map { LabelVisibilitySetting(it.labelId, it.showInInbox) }.toSet()
      val oldLabelVisibility =
        oldLabelDefinitions.map { LabelVisibilitySetting(it.labelId, it.showInInbox) }.toSet()
      // This is the symmetric difference of (labelId, showInInbox) pairs, so flipping showInInbox,
      // creating a label or deleting one all yield its id. For example, L1 going from false to
      // true puts both (L1,true) and (L1,false) in the set, which gives [L1].
      val changedLabelVisibility = (newLabelVisibility - oldLabelVisibility) + (oldLabelVisibility - newLabelVisibility)
      val changedLabelIds = changedLabelVisibility.map { it.labelId }.distinct()

      val affectedRoomIdsFromLabelVisibility: List<String> = if (changedLabelIds.isNotEmpty()) {
        // Only new assignments are scanned, so rooms of a deleted label show up only through their
        // removed assignments.
        newLabelAssignments.filter { it.labelId in changedLabelIds }.map { it.roomId }
      } else {
        emptyList()
      }

      val affectedRoomIds = (affectedRoomIdsFromLabelVisibility + changedRoomIds).distinct()

      val logger = qs.a_2.a
      logger.m("LabelsRepository")
      logger.a(
        "Invalidate roomIds: assignments added ${added.size}, removed ${removed.size}; visibility updates [${changedLabelIds.joinToString()}] affects ${affectedRoomIdsFromLabelVisibility.size} rooms; total ${affectedRoomIds.size}"
      )
      return affectedRoomIds
    }
  }

  suspend fun updateInboxPreviewsForChangedLabels(
    oldLabelAssignments: Set<RoomLabelAssignmentEntity>,
    newLabelAssignments: Set<RoomLabelAssignmentEntity>,
    oldLabelDefinitions: Set<RoomLabelEntity>,
    newLabelDefinitions: Set<RoomLabelEntity>,
  ) {

    computeAffectedRoomIds(
      oldLabelAssignments = oldLabelAssignments,
      newLabelAssignments = newLabelAssignments,
      oldLabelDefinitions = oldLabelDefinitions,
      newLabelDefinitions = newLabelDefinitions,
    ).forEach { roomId ->
      chatPreviewRepository.updateChatPreview(
        roomId = roomId,
        forceRefresh = false,
        update = {
          labelPreviewUpdate(
            labelAssignments = newLabelAssignments,
            labels = newLabelDefinitions,
          )
        },
      )
    }
  }
}
