/*
 * Runs the message and attachment searches behind a chat search screen and turns each query into
 * flows of results. senderResultsFlow holds a query together with the sender ids matched for it.
 * The text, media and preview flows combine every incoming query with that value, and they hold
 * back results (null, or no emission) until its query equals theirs. Text searches go through
 * searchTextMessages, which loads the senders' messages once and hands them, together with a paged
 * content search, to mergedSearchFlow. Attachment searches run a type-specific DAO query and a
 * content-type search, then merge the two newest first by event id through mergeResultsLimited,
 * with each step timed under the SearchPerf log tag.
 */
package com.fenlavel.chat.booper.search.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.fenlavel.database.persistent.messages.MediaMessageSearchResult
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageSearchDao
import com.fenlavel.database.persistent.messages.SupportedMessageTypes
import com.fenlavel.util.SearchQueryUtils.buildLikeQuery as buildFtsQuery
import com.fenlavel.util.mergedSearchFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.yield
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import searchresult.SearchResult
import searchresult.toAudioSearchResult
import searchresult.toFileSearchResult
import searchresult.toImageSearchResult
import searchresult.toLinkSearchResult
import searchresult.toLocationSearchResult
import searchresult.toSearchResult
import searchresult.toVideoSearchResult
import searchresult.toTextSearchResult
import app.search.attachments.TextMessageLikeSearchResult
import app.search.attachments.TextMessageLikeSearchResultMeta
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.inbox.BridgeSpaceFilterSettings
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber
import java.time.Duration
import java.time.Instant
import java.util.concurrent.atomic.AtomicLong

/**
 * Base view model for searching text messages and media attachments.
 */
abstract class AbstractMessageSearchViewModel :
    ViewModel(),
    KoinComponent {

    /**
     * Resolved through Koin on first access; in this class it is read only when location results
     * are mapped.
     */
    val applicationContext: Context by inject()

    /**
     * Resolved through Koin on first access; every search below goes through this DAO.
     */
    val messageSearchDao: MessageSearchDao by inject()

    /**
     * Incremented once at the start of each request in mediaMessageSearchFlow and
     * textMessageSearchFlow, before the search runs.
     */
    internal val requestCounter = AtomicLong(0L)

    /**
     * A StateFlow always holds a value, so the combine calls below can emit as soon as a query
     * arrives. With the initial ("", empty) pair, a blank query runs with no sender ids, while any
     * typed query waits until a pair carrying that same query is published.
     */
    internal val senderResultsFlow = MutableStateFlow<Pair<String?, List<String>>>(Pair("", emptyList()))

    /**
     * Times [block] under the SearchPerf tag, logging its start, its duration with the result count,
     * or its cancellation.
     */
    private inline fun <T> measureSearchPerf(label: String, query: String?, block: () -> T): T {
        // The log name is built from the label and the query. For example, label "image-specific"
        // with query "cat" gives "messagesearch-image-specific/cat", a query of only spaces gives
        // "messagesearch-image-specific/blank", and a null query leaves just
        // "messagesearch-image-specific".
        var name = "messagesearch-$label"
        if (query != null) {
            name = if (query.isBlank()) "$name/blank" else "$name/$query"
        }
        val start = Instant.now()
        Timber.tag("SearchPerf").v("Start for $name")
        // Because the function is inline, block may call suspend functions when the caller is a
        // suspend function, as searchMediaViaTextContentMergedWith does with specificSearch.
        try {
            val result = block()
            val duration = Duration.between(start, Instant.now())
            // A result count is appended only when the result is a Collection; other result types
            // are logged with the duration alone.
            val count = if (result is Collection<*>) " (${result.size} results)" else ""
            Timber.tag("SearchPerf").d("${duration.toMillis()}ms to finish for $name$count")
            return result
        } catch (th: Throwable) {
            Timber.tag("SearchPerf").d("Canceled $name")
            throw th
        }
    }

    /**
     * Merges the lists: each step takes the first head by the result order and drops the entries of
     * all lists that share its event id. Once only one list still has items, it is appended up to
     * [limit]. Merging stops when [limit] results were taken.
     */
    private fun mergeResultsLimited(limit: Int, vararg lists: List<SearchResult>): ArrayList<SearchResult> {
        // A descending timestamp order means minWith picks the newest head. For example, heads at
        // timestamps 300 and 250 give 300. On equal timestamps minWith keeps the first head it
        // met, so the earlier list in lists wins.
        val comparator = compareByDescending<SearchResult> { it.timestamp }
        // The capacity is the total size of all inputs, the most that can ever be added, so the
        // list never has to grow.
        val merged = ArrayList<SearchResult>(lists.sumOf { it.size })
        val queues = ArrayList<MutableList<SearchResult>>(lists.size)
        for (list in lists) {
            // Each input is copied, so the removals below change only these working queues and
            // never the caller's lists.
            queues.add(list.toMutableList())
        }
        while (true) {
            val heads = ArrayList<SearchResult>()
            for (queue in queues) {
                val head = queue.getOrNull(0)
                if (head != null) {
                    heads.add(head)
                }
            }
            // The limit is checked before anything is taken, so a limit of 0 returns an empty
            // list, and the loop also ends once every queue is empty.
            if (heads.isEmpty() || merged.size >= limit) {
                return merged
            }
            // With a single non-empty queue no more ids can collide across lists, so the remainder
            // is appended in bulk below.
            if (heads.size == 1) {
                break
            }
            val next = heads.minWith(comparator)
            // All entries with this id are dropped from every queue, the chosen one included, so
            // each event id is added to merged at most once during this loop.
            val eventId = next.originalId
            for (queue in queues) {
                // Removed wherever it sits: equal timestamps may be ordered differently per list.
                queue.removeAll { it.originalId == eventId }
            }
            merged.add(next)
        }
        for (queue in queues) {
            // merged.size is below limit here, because the limit check ran before the break.
            // Example: with limit 5, 3 merged results and 4 left in the last queue, 2 are
            // appended. The other queues are empty, so they add nothing.
            merged.addAll(queue.take(limit - merged.size))
        }
        return merged
    }

    /**
     * A blank query returns an empty list without touching the DAO. Otherwise the query goes
     * through buildFtsQuery, and every field of filter is passed on positionally. The two trailing
     * flags are derived from filter.protocols.
     */
    private suspend fun searchMessagesSimple(
        query: String,
        filter: ChatCategoryFilter,
    ) = if (query.isBlank()) {
        emptyList()
    } else {
        val networkIds = filter.protocols
        val hasNetworkFilter = networkIds.isNotEmpty()
        messageSearchDao.searchMessages(
            buildFtsQuery(query, true, true, false),
            networkIds,
            filter.accountId,
            filter.networkId,
            filter.labelId,
            filter.bridgeId,
            filter.excludeNetworkSpaces,
            filter.filterLowPriority,
            filter.filterNotLowPriority,
            filter.filterArchived,
            filter.filterNotArchived,
            filter.filterUnread,
            filter.filterMessageSentByOther,
            filter.filterUserCanSend,
            filter.filterChatId,
            hasNetworkFilter,
            hasNetworkFilter && networkIds.contains(""),
        )
    }

    /**
     * Sorts a copy of the list and logs the time under "<type>-sort".
     */
    private fun sortWithPerfLog(
        list: List<SearchResult>,
        query: String?,
        type: String,
        comparator: Comparator<SearchResult>,
    ): List<SearchResult> =
        measureSearchPerf("$type-sort", query) { list.sortedWith(comparator) }

    /**
     * A blank query yields a flow with one emission, and that emission is an empty list, because
     * searchMessagesSimple returns nothing for a blank query. Otherwise the flow searches audio
     * and voice messages with prefix matching. Each emission is mapped, with results that do not
     * convert dropped, and re-sorted newest first.
     */
    private suspend fun searchAudio(
        query: String,
        senderIds: List<String>,
        filter: ChatCategoryFilter,
    ): Flow<List<SearchResult>> {
        if (query.isBlank()) {
            return flow { emit(searchMessagesSimple(query, filter).map { it.toSearchResult(query) }) }
        }
        val contentTypes = listOf(MessageContentType.AUDIO, MessageContentType.VOICE)
        return searchTextMessages(query, senderIds, true, filter, contentTypes, true).map { results ->
            sortWithPerfLog(
                results.mapNotNull { it.toAudioSearchResult(query) },
                query,
                "audio",
                compareByDescending { it.timestamp },
            )
        }
    }

    /**
     * Merges the file-name search with the content search limited to FILE messages. With
     * specificOnly set, only the file-name search runs.
     */
    suspend fun searchFiles(
        query: String,
        senderIds: List<String>,
        chatIds: List<String>,
        filter: ChatCategoryFilter,
        limit: Int = 500,
        specificOnly: Boolean = false,
    ): List<SearchResult> =
        searchMediaViaTextContentMergedWith(
            type = "file",
            query = query,
            filter = filter,
            contentTypes = listOf(MessageContentType.FILE),
            limit = limit,
            mapper = { it.toFileSearchResult(query) },
            specificOnly = specificOnly,
            specificSearch = {
                messageSearchDao.searchFileNames(query, filter, senderIds, chatIds, limit)
                    .mapNotNull { it.toFileSearchResult(query) }
            },
        )

    /**
     * A query of only spaces is not empty, so it takes this merged path; only an empty string
     * falls through to the recent-images branch.
     */
    suspend fun searchImages(
        query: String,
        senderIds: List<String>,
        chatIds: List<String>,
        filter: ChatCategoryFilter,
        limit: Int = 500,
        specificOnly: Boolean = false,
    ): List<SearchResult> {
        if (query.isNotEmpty()) {
            return searchMediaViaTextContentMergedWith(
                type = "image",
                query = query,
                filter = filter,
                contentTypes = listOf(MessageContentType.IMAGE),
                limit = limit,
                mapper = { it.toImageSearchResult(query) },
                specificOnly = specificOnly,
                specificSearch = {
                    messageSearchDao.searchImageText(query, filter, senderIds, chatIds, limit)
                        .mapNotNull { it.toImageSearchResult(query) }
                },
            )
        }
        // Without a query, the most recent images are shown instead.
        val chatRowId = filter.filterChatId
        // A chat filter narrows the recent images to that chat; without one, the most recent
        // images across all chats are loaded. Both lists are capped at limit.
        val images = if (chatRowId != null) {
            messageSearchDao.getRecentImagesInChat(chatRowId, limit)
        } else {
            messageSearchDao.getRecentImages(limit)
        }
        // This path maps results with toSearchResult rather than toImageSearchResult, the mapper
        // used by the query path.
        return images.map { it.toSearchResult(query) }
    }

    /**
     * specificOnly defaults to whether the query is blank, so a blank query runs only the
     * link-preview DAO search. The content search here passes no content types and asks for text
     * matches as well.
     */
    suspend fun searchLinkPreviews(
        query: String,
        senderIds: List<String>,
        chatIds: List<String>,
        filter: ChatCategoryFilter,
        limit: Int = 500,
        specificOnly: Boolean = query.isBlank(),
    ): List<SearchResult> =
        searchMediaViaTextContentMergedWith(
            type = "link",
            query = query,
            filter = filter,
            contentTypes = emptyList(),
            includeTextMatches = true,
            limit = limit,
            mapper = { it.toLinkSearchResult(query) },
            specificOnly = specificOnly,
            specificSearch = {
                messageSearchDao.searchLinkPreviews(query, filter, senderIds, chatIds, limit)
                    .mapNotNull { it.toLinkSearchResult(query) }
            },
        )

    /**
     * Location results need applicationContext for mapping, both from the name search and from the
     * content search.
     */
    suspend fun searchLocations(
        query: String,
        senderIds: List<String>,
        chatIds: List<String>,
        filter: ChatCategoryFilter,
        limit: Int = 500,
        specificOnly: Boolean = false,
    ): List<SearchResult> =
        searchMediaViaTextContentMergedWith(
            type = "location",
            query = query,
            filter = filter,
            contentTypes = listOf(MessageContentType.LOCATION),
            limit = limit,
            mapper = { it.toLocationSearchResult(query, applicationContext) },
            specificOnly = specificOnly,
            specificSearch = {
                messageSearchDao.searchLocationNames(query, filter, senderIds, chatIds, limit)
                    .mapNotNull { it.toLocationSearchResult(query, applicationContext) }
            },
        )

    /**
     * Merges the video-name search with the content search limited to VIDEO messages, newest
     * first, capped at limit.
     */
    suspend fun searchVideos(
        query: String,
        senderIds: List<String>,
        chatIds: List<String>,
        filter: ChatCategoryFilter,
        limit: Int = 500,
        specificOnly: Boolean = false,
    ): List<SearchResult> =
        searchMediaViaTextContentMergedWith(
            type = "video",
            query = query,
            filter = filter,
            contentTypes = listOf(MessageContentType.VIDEO),
            limit = limit,
            mapper = { it.toVideoSearchResult(query) },
            specificOnly = specificOnly,
            specificSearch = {
                messageSearchDao.searchVideoNames(query, filter, senderIds, chatIds, limit)
                    .mapNotNull { it.toVideoSearchResult(query) }
            },
        )

    /**
     * Runs the type-specific search, then the text content search mapped through [mapper], and merges both.
     * With [specificOnly] only the type-specific search runs.
     */
    suspend fun searchMediaViaTextContentMergedWith(
        type: String,
        query: String,
        filter: ChatCategoryFilter,
        contentTypes: List<MessageContentType>,
        includeTextMatches: Boolean = false,
        matchPrefixes: Boolean = true,
        limit: Int,
        mapper: (MediaMessageSearchResult) -> SearchResult?,
        specificOnly: Boolean,
        specificSearch: suspend () -> List<SearchResult>,
    ): List<SearchResult> {
        // This shortcut skips both the perf logging and the merge, and returns the specific
        // results exactly as the DAO gave them.
        if (specificOnly) {
            return specificSearch()
        }
        // The two searches run one after the other. Each yield lets other coroutines run and
        // throws if the job was cancelled, so a superseded query stops between steps.
        val specificResults = measureSearchPerf("$type-specific", query) { specificSearch() }
        yield()
        val textContentResults = measureSearchPerf("$type-text-content", query) {
            // The content search is capped at the same limit, and the merge caps the combined
            // total at limit too.
            searchMediaViaTextContent(query, matchPrefixes, filter, contentTypes, includeTextMatches, limit)
                .mapNotNull { media ->
                    try {
                        // A media row that fails to map is logged with its id and dropped, so one
                        // bad row does not fail the whole search.
                        mapper(media)
                    } catch (e: Exception) {
                        Timber.tag(type).e(e, "Failed to map media ${media.originalId} to attachment search result")
                        null
                    }
                }
                .sortedWith(compareByDescending { it.timestamp })
        }
        yield()
        return measureSearchPerf("$type-join", query) {
            // The specific results are passed first, so they win timestamp ties in the merge.
            mergeResultsLimited(limit, specificResults, textContentResults)
        }
    }

    /**
     * matchPrefixes is passed to buildFtsQuery twice, as its second and third arguments. Every
     * field of filter is forwarded positionally, and at most limit rows come back.
     */
    suspend fun searchMediaViaTextContent(
        query: String,
        matchPrefixes: Boolean = true,
        filter: ChatCategoryFilter,
        contentTypes: List<MessageContentType>,
        includeTextMatches: Boolean = true,
        limit: Int,
    ): List<MediaMessageSearchResult> {
        val networkIds = filter.protocols
        val hasNetworkFilter = networkIds.isNotEmpty()
        return messageSearchDao.searchMediaMessages(
            buildFtsQuery(query, matchPrefixes, matchPrefixes, true),
            networkIds,
            filter.accountId,
            filter.networkId,
            filter.labelId,
            filter.bridgeId,
            filter.excludeNetworkSpaces,
            filter.filterLowPriority,
            filter.filterNotLowPriority,
            filter.filterArchived,
            filter.filterNotArchived,
            filter.filterUnread,
            filter.filterMessageSentByOther,
            filter.filterUserCanSend,
            filter.filterChatId,
            contentTypes,
            includeTextMatches,
            limit,
            hasNetworkFilter,
            hasNetworkFilter && networkIds.contains(""),
        )
    }

    /**
     * Searches messages of the given senders first, then returns a flow that merges them with
     * the text content search results.
     */
    suspend fun searchTextMessages(
        query: String,
        senderIds: List<String>,
        matchPrefixes: Boolean,
        filter: ChatCategoryFilter,
        contentTypes: List<MessageContentType>,
        includeTextMatches: Boolean,
    ): Flow<List<MediaMessageSearchResult>> {
        // The sender messages are loaded once, before the flow is built. An empty senderIds list
        // skips the DAO call.
        val senderResults = measureSearchPerf("text-sender", query) {
            if (senderIds.isEmpty()) {
                emptyList()
            } else {
                val networkIds = filter.protocols
                val hasNetworkFilter = networkIds.isNotEmpty()
                messageSearchDao.searchMessagesFromSenders(
                    senderIds,
                    networkIds,
                    filter.accountId,
                    filter.networkId,
                    filter.labelId,
                    filter.bridgeId,
                    filter.excludeNetworkSpaces,
                    filter.filterLowPriority,
                    filter.filterNotLowPriority,
                    filter.filterArchived,
                    filter.filterNotArchived,
                    filter.filterUnread,
                    filter.filterMessageSentByOther,
                    filter.filterUserCanSend,
                    filter.filterChatId,
                    contentTypes,
                    includeTextMatches,
                    hasNetworkFilter,
                    hasNetworkFilter && networkIds.contains(""),
                )
            }
        }
        // Gives a cancellation from a newer query a chance to stop the search before the flow is
        // built.
        yield()
        // Results are ordered newest first, and the event id breaks ties between equal timestamps.
        val comparator = compareBy<MediaMessageSearchResult>({ it.timestamp }, { it.originalId }).reversed()
        // The content search is handed over as a lambda that takes a limit, so mergedSearchFlow
        // decides how many rows each fetch asks for. The sender results are handed over already
        // loaded.
        return mergedSearchFlow(
            "messagesearch-text-content",
            query,
            { it.originalId },
            500,
            { limit -> searchMediaViaTextContent(query, matchPrefixes, filter, contentTypes, limit = limit) },
            { it },
            { it.timestamp },
            comparator,
            false,
            500,
            senderResults,
            5000,
        )
    }

    /**
     * The attachment search of each query, the latest only. An inactive query gives no result (the
     * screen keeps what it shows); a typed query waits (no result) until the sender search has
     * caught up with it. The filter picks the kind (no filter: images and videos; audio is a text
     * search, so it lists none here). Each result carries its query and filter and its start.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun mediaMessageSearchFlow(
        queries: Flow<MediaMessageSearchQuery>,
        limit: Int = 200,
    ): Flow<Triple<ImmutableList<SearchResult>?, Pair<String?, InboxMode.Filter.FilterType?>, Instant>> =
        combine(queries.distinctUntilChanged(), senderResultsFlow) { input, senders -> input to senders }
            .mapLatest { (input, senders) ->
                requestCounter.incrementAndGet()
                // The start time is taken before the search runs, so the emitted Instant marks
                // when this request began.
                val startTs = Instant.now()
                // A null query becomes "", which then counts as blank in the checks below.
                val query = input.query.orEmpty()
                val filter = input.chatCategoryFilter
                val senderIds = senders.second
                val results = when {
                    !input.isActive -> null
                    // A blank query skips this check and runs with whatever sender ids are
                    // current. A typed query yields null until the pair's query matches. Example:
                    // query "ann" with senders.first "an" gives null; once ("ann", ids) is
                    // published, combine re-runs this block.
                    query.isNotBlank() && senders.first != query -> null
                    else -> when (input.filter) {
                        InboxMode.Filter.FilterType.Images -> searchImages(query, senderIds, emptyList(), filter, limit)
                        InboxMode.Filter.FilterType.Videos -> searchVideos(query, senderIds, emptyList(), filter, limit)
                        InboxMode.Filter.FilterType.Files -> searchFiles(query, senderIds, emptyList(), filter, limit)
                        InboxMode.Filter.FilterType.Links -> searchLinkPreviews(query, senderIds, emptyList(), filter, limit)
                        InboxMode.Filter.FilterType.Locations -> searchLocations(query, senderIds, emptyList(), filter, limit)
                        // The Audio filter yields an empty list here and never null.
                        InboxMode.Filter.FilterType.Audio -> emptyList()
                        else -> mergeResultsLimited(
                            limit,
                            searchImages(query, senderIds, emptyList(), filter, limit),
                            searchVideos(query, senderIds, emptyList(), filter, limit),
                        )
                    }.toImmutableList()
                }
                // The pair carries the raw input.query, which may be null, and not the "" used for
                // searching.
                Triple(results, input.query to input.filter, startTs)
            }

    /**
     * The text search of each query, the latest only: NONE gives no result, a blank query an empty
     * list, a query the sender search has not caught up with no result yet; ALL searches the
     * supported message types, as transformTextSearch's ALL does, AUDIO audio and voice messages.
     * The messages of the senders matched for the query come first.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun textMessageSearchFlow(
        queries: Flow<TextMessageLikeSearchQuery>,
    ): Flow<TextMessageLikeSearchResultMeta> =
        combine(queries.distinctUntilChanged(), senderResultsFlow) { input, senders -> input to senders }
            .flatMapLatest { (input, senders) ->
                requestCounter.incrementAndGet()
                val startTs = Instant.now()
                val query = input.query
                // AUDIO mode searches audio and voice messages; every other mode, NONE included,
                // takes the supported types, although NONE never searches.
                val contentTypes = if (input.mode == TextMessageLikeSearchQuery.Mode.AUDIO) {
                    listOf(MessageContentType.AUDIO, MessageContentType.VOICE)
                } else {
                    SupportedMessageTypes.supportedTypes
                }
                val results: Flow<ImmutableList<TextMessageLikeSearchResult>?> = when {
                    // The order of these checks matters: NONE gives null even for a non-blank
                    // query, and a blank query gives an empty list before the sender check can
                    // hold it back.
                    input.mode == TextMessageLikeSearchQuery.Mode.NONE -> flowOf(null)
                    query.isNullOrBlank() -> flowOf(persistentListOf())
                    (senders.first ?: "") != query -> flowOf(null)
                    else -> searchTextMessages(query, senders.second, input.includePartialMessageMatches, input.chatCategoryFilter, contentTypes, true)
                        .map { list -> list.map { it.toTextSearchResult(query) }.toImmutableList() }
                }
                // Every emission of the inner flow is wrapped with the query, mode and start time.
                // flatMapLatest cancels the previous inner flow when a new input arrives.
                results.map { TextMessageLikeSearchResultMeta(it, query, input.mode, startTs) }
            }

    /** The sender search's latest query with the sender ids it matched; the other searches wait for it. */
    val senderSearchResults: StateFlow<Pair<String?, List<String>>> get() = senderResultsFlow

    /** When the search query last changed (ms); each checkpoint log measures against it. */
    val lastQueryChangeMs = AtomicLong(0L)

    /** Runs the sender search of each query (the latest only), within the chat [chatId] when set. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun senderSearchFlow(chatId: Int?, queries: Flow<SenderSearchQuery>): Flow<Unit> =
        queries.distinctUntilChanged().mapLatest { senderSearchFlow(it, chatId) }

    /**
     * The text search of each search mode's query, joined with the messages of the senders the
     * sender search matched for that same query; nothing is emitted until the sender search has
     * caught up with the query, and a blank query gives an empty list. It searches the supported
     * message types, as transformTextSearch's ALL does (with no type the content search finds only
     * messages with a link).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun searchMessages(
        modes: Flow<Pair<InboxMode, BridgeSpaceFilterSettings>>,
    ): Flow<ImmutableList<TextMessageLikeSearchResult>> =
        combine(modes.distinctUntilChanged(), senderResultsFlow) { modeWithSettings, senders -> modeWithSettings to senders }
            .flatMapLatest { (modeWithSettings, senders) ->
                val (mode, settings) = modeWithSettings
                // The query is null whenever the mode is not a search mode.
                val query = (mode as? InboxMode.SearchInboxMode)?.queryText
                when {
                    // Non-search modes and blank queries emit a single empty list.
                    mode !is InboxMode.SearchInboxMode || query.isNullOrBlank() -> flowOf(persistentListOf())
                    // emptyFlow emits nothing, so downstream keeps the last list it received until
                    // the sender search catches up.
                    senders.first != query -> emptyFlow()
                    else -> searchTextMessages(
                        query,
                        senders.second,
                        mode.includesPartialMatches(),
                        ChatCategoryFilter.create(mode, settings),
                        SupportedMessageTypes.supportedTypes,
                        true,
                    ).map { results -> results.map { it.toTextSearchResult(query) }.toImmutableList() }
                }
            }

    /**
     * The image preview of each search mode's query (skipped while the flag, data saving, is on):
     * the results (null while the sender search has not caught up with the query), the query with
     * its chat filter, and when the search started.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun searchMediaMessages(
        inputs: Flow<Pair<Pair<InboxMode, BridgeSpaceFilterSettings>, Boolean>>,
    ): Flow<Triple<ImmutableList<SearchResult>?, Pair<String?, ChatCategoryFilter>, Instant>> =
        combine(inputs.distinctUntilChanged(), senderResultsFlow) { input, senders -> input to senders }
            .mapLatest { (input, senders) ->
                val (modeWithSettings, dataSaving) = input
                val (mode, settings) = modeWithSettings
                // The start time is taken before the search, and is emitted with the results.
                val startedAt = Instant.now()
                val query = (mode as? InboxMode.SearchInboxMode)?.queryText
                val filter = ChatCategoryFilter.create(mode, settings)
                // Data saving and non-search modes (null query) give an empty list, not null. A
                // search loads up to 200 images and keeps the first 7.
                val results = when {
                    query == null || dataSaving -> persistentListOf()
                    // A blank query bypasses the sender check, while a typed query yields null
                    // until the sender search has matched it.
                    query.isNotBlank() && senders.first != query -> null
                    else -> searchImages(query, senders.second, emptyList(), filter, 200).take(7).toImmutableList()
                }
                // The pair holds the query, null for non-search modes, with the filter built for
                // this mode and its settings.
                Triple(results, query to filter, startedAt)
            }
}
