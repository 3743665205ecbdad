/*
 * Persists an edit to a union inside one logged database transaction. Member changes are found by
 * comparing the desired room ids with the snapshot's members. Low-priority rooms are looked up for
 * the new children before the transaction opens. Inside the transaction it writes new child
 * mappings and the title, then records the label result and hands the added and removed ids to the
 * helper methods. It ends with planNeedsReconcile.
 */
package com.fenlavel.chat.booper.inbox.usecase

import com.fenlavel.perf.withTransactionLogged

internal suspend fun MeltaVikSaveUseCase.persistEditedUnionTransaction(
    desiredMemberRoomIds: List<String>,
    snapshot: MeltaVikSaveUseCase.EditSnapshot,
    normalizedTitle: String,
) = run {
    val desiredMemberRoomIdSet = desiredMemberRoomIds.toSet()
    val existingMemberRoomIdSet = snapshot.memberRoomIds.toSet()
    // Keeps the order of the desired list. For example, desired [a, b, c] with existing [a, d]
    // gives new [b, c] and removed [d].
    val newChildRoomIds = desiredMemberRoomIds.filter { it !in existingMemberRoomIdSet }
    val removedMemberRoomIds = snapshot.memberRoomIds.filter { it !in desiredMemberRoomIdSet }
    val lowPriorityRoomIds = findLowPriorityRoomIds(newChildRoomIds)
    database.withTransactionLogged("MeltaVikSaveUseCase.persistEditedUnion") {
        // Read before the insert below, so planNeedsReconcile compares against the mappings as
        // they were before the edit; it is skipped when nothing is added.
        val preInsertChildMappings =
            if (newChildRoomIds.isNotEmpty()) {
                childMappingDao.getBySpaceId(
                    accountId = snapshot.accountId,
                    spaceId = snapshot.spaceId,
                )
            } else {
                emptyList()
            }
        if (newChildRoomIds.isNotEmpty()) {
            // Each event id joins the desired member count and the room id, so adding "b" to a
            // three-member union gives "local_manual_union_add_3_b".
            childMappingDao.insertChildMappings(
                newChildRoomIds.map { newChildRoomId ->
                    ChildMapping(
                        accountId = snapshot.accountId,
                        spaceId = snapshot.spaceId,
                        childRoomId = newChildRoomId,
                        eventId = "local_manual_union_add_${desiredMemberRoomIdSet.size}_${newChildRoomId}",
                    )
                },
            )
        }
        if (normalizedTitle != snapshot.unionRoom.title) {
            unionRoomDao.updateTitle(
                spaceId = snapshot.spaceId,
                accountId = snapshot.accountId,
                title = normalizedTitle,
            )
        }
        val currentMetadata = roomMetadataDao.getMetadata(snapshot.accountId, snapshot.spaceId)
        // Metadata that is missing compares unequal here, so a custom title is written for it.
        if (currentMetadata?.customTitle != normalizedTitle) {
            roomMetadataDao.setCustomTitle(
                accountId = snapshot.accountId,
                roomId = snapshot.spaceId,
                title = normalizedTitle,
            )
        }
        updateLabelSaveResult(
            label = snapshot.label,
            memberRoomIds = desiredMemberRoomIds,
            memberCount = desiredMemberRoomIds.size,
            roomCount = desiredMemberRoomIds.size,
        )
        persistPreInsertReconcileIfNeeded(
            newChildRoomIds = newChildRoomIds,
            lowPriorityRoomIds = lowPriorityRoomIds,
        )
        persistEditedUnionRemovedMembers(
            snapshot = snapshot,
            labelUid = snapshot.label.uid,
            removedMemberRoomIds = removedMemberRoomIds,
        )
        persistEditedUnionAddedMembers(
            snapshot = snapshot,
            normalizedTitle = normalizedTitle,
            labelUid = snapshot.label.uid,
            newChildRoomIds = newChildRoomIds,
        )
        planNeedsReconcile(
            existingChildMappings = preInsertChildMappings,
            newChildRoomIds = newChildRoomIds,
        )
    }
}
