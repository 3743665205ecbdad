/*
 * Turns the database's chat preview tables into Paging flows and plain lists for the inbox. The
 * unfiltered inbox pages straight from the DAO. The filtered variants take an
 * InboxPagingQueryDefinition, which supplies a one-shot list query, a PagingSource factory and a
 * transform into InboxPreview. collectFilteredInboxPagingFlow shares a scope holder with its
 * earlier calls and cancels the previous filter's child scope before it emits a quick first page
 * and switches to paging. Pinned chats are found by matching the pinned id list against all
 * previews.
 */
package com.fenlavel.inbox

import app.media.util.childScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.util.CombineFlow
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.util.toChatPreview
import java.time.Duration
import java.time.Instant
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.inbox.InboxPreview

/**
 * Repository is responsible for exposing database as an API to the viewmodels.
 */
class ChatRepository(
    val database: BeeperRoomDatabase,
) {

    /**
     * The inbox's chats in pages (the inbox paging, getInboxPreviewsPaging, is the chat preview
     * DAO's observeRooms): hidden, archived and pinned chats are left out (the pinned ones stand
     * above the list), low-priority ones unless merged.
     */
    fun getPagedInboxPreviews() =
        Pager(
            config = PagingConfig(
                pageSize = 50,
            ),
            initialKey = null,
            pagingSourceFactory = {
                database.chatPreviewDao().observeRooms()
            }
        ).flow
            .map { pagingData -> pagingData.map { it.toChatPreview() } }

    /**
     * Emits in three steps: a one-shot PagingData built from query.oneshot, then a wait of
     * delayMillis, then every page of a Pager over query.pagingQuery. The delay is 0 ms when
     * debugTag is null or empty (for example "") and 300 ms for a tag such as "unread". The call
     * suspends until the paged flow ends or the caller is cancelled.
     */
    suspend fun <T : Any> collectFilteredInboxPagingFlow(
        collectInto: FlowCollector<PagingData<InboxPreview>>,
        query: InboxPagingQueryDefinition<T>,
        onOneshotEmitted: suspend () -> Unit = {},
        scope: CoroutineScope,
        scopeRef: AtomicReference<CoroutineScope?>,
        debugTag: String?,
        delayMillis: Long = if (debugTag.isNullOrEmpty()) 0L else 300L,
        oneShotSize: Int = 50,
    ) {
        val start = Instant.now()
        val innerScope = scope.childScope(CoroutineScopes.safeDispatcher, "filtered-inbox-scope")
        // getAndSet swaps the holder in one atomic step, so each caller cancels exactly the scope
        // it replaced, including the cache that an earlier call tied to that scope.
        val oldScope = scopeRef.getAndSet(innerScope)
        oldScope?.cancel("chat filter updated")

        // For example, null gives "inbox-filter-oneshot", "  " gives "inbox-filter-oneshot/blank"
        // and "unread" gives "inbox-filter-oneshot/unread".
        val filterDebugTag = when {
            debugTag == null -> "inbox-filter-oneshot"
            debugTag.isBlank() -> "inbox-filter-oneshot/blank"
            else -> "inbox-filter-oneshot/$debugTag"
        }

        val opStart = Instant.now()
        qs.a_2.m("SearchPerf")
        qs.a_2.j("Start for $filterDebugTag")
        try {
            // Emit a one-shot first page before the paged source takes over
            val oneshotMapped = query.oneshot(oneShotSize).map(query.transform)
            collectInto.emit(PagingData.from(oneshotMapped))

            val opEnd = Instant.now()
            val elapsedMillis = Duration.between(opStart, opEnd).toMillis()
            // This interval starts at start, which is taken before the scope swap, so it can be
            // longer than elapsedMillis, which starts at opStart.
            val sinceStart = " (${Duration.between(start, opEnd).toMillis()}ms)"
            val resultCount = " (${oneshotMapped.size} results)"
            qs.a_2.m("SearchPerf")
            qs.a_2.a("${elapsedMillis}ms$sinceStart to finish for $filterDebugTag$resultCount")
        } catch (t: Throwable) {
            qs.a_2.m("SearchPerf")
            qs.a_2.a("Canceled $filterDebugTag")
            throw t
        }

        onOneshotEmitted()
        if (delayMillis > 0) {
            delay(delayMillis)
        }

        // cachedIn(innerScope) ties the page cache to this call's child scope, so the next call's
        // cancel of that scope stops it.
        val pagingFlow =
            Pager(
                config = PagingConfig(
                    pageSize = 50,
                ),
                initialKey = null,
                pagingSourceFactory = {
                    query.pagingQuery()
                }
            ).flow
                .map { pagingData -> pagingData.map { query.transform(it) } }
                .cachedIn(innerScope)

        CombineFlow({ }, pagingFlow)
            .flowOn(CoroutineScopes.safeDispatcher)
            .collect {
                // CombineFlow hands on the paged flow's values unchanged.
                @Suppress("UNCHECKED_CAST")
                collectInto.emit(it as PagingData<InboxPreview>)
            }
    }


    /**
     * flatMapLatest drops the previous query's Pager as soon as a new query arrives, and it calls
     * onQueryChanged before building the new one. cachedIn(scope) lets several collectors share
     * the latest pages. The lambda handed to CombineFlow clears queryDefinitionFlow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T : Any> mapToFilteredInboxPagingFlow(
        flow: Flow<InboxPagingQueryDefinition<T>>,
        queryDefinitionFlow: MutableStateFlow<InboxPagingQueryDefinition<T>?>,
        scope: CoroutineScope,
        onQueryChanged: (InboxPagingQueryDefinition<T>) -> Unit = {},
        pageSize: Int = 50,
    ): Flow<PagingData<InboxPreview>> {
        val mappedFlow = flow
            .flatMapLatest { query ->
                onQueryChanged(query)
                Pager(
                    config = PagingConfig(
                        pageSize = pageSize,
                    ),
                    initialKey = null,
                    pagingSourceFactory = {
                        query.pagingQuery()
                    }
                )
                    .flow
                    .map { pagingData -> pagingData.map { query.transform(it) } }
            }
            .cachedIn(scope)

        // CombineFlow hands on the paged flow's values unchanged.
        @Suppress("UNCHECKED_CAST")
        return CombineFlow({ queryDefinitionFlow.value = null }, mappedFlow)
            .flowOn(CoroutineScopes.safeDispatcher) as Flow<PagingData<InboxPreview>>
    }

    /** The pinned chats (at most [limit]), in the pinned order. */
    suspend fun getPinnedChats(limit: Int): List<InboxPreview> {
        // The order follows pinnedRoomIds. mapNotNull drops ids that have no preview, so ids [a,
        // b, c] with previews for a and c give [a, c]. If two previews share a roomId, associateBy
        // keeps the last one.
        val pinnedRoomIds = database.chatPreviewDao().getPinnedRoomIds(limit)
        val previewsByRoomId = database.chatPreviewDao().getAllChatPreviews().associateBy { it.roomId }
        return pinnedRoomIds.mapNotNull { previewsByRoomId[it] }
            .map { it.toChatPreview() }
    }
}
