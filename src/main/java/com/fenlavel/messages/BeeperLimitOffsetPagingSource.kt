/*
 * Loads pages of items by offset and limit for the Paging library, with keys that are absolute
 * positions in the whole list. Each load turns the key into an offset, runs the supplied loader on
 * the IO dispatcher, and builds prevKey, nextKey and placeholder counts from the returned total
 * and front gap. The total count comes from the first load and is kept in this instance's state
 * for the later loads.
 */
package com.fenlavel.messages

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Log

/**
 * The loader returns a Triple of the total item count, the position of its first returned item
 * (the front gap) and the items themselves. The front gap may differ from the requested offset.
 */
internal class BeeperLimitOffsetPagingSource<Value : Any>(
    private val tag: String,
    private val keySelector: (Value) -> String,
    private val loader:
        suspend (
            offset: Int,
            limit: Int,
            ascending: Boolean?,
        ) -> Triple<Int, Int, List<Value>>,
) : PagingSource<Int, Value>() {
    /**
     * -1 means the total is not yet known. It is set once, from the first successful load, and is
     * not updated after that.
     */
    private var itemCount = -1

    init {
        Log.tag(tag)
        Log.debug("BeeperLimitOffsetPagingSource created")
    }

    /**
     * Centres the next refresh on the anchor. For example, with a front gap of 100, an anchor of
     * 20 and an initialLoadSize of 150, the key is 120 - 75 = 45.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        val anchorPosition = state.anchorPosition ?: 0
        val frontGap =
            state.pages.firstOrNull()?.itemsBefore ?: 0
        val fullPrefix = frontGap + anchorPosition
        val refreshKey =
            (fullPrefix - (state.config.initialLoadSize / 2))
                .coerceAtLeast(0)

        Log.tag(tag)
        Log.debug(
            "getRefreshKey result=$refreshKey " +
                "[anchorPosition=$anchorPosition " +
                "numPages=${state.pages.size} " +
                "frontGap=$frontGap]",
        )
        return refreshKey
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        return try {
            Log.tag(tag)

            val key = params.key
            val loadSize = params.loadSize
            Log.debug("load key=$key loadSize=$loadSize")

            val key0 = params.key ?: 0
            val offset =
                getOffset(
                    params = params,
                    key = key0,
                    itemCount = itemCount,
                )

            // A prepend loads at most key0 items, so the page never reaches past its key.
            val limit: Int = if (params is LoadParams.Prepend) key0.coerceAtMost(loadSize) else loadSize

            // The front gap reported by the loader, not the requested offset, decides itemsBefore
            // and both keys.
            val (totalCount, frontGap, values) =
                withContext(Dispatchers.IO) {
                    loader(offset, limit, null)
                }

            if (itemCount == -1) {
                itemCount = totalCount
                Log.tag(tag)
                Log.debug("Set item count to $itemCount")
            }

            val effectiveLimit = values.size
            val fullPrefix = frontGap + effectiveLimit

            // An append whose results end at or before its key gets no further nextKey.
            val canLoadToEnd = params is LoadParams.Append && fullPrefix <= key0

            // Paging continues only while the page reaches its limit or was moved by the loader,
            // and stays below the cached total. For example, offset 50, limit 50, front gap 50, 50
            // values and a total of 200 give nextKey 100. Only 30 values at the same offset give
            // null.
            val nextKey =
                if (values.isNotEmpty() &&
                    (
                        (offset != frontGap || effectiveLimit >= limit) &&
                            fullPrefix < itemCount &&
                            !canLoadToEnd
                    )
                ) {
                    fullPrefix
                } else {
                    null
                }
            // The page's own start becomes the prepend key, so the next prepend asks for the range
            // ending just before this page's first item.
            val prevKey =
                if (frontGap > 0 &&
                    values.isNotEmpty()
                ) {
                    frontGap
                } else {
                    null
                }

            // itemsAfter is clamped at 0 because the total is fixed at the first load, and a later
            // page can end beyond it.
            LoadResult.Page(
                data = values,
                prevKey = prevKey,
                nextKey = nextKey,
                itemsBefore = frontGap,
                itemsAfter = (itemCount - fullPrefix).coerceAtLeast(0),
            ).also {
                Log.tag(tag)
                Log.debug("LoadResult=${describePage(it)}")
            }
        } catch (e: Exception) {
            Log.tag(tag)
            Log.error(e, "Failed to load results: ${e.message}")
            // Any exception from the offset logic or the loader is logged and returned as an error
            // result instead of being thrown to the pager.
            LoadResult.Error(e)
        }
    }

    fun describePage(page: LoadResult.Page<Int, Value>) =
        buildString {
            append("Page(")
            append("size=").append(page.data.size)
            append(", nextKey=").append(page.nextKey)
            append(", prevKey=").append(page.prevKey)
            append(", itemsBefore=").append(page.itemsBefore)
            append(", itemsAfter=").append(page.itemsAfter)
            append(", firstItem=").append(page.data.firstOrNull()?.let(keySelector))
            append(", lastItem=").append(page.data.lastOrNull()?.let(keySelector))
            append(")")
        }
}
