/*
 * Turns a changing list of rooms into a ReadReceiptsState that the UI can observe. For each room
 * list it obtains a reactive source of VisibleReadReceipt batches for those room ids. Every batch
 * that source emits replaces the whole state with receipts grouped per event. A newer room list
 * cancels the collection for the old one, and the finally block closes the old source before the
 * next one is requested. The state is Loading until the first batch arrives.
 */
package com.fenlavel.conversation.usecase

import injection.roomIdParameters
import com.fenlavel.conversation.model.AvatarResolver
import com.fenlavel.conversation.model.ContactsStateProvider
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.Receipts
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReadReceiptsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.SingleReceiptsStateHolder
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.messages.VisibleReadReceipt
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * Reads the read receipts for a set of rooms and exposes them as a [ReadReceiptsState].
 *
 * @param scope The coroutine scope to use for the loading and parsing of data.
 * @param receipts The rooms whose read receipts are loaded; each batch of [VisibleReadReceipt] is grouped per event and mapped to a [SingleReceiptsStateHolder].
 * @param contactsHolderFactory Provides the contact state holder for each reader.
 */
public class ReadReceipts(
    private val scope: CoroutineScope,
    private val receipts: StateFlow<List<BeeperRoomEntity>>,
    private val contactsHolderFactory: ContactsStateProvider,
) : KoinComponent {
    /**
     * Only this class writes the flow. It holds Loading until the first batch is parsed, and after
     * that only Loaded values are assigned.
     */
    private val state = MutableStateFlow<ReadReceiptsState>(ReadReceiptsState.Loading)

    /**
     * Callers get a read-only view, so no outside code can replace the state.
     */
    public fun getState(): StateFlow<ReadReceiptsState> = state.asStateFlow()

    init {
        // The collection runs as long as the given scope does. Cancelling that scope stops it and,
        // through the finally block, closes the current source.
        scope.launch {
            // collectLatest cancels the block still running for the previous room list when a new
            // list arrives, so only the newest list's receipts reach the state.
            receipts.collectLatest { result ->
                get<BeeperReactiveData<List<VisibleReadReceipt>>>(named("readReceipts")) {
                        // The source is requested with the current list's room ids, in list order,
                        // together with the same scope.
                        roomIdParameters(scope, result.map { it.roomId })
                    }
                    .let { data ->
                        try {
                            // Each batch rebuilds the map from scratch instead of merging, so
                            // receipts absent from a later batch drop out of the state.
                            data.data.collect { items ->
                                Logger.tag("ReadReceipts")
                                Logger.d("Parsing ${items.size} read receipts")
                                // Nothing to show when every room is in the excluded set (or there are no rooms)
                                if (result.all { it.roomId in AvatarResolver.updatesRoomId }) {
                                    // Returning here skips filtering and grouping for this batch
                                    // only. The collection keeps running, and later batches are
                                    // checked again.
                                    state.value = ReadReceiptsState.Loaded(persistentMapOf())
                                    return@collect
                                }

                                // Each room adds two ids, its sender and its bridge account, so
                                // two rooms give four entries. Duplicates are kept, which only
                                // affects the membership check below.
                                val participants = result.flatMap { listOf(it.senderId, it.bridgeAccountId) }
                                state.value =
                                    ReadReceiptsState.Loaded(
                                        items
                                            .filter {
                                                // Drops receipts whose reader is any room's sender
                                                // or bridge account.
                                                it.readReceipt.userId !in participants
                                            }
                                            .groupBy { it.visibleEventId ?: it.readReceipt.relatesToId }
                                            .mapValues {
                                                // Receipts are keyed by visibleEventId, falling back
                                                // to relatesToId when it is null, so a receipt with
                                                // no visible event that relates to e1 joins the e1
                                                // group. Within a group, readers are sorted by
                                                // order. The second argument is the earliest
                                                // timestamp, which is never null here because
                                                // groupBy only yields non-empty groups.
                                                Receipts(
                                                    it.value
                                                        .sortedBy { it.readReceipt.order }
                                                        .map { read ->
                                                            Logger.tag("ReadReceipts#mapping")
                                                            Logger.d(
                                                                "${read.readReceipt.userId} read ${read.visibleEventId} in chat ${read.readReceipt.chatId}"
                                                            )
                                                            // Each reader gets its own contact state holder from
                                                            // the factory, keyed by their user id and chat id,
                                                            // and their own receipt timestamp is stored beside
                                                            // it.
                                                            SingleReceiptsStateHolder(
                                                                stateHolder =
                                                                    contactsHolderFactory.getStateHolder(
                                                                        true,
                                                                        read.readReceipt.userId,
                                                                        read.readReceipt.chatId,
                                                                        null,
                                                                    ),
                                                                timestamp = read.readReceipt.timestamp,
                                                            )
                                                        }
                                                        .toImmutableList(),
                                                    it.value.minOfOrNull { it.readReceipt.timestamp },
                                                )
                                            }
                                            .toImmutableMap()
                                    )
                            }
                        } finally {
                            // Runs even when that cancellation ends the collect above, so each
                            // room set's data leaves its channel.
                            data.close()
                        }
                    }
            }
        }
    }
}
