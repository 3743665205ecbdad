/*
 * Records, for each item index, the size and key seen in the layout info's item list, and uses
 * them to work out index ranges next to the current span. Both a and b first load o with the
 * incoming layout info and scope, then read counts, indices and offsets through o. a updates the
 * records, cancels requests stored for the listed indices, and recomputes through f when a size,
 * key or count changed. b walks the recorded sizes in the direction of delta, then stores delta in
 * f, which a reads later to choose its direction. c asks its scope for a run of consecutive
 * indices.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.e2_2
import androidx.compose.foundation.lazy.layout.g_2
import androidx.compose.foundation.lazy.layout.h1_2
import androidx.compose.foundation.lazy.layout.i_2

class l_2(layout: androidx.compose.foundation.lazy.layout.k_2) : g_2(layout, true), k0_2 {

    /**
     * o is reused on every call; a and b overwrite its a and b fields before reading anything, so
     * it holds only the latest layout info and scope.
     */
    @JvmField
    val o: k_2 = k_2()

    override fun a(scope: LazyListState.a, layoutInfo: e0_2) {
        val relationList = o
        relationList.a = layoutInfo
        relationList.b = scope
        val initialized = h
        val cacheWindow = a
        // One-time check whether the initial window needs prefetching.
        if (!initialized && b) {
            // With no density from o.c(), the size is taken as 0 and m is left as it was. h is set
            // either way, so in this class the block runs at most once.
            val density = relationList.c()
            val imResolved: Int
            if (density != null) {
                relationList.j()
                imResolved = cacheWindow.a(density)
            } else {
                imResolved = 0
            }
            if (imResolved != 0) {
                m = true
            }
            h = true
        }

        val movedFrom = g
        // g holds the count saved at the end of the previous call, and the check is skipped while
        // g is -1. A changed count sets m and clamps i and j; for example, 10 items becoming 6
        // lowers j from 8 to 5.
        if (movedFrom != -1 && movedFrom != relationList.k()) {
            m = true
            val newIndex = i
            i = if (newIndex < 0) 0 else newIndex
            val lastIndex = if (relationList.k() == 0) -1 else relationList.k() - 1
            if (lastIndex != -1) {
                val lastCached = j
                j = if (lastCached <= lastIndex) lastCached else lastIndex
            }
            // n still holds the previous count here, so the backward range ends at the old last
            // index. f is the delta last stored by b.
            if (f <= 0.0f) {
                g(relationList.f(), n - 1)
            } else {
                g(0, relationList.d())
            }
        }

        n = relationList.k()
        if (relationList.e()) {
            val itemsLen = relationList.g().e().size
            for (index in 0 until itemsLen) {
                val itemIndex = (relationList.g().e()[index] as LazyListItemInfo).index
                val itemKey = (relationList.g().e()[index] as LazyListItemInfo).key
                val itemSize = (relationList.g().e()[index] as LazyListItemInfo).size

                // Items with index -1 neither update e nor widen i and j.
                if (itemIndex != -1) {
                    val cachedItems = e
                    if (cachedItems.a(itemIndex)) {
                        // A changed size or key of a cached item invalidates the window.
                        val prevSize = cachedItems.b(itemIndex)!!.b
                        val prevKey = cachedItems.b(itemIndex)!!.a
                        if (prevSize != itemSize || prevKey != itemKey) {
                            m = true
                        }
                    }
                    // The entry in e is updated in place or newly created, then stored back with
                    // e.i, so b's walk sees the current size.
                    var itemObj = cachedItems.b(itemIndex)
                    if (itemObj != null) {
                        itemObj.b = itemSize
                        itemObj.a = itemKey
                    } else {
                        itemObj = i_2()
                        itemObj.a = i_2.c
                        itemObj.b = itemSize
                    }
                    cachedItems.i(itemIndex, itemObj)

                    // i and j only ever widen here, so together they cover every listed index.
                    i = kotlin.math.min(i, itemIndex)
                    j = kotlin.math.max(j, itemIndex)
                    // Each request stored in c for this index has cancel() called on it, in list
                    // order.
                    val prefetchRequests: List<h1_2.b_2>? = c.g(itemIndex)
                    if (prefetchRequests != null) {
                        val requestCount = prefetchRequests.size
                        for (requestIndex in 0 until requestCount) {
                            prefetchRequests[requestIndex].cancel()
                        }
                    }
                }
            }
            // m, set by any step above, leads to one call to f with 0.0f as the delta and with the
            // size from a.a. m is cleared even when o.e() is false.
            if (m) {
                val isTopStart = f <= 0.0f
                if (relationList.e()) {
                    relationList.j()
                    val density = relationList.c()
                    val hSize = if (density != null) cacheWindow.a(density) else 0
                    val first = relationList.d()
                    val last = relationList.f()
                    val moveDelta = relationList.i()
                    f(relationList, first, last, hSize, relationList.h(), moveDelta, 0.0f, isTopStart)
                }
                m = false
            }
        } else {
            // When o.e() is false, the item loop and the m handling are skipped.
            h()
        }
        // The count saved for the comparison at the start of the next call.
        g = relationList.k()
    }

    /**
     * The walk budget comes from a.b(density), while the later call to f uses a.a(density); with
     * no density, both are 0.
     */
    override fun b(scope: LazyListState.a, delta: Float, layoutInfo: c0_2) {
        val relationList = o
        relationList.a = layoutInfo
        relationList.b = scope
        i()
        val hasItems = relationList.e()
        val cacheWindow = a
        if (hasItems) {
            relationList.j()
            val density = relationList.c()
            val blocksStart = if (density != null) cacheWindow.b(density) else 0
            n = relationList.k()
            val index = relationList.d()
            val startLoc = relationList.f()
            val itemCount = relationList.k()
            val moveDelta = relationList.i()
            val startDelta = relationList.h()
            val actualMap = e

            if (delta <= 0.0f) {
                // Extend the window backwards over cached items.
                k = blocksStart - moveDelta
                i = index
                // Example: a budget of 300, o.i() = 50, o.d() = 5, and recorded sizes of 100 at
                // indices 4, 3 and 2. k goes 250, 150, 50, -50, i ends at 2, and g(0, 1) covers
                // the rest.
                while (k > 0) {
                    if (i <= 0) {
                        break
                    }
                    if (!actualMap.a(i - 1)) {
                        break
                    }
                    val itemSize = actualMap.b(i - 1)!!.b
                    i--
                    k -= itemSize
                }
                // If the walk reached index 0, the range passed is (0, -1).
                g(0, i - 1)
            } else {
                // Extend the window forwards over cached items.
                l = blocksStart - startDelta
                // The forward walk stops at itemCount - 1 or at the first unrecorded index. With
                // 10 items and j = 9, it does not step at all.
                j = startLoc
                while (l > 0) {
                    if (j >= itemCount - 1) {
                        break
                    }
                    if (!actualMap.a(j + 1)) {
                        break
                    }
                    val itemSize = actualMap.b(j + 1)!!.b
                    j++
                    l -= itemSize
                }
                // Indices after the walked span, up to the last item, go to g.
                g(j + 1, itemCount - 1)
            }
        }

        if (relationList.e()) {
            relationList.j()
            val density = relationList.c()
            val blockSize = if (density != null) cacheWindow.a(density) else 0
            val first = relationList.d()
            val last = relationList.f()
            val moveDelta = relationList.i()
            f(
                relationList,
                first,
                last,
                blockSize,
                relationList.h(),
                moveDelta,
                delta,
                delta <= 0.0f,
            )
        }
        // a reads this value: f <= 0.0f selects the backward range.
        f = delta
        i()
    }

    override fun c(scope: e2_2, firstIndex: Int) {
        // A scope.b() of -1 falls back to 2, so firstIndex 10 calls scope.a(10) and scope.a(11).
        // Any other value of 0 or less makes no calls.
        val baseIndex = if (scope.b() == -1) 2 else scope.b()
        var relindex = 0
        while (relindex < baseIndex) {
            scope.a(firstIndex + relindex)
            relindex++
        }
    }
}
