package com.fenlavel.database.persistent.matrix.rooms

/**
 * The RoomLabels table (labels) and RoomLabelAssignments (which room carries which label), as the
 * generated implementation names its members (several read although their names say delete).
 */
interface RoomLabelDao {
    suspend fun insertLabels(features: List<RoomLabelAssignmentEntity>)

    /** Inserts the label, or rewrites the one with its labelId. */
    suspend fun upsertFeature(feature: RoomLabelEntity)

    suspend fun insertFeatures(features: List<RoomLabelEntity>)

    /** Removes the room's label assignments. */
    suspend fun deleteLabelsForRoom(feature: String)

    /** Removes the label's assignments (every room assigned to it). */
    suspend fun deleteAssignmentsForLabel(labelId: String)

    suspend fun deleteFeaturesForRoom(feature: String)

    suspend fun getRoomById(feature: String): RoomLabelWithChatPreviews?

    suspend fun getRoomFeatures(): List<RoomLabelEntity>

    /** Every label, or null when there is none. */
    suspend fun deleteAll(): List<RoomLabelEntity>?

    /** The room's label assignments, or null when it has none. */
    suspend fun deleteAllLabels(roomId: String): List<RoomLabelAssignmentEntity>?

    suspend fun hasFeatures(): Boolean

    suspend fun clearFeatures()

    suspend fun clearLabels()

    /** Every label with the assignments that carry it (an empty list for a label on no room). */
    suspend fun getLabelsGroupedByLabelId(): Map<RoomLabelEntity, List<RoomLabelAssignmentEntity>> =
        getRoomFeatures().associateWith { label ->
            getRoomById(label.labelId)?.assignments.orEmpty().map { it.assignment }
        }
}
