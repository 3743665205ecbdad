/*
 * Drives an inbox context menu: `post` receives each `PreviewAction`, a `Show` publishes the menu
 * target and works out whether merging is allowed, and every other action hides the menu and hands
 * the chat to a repository on a background dispatcher. Three private `MutableStateFlow`s hold the
 * shared state (menu target, merge permission, running unmerge) and are exposed read-only through
 * the pager properties. `unmerge` lets only one run at a time by using its flow as a lock. `merge`
 * moves a room, or all rooms of its current chat, into another chat while carrying low-priority
 * state over through a scheduled worker.
 */
package com.fenlavel.inbox4.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.analytics.Analytics
import com.fenlavel.analytics.MergeChatAction
import com.fenlavel.analytics.roomStats
import com.fenlavel.analytics.trackUnmerged
import com.fenlavel.analytics.trackUpdateFailed
import com.fenlavel.analytics.MergeChatSource
import com.fenlavel.chat.booper.conversation.LowPriorityActionWorker
import com.fenlavel.chat.booper.conversation.RoomRepository
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.inbox.usecase.UnmergeMeltaVikUseCase
import com.fenlavel.chat.booper.json.accountdata.removeReminder
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.chat.RoomTagDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.DateChangedBroadcastReceiver
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.inbox.removeLowPriority
import com.fenlavel.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.inbox.InboxImageStateCache

class InboxContextMenuViewModel : ViewModel(), InboxPagerViewModel, KoinComponent {

    private val inboxActionRepository: InboxActionRepository by inject()

    private val roomRepository: RoomRepository by inject()
    private val chatDao: ChatDao by inject()
    private val chatQueries: RoomTagDao by inject()
    private val chatPreviewRepository: ChatPreviewRepository by inject()

    private val timeProvider: DateChangedBroadcastReceiver by inject()
    /**
     * Both time flows come from the same receiver and are exposed through getters as `dateTimes`
     * and `scrollState`.
     */
    private val previewTimeFlow = timeProvider.dayOfYearState
    private val sortTimeFlow = timeProvider.timezoneState

    private val imageStateHolderSource: InboxImageStateCache by inject()

    /**
     * A null URL is looked up as an empty string, so the cache never receives null.
     */
    override val imageStates: (String?) -> InboxImageStateHolder =
        { imageUrl -> imageStateHolderSource.imagePreviewStateHolder(imageUrl.orEmpty()) }

    /**
     * Holders of this lambda reach the same dispatch as direct calls to `post`.
     */
    override val pagerController: (PreviewAction) -> Unit = { action -> post(action) }

    /**
     * Null means the menu is hidden; a non-null value carries the anchor width, position and
     * alignment for the chosen preview.
     */
    private val contextMenuStateFlow = MutableStateFlow<ContextMenuTarget?>(null)
    private val canMergeFlow = MutableStateFlow(false)
    /**
     * Non-null only while an unmerge is running, and holds that chat id; it is exposed as
     * `refreshState`.
     */
    private val unmergeChatIdFlow = MutableStateFlow<Int?>(null)

    private val application by inject<Application>()
    private val settingsHolder by inject<FeatureFlagsRepository>()

    private val conversationRepository by inject<ConversationRepository>()
    private val beeperSdk by inject<BeeperSdk>()
    private val chatUnmergeUseCase by inject<UnmergeMeltaVikUseCase>()
    private val roomDao by inject<RoomDao2>()
    private val analytics by inject<Analytics>()

    override val pagerState = canMergeFlow.asStateFlow()

    override val refreshState = unmergeChatIdFlow.asStateFlow()

    override val scrollState get() = sortTimeFlow

    override val dateTimes: StateFlow<CurrentDayOfYear> get() = previewTimeFlow

    override val visibleInbox = contextMenuStateFlow.asStateFlow()

    override fun post(event: PreviewAction) {
        if (event is PreviewAction.Show) {
            // The target is set synchronously, so the menu shows before the permission lookup
            // finishes; until the coroutine emits, `canMergeFlow` keeps its previous value, which
            // is false after any other action.
            contextMenuStateFlow.value = ContextMenuTarget(
                itemWidth = event.itemWidth,
                position = event.position,
                alignment = event.alignment,
                preview = event.preview,
            )
            viewModelScope.launch(CoroutineScopes.dispatcher) {
                val chatId = event.preview.chatId
                // Without a chat id no permissions can be fetched, so merging is turned off.
                if (chatId.isNullOrBlank()) {
                    canMergeFlow.emit(false)
                } else {
                    val permissions =
                        conversationRepository.roomChatPermissions(chatId)
                    // A null permissions object counts as false through the `== true` checks.
                    val canDelete = permissions?.canDeleteChat == true
                    val canDeleteOnBehalfOfOthers =
                        permissions?.canDeleteChatForEveryone == true
                    val canMerge = settingsHolder.groupChatManagementFlow.value
                    // Example: with the flag on, `canDelete` false and `canDeleteChatForEveryone`
                    // true, this emits true; with the flag off it emits false whatever the
                    // permissions are.
                    canMergeFlow.emit(canMerge && (canDelete || canDeleteOnBehalfOfOthers))
                }
            }
            // Returning here keeps `Show` from reaching the clearing below, which would hide the
            // menu it just opened.
            return
        }

        // Every other action, `Dismiss` included, hides the menu and resets the merge flag at
        // once, before any repository work starts.
        contextMenuStateFlow.value = null
        canMergeFlow.value = false

        viewModelScope.launch(CoroutineScopes.dispatcher) {
            // `Show`, `Dismiss` and `ViewHiddenEvents` fall through as no-ops, so the `when` stays
            // exhaustive.
            when (event) {
                is PreviewAction.Archive ->
                    inboxActionRepository.archive(
                        localChatIds = listOf(event.preview.id)
                    )

                is PreviewAction.Unarchive ->
                    inboxActionRepository.unarchive(localChatIds = listOf(event.preview.id))

                is PreviewAction.MoveToInbox -> inboxActionRepository.let { repository ->
                    if (!event.preview.isRemoved && event.preview.isLowPrio) {
                        // Low priority is removed only from chats not marked removed, and only
                        // archived chats that are not pinned are unarchived.
                        // chatId names the extension (RemoveLowPriority.kt), which queues the
                        // not-low-priority action and its unmute; the member only settles the row.
                        repository.removeLowPriority(chatId = event.preview.id)
                    }
                    // This check is independent of the low-priority branch, so one action can do
                    // both steps for the same chat.
                    if (event.preview.isArchivedNotPinned) {
                        repository.unarchive(localChatIds = listOf(event.preview.id))
                    }
                }

                is PreviewAction.Mute ->
                    inboxActionRepository.queueMute(localChatId = event.preview.id)

                is PreviewAction.Unmute ->
                    inboxActionRepository.queueUnmute(localChatId = event.preview.id)

                is PreviewAction.Pin ->
                    inboxActionRepository.let { repository ->
                        repository.setPinned(localChatId = event.preview.id)
                        // Pinning an archived chat also brings it back out of the archive.
                        if (event.preview.isArchived) {
                            repository.unarchive(localChatIds = listOf(event.preview.id))
                        }
                    }

                is PreviewAction.Unpin ->
                    inboxActionRepository.let { repository ->
                        if (event.preview.isArchived) {
                            // For an archived chat the unarchive is started before `queuePin`.
                            repository.unarchive(localChatIds = listOf(event.preview.id))
                        }
                        repository.queuePin(localChatId = event.preview.id)
                    }

                is PreviewAction.SetLowPriority ->
                    inboxActionRepository.setLowPriority(localChatId = event.preview.id)

                is PreviewAction.RemoveLowPriority ->
                    inboxActionRepository.removeLowPriority(chatId = event.preview.id)

                is PreviewAction.MarkRead ->
                    roomRepository.markAsRead(event.preview.id.toString())

                is PreviewAction.MarkUnread ->
                    roomRepository.markAsUnread(event.preview.id.toString())

                is PreviewAction.Empty -> unmerge(chatId = 0)

                is PreviewAction.CancelReminder -> {
                    val chatId = event.preview.chatId
                    // With a null or blank chat id no reminder call is made.
                    if (!chatId.isNullOrBlank()) {
                        beeperSdk.removeReminder(chatId)
                    }
                }

                is PreviewAction.Show, PreviewAction.Dismiss, is PreviewAction.ViewHiddenEvents -> Unit
            }
        }
    }

    /**
     * The flow is a one-slot lock: `compareAndSet` fails while another chat id is held, so a
     * second request returns without doing anything.
     */
    private fun unmerge(chatId: Int) {
        // Only one unmerge may run at a time
        if (!unmergeChatIdFlow.compareAndSet(null, chatId)) return

        // No dispatcher is passed, so the body runs on `viewModelScope`'s main dispatcher, where
        // the failure toast is shown.
        viewModelScope.launch {
            unmergeChatIdFlow.value = chatId
            // Room counts are read before the unmerge, so both success and failure analytics
            // report the chat as it was before the split.
            val roomStats = roomDao.getRoomCountByType(chatId).roomStats()
            try {
                chatUnmergeUseCase.unmerge(chatId)
                    .onSuccess {
                        analytics.trackUnmerged(MergeChatSource.INBOX_CONTEXT_MENU, roomStats)
                    }
                    .onFailure { exception ->
                    analytics.trackUpdateFailed(
                        MergeChatSource.INBOX_CONTEXT_MENU,
                        MergeChatAction.UNMERGE,
                        exception,
                        roomStats
                    )
                    qs.a_2.a.e(exception, "Failed to unmerge chatId=$chatId")
                    Toast.makeText(application, R.string.toast_failed_to_unmerge_chats, Toast.LENGTH_LONG)
                        .show()
                }
            } finally {
                // The reset runs on success, on failure and on cancellation alike, so the lock is
                // always released and `refreshState` goes back to null.
                unmergeChatIdFlow.value = null
            }
        }
    }

    /**
     * Returns false when the room or its current chat cannot be found; otherwise it reassigns
     * rooms to `chatId`, refreshes that chat's preview and returns true.
     */
    private suspend fun merge(roomId: String, chatId: Int): Boolean = withContext(CoroutineScopes.dispatcher) {
        val room = roomDao.getRoomEntity(roomId)
        // The room's relatedChatId is the chat it currently belongs to, which is the chat
        // merged into chatId.
        val chatIdToDelete = room?.relatedChatId

        if (room == null || chatIdToDelete == null) {
            qs.a_2.a.c("Couldn't find room to merge (${roomId}, chatIdToDelete: $chatIdToDelete)")
            return@withContext false
        }

        // These are the rooms that currently belong to the chat being merged in.
        val alreadyRemoved = roomDao.getRoomCountForLevel(chatIdToDelete)
        // More than one room means the whole source chat is moved room by room; with one room only
        // `room` itself is moved.
        val alreadyNotRemoved = alreadyRemoved.size > 1
        val lowPriorityRoomIds = ArrayList<String>()
        val targetRoomIds = roomDao.getRoomCountForLevel(chatId)

        // Rooms of both chats that have to stay low priority after the merge
        for (mergedRoomId in (alreadyRemoved + targetRoomIds).distinct()) {
            // A room counts as low priority if it carries the Matrix `m.lowpriority` tag or its
            // preview is flagged low priority.
            if (chatQueries.getTagsForRoom(mergedRoomId).any { it.tag == "m.lowpriority" } ||
                chatPreviewRepository.getChatPreview(mergedRoomId)?.isLowPriority == true
            ) {
                lowPriorityRoomIds.add(mergedRoomId)
            }
        }

        if (lowPriorityRoomIds.isNotEmpty()) {
            // `distinct` avoids clearing the same chat twice when `chatId` and `chatIdToDelete`
            // are equal.
            listOf(chatId, chatIdToDelete).distinct().forEach { mergedChatId ->
                inboxActionRepository.removeSetLowPriorityActionAndMatchingMuteForChatId(mergedChatId)
            }
            // The worker gets the target chat, the current time and the collected room ids, so low
            // priority is applied again after the old actions were removed.
            LowPriorityActionWorker.Scheduler.enqueue(
                application, chatId, System.currentTimeMillis(), lowPriorityRoomIds
            )
        }

        // Example: if `chatIdToDelete` holds 3 rooms, all 3 rows are reinserted with
        // `relatedChatId = chatId`; if it holds 1, only `room` is rewritten.
        if (alreadyNotRemoved) {
            alreadyRemoved.forEach { movedRoomId ->
                val existingRoom = roomDao.getRoomEntity(movedRoomId)
                // Rooms whose entity lookup returns null are skipped and keep their old chat.
                if (existingRoom != null) {
                    chatDao.getChatsByCount(chatIdToDelete)
                    // Rewriting relatedChatId to chatId is what moves the room into the merged chat.
                    roomDao.insertRoom(existingRoom.copy(relatedChatId = chatId))
                }
            }
        } else {
            chatDao.getChatsByCount(chatIdToDelete)
            roomDao.insertRoom(room.copy(relatedChatId = chatId))
        }

        // The target's preview is refreshed only after every row has been rewritten, so it
        // reflects the merged set of rooms.
        chatPreviewRepository.refreshChatPreview(chatId)
        true
    }
}
