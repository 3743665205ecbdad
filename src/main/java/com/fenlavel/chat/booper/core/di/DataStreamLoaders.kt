@file:Suppress("ClassName")

package com.fenlavel.chat.booper.core.di

import app.velsavio.SpaceLabelDao
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccountDao
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.SpaceHierarchyResolver
import com.fenlavel.inbox4.usecase.LabelSpaceMapCollector
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.messages.ReadReceiptsRepository
import com.fenlavel.messages.VisibleReadReceipt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.scope.Scope
import kotlin.coroutines.Continuation

// The loaders of the data stream module's streams (DataStreamModuleDefinition): each runs in the
// stream's coroutine scope on every change its filter lets through. The last constructor argument
// is the suspend lambda's completion, unused.

/** "messagePagingInvalidation": a tick; the pager invalidates its paging source on each. */
class `DataStreamModuleKt$dataStreamModule$1$4$2`(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = Unit
}

/** "disabledBridgeCompositeIds": the ids of the disabled bridge accounts. */
class `DataStreamModuleKt$dataStreamModule$1$6$2`(private val scope: Scope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Set<String> {
    override suspend fun invoke(p1: CoroutineScope): Set<String> =
        scope.get<DisabledBridgeAccountDao>(DisabledBridgeAccountDao::class, null, null).getAll().map { it.id }.toSet()
}

/** "velsaVio": the space labels, by space id. */
class `DataStreamModuleKt$dataStreamModule$1$11$2`(private val scope: Scope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Map<String, InboxSpace> {
    override suspend fun invoke(p1: CoroutineScope): Map<String, InboxSpace> {
        var labels: List<InboxSpace.SpaceLabel> = emptyList()
        LabelSpaceMapCollector(FlowCollector { labels = it })
            .emit(scope.get<SpaceLabelDao>(SpaceLabelDao::class, null, null).getAllLabels())
        return labels.associateBy { it.spaceId }
    }
}

/** "readReceipts": the receipts of the rooms' members in the rooms, with the event each shows at. */
class `DataStreamModuleKt$dataStreamModule$1$7$2`(
    private val scope: Scope,
    private val roomIds: List<String>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<VisibleReadReceipt> {
    override suspend fun invoke(p1: CoroutineScope): List<VisibleReadReceipt> {
        val userIds = scope.get<RoomDao2>(RoomDao2::class, null, null).getMembersForRooms(roomIds).map { it.id }.distinct()
        return scope.get<ReadReceiptsRepository>(ReadReceiptsRepository::class, null, null)
            .getReadReceiptsForVisibleMessagesInChatOneshot(roomIds, userIds)
    }
}

/** "matrixSpaces": the Matrix spaces with their child spaces, by space id. */
class `DataStreamModuleKt$dataStreamModule$1$12$2`(private val scope: Scope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Map<String, InboxSpace> {
    override suspend fun invoke(p1: CoroutineScope): Map<String, InboxSpace> =
        scope.get<SpaceHierarchyResolver>(SpaceHierarchyResolver::class, null, null)
            .getAllSpacesWithFlattenedChildSpaceIds()
            .associate {
                it.space.roomId to InboxSpace.MatrixSpace(it.space.roomId, it.space.title, it.space.avatarUrl, it.flattenedChildSpaces)
            }
}

/** "roomMembers": the members of the rooms. */
class `DataStreamModuleKt$dataStreamModule$1$8$2`(
    private val scope: Scope,
    private val roomIds: List<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<MemberEntity> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope): List<MemberEntity> =
        scope.get<RoomDao2>(RoomDao2::class, null, null).getMembersForRooms(roomIds as List<String>)
}

/** "featureFlags": a tick on each feature flag refresh (FeatureFlagsRepository notifies it). */
class `DataStreamModuleKt$dataStreamModule$1$13$2`(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = Unit
}
