package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import app.chatpreview.ChatPreviewEntity
import app.chatpreview.ChatPreviewWithDraft
import app.inbox.InboxPreview
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.inbox.InboxPagingQueryDefinition
import com.fenlavel.util.toChatPreview

/**
 * An inbox query over limit-taking queries (InboxQueryRepo's): the one-shot first page runs
 * [originalQueryProducer]; the pager's pages re-run [extendPreloadsBy] with the rows loaded so far
 * plus the page size and hand on the rows past those already loaded. A change of the stored chat
 * previews invalidates the pager's source (as Room's own paging sources do), so the list reloads.
 */
fun inboxPagingQuery(
    originalQueryProducer: suspend (Int) -> List<ChatPreviewEntity>,
    extendPreloadsBy: suspend (Int) -> List<ChatPreviewEntity>,
): InboxPagingQueryDefinition<ChatPreviewEntity> =
    InboxPagingQueryDefinition(
        oneshot = originalQueryProducer,
        pagingQuery = { LimitQueryPagingSource(extendPreloadsBy, previewTracker()) },
        transform = { it.toChatPreview() },
    )

/**
 * The draft-aware inbox query: one-shot and pages run [queryProvider] (the chats with drafts the
 * filter and search select; the preview is the chat's); [searchQueryProvider] (the plain search of
 * the same filter) and [extendPreloadsBy] (the newest drafts) have no part of the definition's
 * oneshot/pagingQuery/transform form to fill and are not run.
 */
@Suppress("UNUSED_PARAMETER")
fun inboxPagingQuery(
    queryProvider: suspend (Int) -> List<ChatPreviewWithDraft>,
    searchQueryProvider: suspend (Int) -> List<ChatPreviewEntity>,
    extendPreloadsBy: suspend (Int) -> List<ChatPreviewWithDraft>,
): InboxPagingQueryDefinition<ChatPreviewWithDraft> =
    InboxPagingQueryDefinition(
        oneshot = queryProvider,
        pagingQuery = { LimitQueryPagingSource(queryProvider, previewTracker()) },
        transform = { it.chatPreview.toChatPreview() },
    )

/** The app database's invalidation tracker, when Koin has the database. */
private fun previewTracker(): InvalidationTracker? =
    org.koin.mp.KoinPlatform.getKoinOrNull()?.getOrNull<BeeperRoomDatabase>()?.invalidationTracker

/**
 * Pages a query that takes only a limit: the key is the number of rows already handed on. From
 * its first load it watches the ChatPreview table through [tracker] and invalidates itself on a
 * change.
 */
internal class LimitQueryPagingSource<T : Any>(
    private val query: suspend (Int) -> List<T>,
    private val tracker: InvalidationTracker?,
) : PagingSource<Int, T>() {
    private val observer = object : InvalidationTracker.Observer(arrayOf("ChatPreview")) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }
    private val watching = java.util.concurrent.atomic.AtomicBoolean(false)

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        if (tracker != null && watching.compareAndSet(false, true)) {
            tracker.addObserver(observer)
            registerInvalidatedCallback { tracker.removeObserver(observer) }
        }
        val offset = params.key ?: 0
        val limit = offset + params.loadSize
        val rows = try {
            query(limit)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
        return LoadResult.Page(
            data = rows.drop(offset),
            prevKey = null,
            nextKey = if (rows.size < limit) null else rows.size,
        )
    }
}
