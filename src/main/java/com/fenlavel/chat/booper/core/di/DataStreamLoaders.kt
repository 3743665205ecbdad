@file:Suppress("ClassName")

package com.fenlavel.chat.booper.core.di

import app.chatpreview.ChatPreviewQueries
import app.velsavio.SpaceLabelDao
import com.fenlavel.chat.booper.inbox.view.InboxSpaceUnreads
import com.fenlavel.core.changes.Change2
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccountDao
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelDao
import com.fenlavel.inbox.SpaceHierarchyResolver
import com.fenlavel.inbox4.usecase.LabelSpaceMapCollector
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.messages.ReadReceiptsRepository
import com.fenlavel.messages.VisibleReadReceipt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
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
class `DataStreamModuleKt$dataStreamModule$1$6$2`(private val scope: Scope, completion: Continuation<*>?) : suspend (CoroutineScope) -> List<String> {
    // A list, as its readers (the inbox drawer, the share sheet's search) take it.
    override suspend fun invoke(p1: CoroutineScope): List<String> =
        scope.get<DisabledBridgeAccountDao>(DisabledBridgeAccountDao::class, null, null).getAll().map { it.id }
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

/** "roomLabels": the room labels (the labels of the first labels version), by label id. */
class `DataStreamModuleKt$dataStreamModule$1$9$2`(private val scope: Scope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Map<String, InboxSpace> {
    override suspend fun invoke(p1: CoroutineScope): Map<String, InboxSpace> =
        scope.get<RoomLabelDao>(RoomLabelDao::class, null, null).getRoomFeatures()
            .associate { it.labelId to InboxSpace.LabelV1(it.labelId, it.title, it.showInInbox) }
}

/** "hasLabelsV1": whether any room label is stored. */
class `DataStreamModuleKt$dataStreamModule$1$10$2`(private val scope: Scope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(p1: CoroutineScope): Boolean =
        scope.get<RoomLabelDao>(RoomLabelDao::class, null, null).hasFeatures()
}

/** "roomDeleted": returns once the room is gone from the database (its readers close the chat then). */
class `DataStreamModuleKt$dataStreamModule$1$14$2`(
    private val scope: Scope,
    private val roomId: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        scope.get<RoomDao2>(RoomDao2::class, null, null).observeRoomById(roomId).first { it == null }
    }
}

/** "nudgeEvents": the nudges its filter let through since the last load. */
class `DataStreamModuleKt$dataStreamModule$1$16$2`(private val filter: ReactiveFilter, completion: Continuation<*>?) : suspend (CoroutineScope) -> Set<Change2.RoomEvent.MessageEvent.NudgeReceived> {
    override suspend fun invoke(p1: CoroutineScope): Set<Change2.RoomEvent.MessageEvent.NudgeReceived> = filter.takeNudges()
}

/** "unreadCounts": the unread chats shown in the inbox, counted by the bridge (the drawer entry's id) they are on. */
class `DataStreamModuleKt$dataStreamModule$1$1$2`(private val scope: Scope, completion: Continuation<*>?) : suspend (CoroutineScope) -> List<InboxSpaceUnreads> {
    override suspend fun invoke(p1: CoroutineScope): List<InboxSpaceUnreads> =
        scope.get<ChatPreviewQueries>(ChatPreviewQueries::class, null, null).getUnreadChatPreviews()
            .filterNot { it.hideFromInbox }
            .groupingBy { it.bridgeName.orEmpty() }
            .eachCount()
            .map { (bridgeName, count) -> InboxSpaceUnreads(bridgeName, count) }
}
