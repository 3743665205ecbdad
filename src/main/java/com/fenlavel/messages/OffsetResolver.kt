package com.fenlavel.messages

import androidx.paging.PagingSource
import kotlin.math.max
import logging.Log

/**
 * Resolves the offset for each [PagingSource.LoadParams] variant.
 *
 * - [PagingSource.LoadParams.Refresh] is position-based via `key`.
 * - [PagingSource.LoadParams.Prepend] computes the offset from `key - loadSize`.
 * - [PagingSource.LoadParams.Append] is position-based via `key`.
 */
internal fun getOffset(
    params: PagingSource.LoadParams<Int>,
    key: Int,
    itemCount: Int,
): Int {
    // Example prepend: key 30 and loadSize 50 give offset 0. The caller caps the limit at 30, so
    // [0, 30) loads.
    val offset =
        when (params) {
            is PagingSource.LoadParams.Prepend -> {
                // Prepend from key=X wants [X-loadSize, X). Clamp to 0 if fewer than loadSize below.
                val target = key - params.loadSize
                if (target < 0) 0 else target
            }
            is PagingSource.LoadParams.Append -> key
            is PagingSource.LoadParams.Refresh ->
                if (itemCount != -1 && key >= itemCount) {
                    // The key is at or past the known item count, so fall back to the
                    // last loadSize items.
                    max(0, itemCount - params.loadSize)
                } else {
                    // Otherwise use `key` directly.
                    key
                }
        }

    Log.debug(
        "getOffset key=$key itemCount=$itemCount loadSize=${params.loadSize} -> $offset",
    )
    return offset
}
