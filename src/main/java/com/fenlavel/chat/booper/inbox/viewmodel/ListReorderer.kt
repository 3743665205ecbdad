package com.fenlavel.chat.booper.inbox.viewmodel

/**
 * Moves spans of shared items in the snapshot toward the flow order, then inserts the flow items
 * the snapshot lacks.
 */
object ListReorderer {

    data class SpanBounds(val partialStart: Int, val partialEnd: Int, val fullStart: Int, val fullEnd: Int)

    data class ChangeSpan<T>(val prefix: List<T>, val span: List<T>, val suffix: List<T>, val partialSpan: List<T>)

    fun <T> reorder(
        stateItems: List<T>, // snapshot items
        flowItems: List<T>,
        keyMapper: ConversationKeyMapper,
        maxRecursionDepth: Int?
    ): List<T> {
        // safety bounds
        var maxRecursionDepth = maxRecursionDepth ?: minOf(stateItems.size, 1000)
        /**
         * A negative depth is clamped to zero, so applyReordering logs and skips its recursive
         * step.
         */
        if (maxRecursionDepth < 0) {
            maxRecursionDepth = 0
        }
        /**
         * These copies keep the later subList views independent of the caller's lists.
         */
        val stateItems = stateItems.toList()
        val flowItems = flowItems.toList()

        if (stateItems.isNotEmpty() && flowItems.isNotEmpty() && stateItems.last() == flowItems.last()) {
            // The top items are identical, we don't need to do anything
            return flowItems
        }

        // if either list is empty, there is nothing to reorder, so return the other one
        if (flowItems.isEmpty()) {
            return stateItems
        } else if (stateItems.isEmpty()) {
            return flowItems
        }

        // list of items that should be appended to the end or inserted into the list after reordering
        val missingItemsInFlow = flowItems.filterTo(ArrayList()) { item -> item !in stateItems }

        // Find intersection of flow and snapshot items
        val flowWithSnapshotItems = flowItems.filter { it in stateItems }

        /**
         * With no shared items, the snapshot is kept and flow-only items are added next to their
         * flow predecessors.
         */
        if (flowWithSnapshotItems.isEmpty()) {
            return insertMissing(
                stateItems = stateItems,
                missingItemsInFlow = missingItemsInFlow,
                flowItems = flowItems
            )
        }

        // keep only state items that are in intersection
        val filteredStateItems = stateItems.filter { it in flowWithSnapshotItems }
        /**
         * The shared items already agree in order, so only the missing items need inserting.
         */
        if (filteredStateItems == flowWithSnapshotItems) {
            return insertMissing(
                stateItems = stateItems,
                missingItemsInFlow = missingItemsInFlow,
                flowItems = flowItems
            )
        }

        // filter snapshot items that are in intersection (preserves snapshot order)
        val initialSnapshotIntersection = stateItems.filter { it in flowWithSnapshotItems }

        // find start/end pairs
        var partialSpanStart: Int? = null
        var span2Start: Int? = null
        var spanStart: Int? = null
        var spanEnd: Int? = null

        // i advances only over state items that are part of the intersection
        var i = 0
        var flowIndex = 0
        /**
         * i walks the shared items in flow order while flowIndex walks every snapshot position. A
         * mismatch means the i-th shared item in flow order differs from the i-th in snapshot
         * order.
         */
        while (i < flowWithSnapshotItems.size && flowIndex < stateItems.size) {
            val flowItem = flowWithSnapshotItems[i]
            val snapshotItem = stateItems[flowIndex]

            if (snapshotItem in flowWithSnapshotItems) {
                val stateIndex = initialSnapshotIntersection.indexOf(flowItem)

                // The first mismatch fixes the start and every later one overwrites the end, so
                // the span runs from the first mismatch to the last.
                if (stateIndex != i && partialSpanStart == null) {
                    // start
                    partialSpanStart = i
                    span2Start = flowIndex
                } else if (stateIndex != i) {
                    // potential end
                    spanStart = i
                    spanEnd = flowIndex
                }
                i++
            }

            flowIndex++
        }

        // make sure all values are present
        val startEndPair = if (partialSpanStart != null && span2Start != null && spanStart != null && spanEnd != null) {
            SpanBounds(partialSpanStart, spanStart, span2Start, spanEnd)
        } else {
            null
        }

        /**
         * The shared orders differ here, so at least two positions mismatch and all four bounds
         * are set. Example: snapshot [A, B, C, D] with flow [A, D, B, C] gives partialSpan [D, B,
         * C] over snapshot span [B, C, D], with prefix [A].
         */
        val items = startEndPair?.let { bounds ->
            val prefix = stateItems.subList(0, bounds.fullStart)
            val suffixStart = bounds.fullEnd + 1
            val span = stateItems.subList(bounds.fullStart, suffixStart)
            val suffix = if (suffixStart < stateItems.size) stateItems.subList(suffixStart, stateItems.size) else emptyList()
            val partialSpan = flowWithSnapshotItems.subList(bounds.partialStart, bounds.partialEnd + 1)
            ChangeSpan(prefix.toList(), span.toList(), suffix.toList(), partialSpan.toList())
        }!!

        val applyReorderingResult: List<T> = applyReordering(
            flowItems,
            items.prefix,
            items.span,
            items.suffix,
            items.partialSpan,
            missingItemsInFlow,
            maxRecursionDepth,
            keyMapper
        )

        return applyReorderingResult
    }

    /**
     * Applies the reordering logic to maximize the number of items in the correct order.
     *
     * @param flowItems The list reflecting the desired final order.
     * @param prefix The initial prefix.
     * @param span The span in the initial list to be analyzed.
     * @param suffix The initial suffix.
     * @param partialSpan The corresponding partial span in the flow list.
     * @param missingItemsInFlow Flow items missing from the state list
     * @param maxRecursionDepth The maximum recursion depth to prevent infinite recursion.
     * @return The reordered list.
     */
    private fun <T> applyReordering(
        flowItems: List<T>,
        prefix: List<T>,
        span: List<T>,
        suffix: List<T>,
        partialSpan: List<T>,
        missingItemsInFlow: ArrayList<T>,
        maxRecursionDepth: Int,
        keyMapper: ConversationKeyMapper
    ): List<T> {
        var currentSpan = span

        // Handles the span's first item having moved to the end of partialSpan. The rotation is
        // kept only if the shared items then match partialSpan exactly.
        if (currentSpan.first() == partialSpan.last()) {
            // check if we can shift left
            val shiftedLeft = currentSpan.toMutableList()
            shiftedLeft.add(shiftedLeft.removeAt(0))
            if (shiftedLeft.filter { it in partialSpan } == partialSpan) {
                currentSpan = shiftedLeft
                val final = prefix + currentSpan + suffix
                return insertMissing(
                    stateItems = final,
                    missingItemsInFlow = missingItemsInFlow,
                    flowItems = flowItems
                )
            }
        }
        // In the example above, D leads partialSpan and ends the span, so rotating right gives [D,
        // B, C] and the result [A, D, B, C].
        if (partialSpan.first() == currentSpan.last()) {
            // check if we can shift right
            val shiftedRight = currentSpan.toMutableList()
            shiftedRight.add(0, shiftedRight.removeAt(shiftedRight.size - 1))
            if (shiftedRight.filter { it in partialSpan } == partialSpan) {
                currentSpan = shiftedRight
                val final: List<T> = prefix + currentSpan + suffix
                return insertMissing(
                    stateItems = final,
                    missingItemsInFlow = missingItemsInFlow,
                    flowItems = flowItems
                )
            }
        }

        // If maxRecursionDepth is reached, keep the last known state
        if (maxRecursionDepth <= 0) {
            InboxViewModelLog.log("maxRecursionDepth reached in applyReordering. Remaining changeSpan $currentSpan")
        } else {
            // perform shift
            InboxViewModelLog.log("Multi-movement detected: span: $currentSpan, partialSpan: $partialSpan")

            // move last element in partialSpan to end of span in stateItem
            val lastItem = partialSpan.last()
            val shiftedSpan = currentSpan.filter { it != lastItem }.toMutableList()
            shiftedSpan.add(lastItem)
            // shiftedSpan ends with partialSpan's last item, so this call returns at its top-item
            // check with partialSpan itself. Snapshot-only items inside the span are not kept.
            currentSpan = reorder(
                stateItems = shiftedSpan,
                flowItems = partialSpan,
                keyMapper = keyMapper,
                maxRecursionDepth = maxRecursionDepth - 1
            )
        }

        val final = prefix + currentSpan + suffix
        return insertMissing(
            stateItems = final,
            missingItemsInFlow = missingItemsInFlow,
            flowItems = flowItems
        )
    }

    /**
     * Inserts the items of [missingItemsInFlow] that are not yet in [stateItems], each right after its predecessor in [flowItems].
     *
     * @param stateItems The list to insert into.
     * @param missingItemsInFlow The candidate items to insert.
     * @param flowItems The reference list that defines the order of items.
     *
     * @return A new list with the missing items inserted, or [stateItems] if nothing is missing.
     */
    fun <T> insertMissing(
        stateItems: List<T>,
        missingItemsInFlow: ArrayList<T>,
        flowItems: List<T>
    ): List<T> {
        val result = stateItems.toMutableList()

        val missingItems = missingItemsInFlow.filter { !stateItems.contains(it) }

        if (missingItems.isEmpty()) {
            // When nothing is missing, this returns the same list instance rather than a copy.
            return stateItems
        }

        // Candidates follow flow order, so a predecessor that was itself missing is already
        // placed. For example, flow [X, Y, A] inserted into [A] yields [X, Y, A].
        for (item in missingItems) {
            val newIndex = flowItems.indexOf(item)
            if (newIndex == -1) continue

            if (newIndex == 0) {
                result.add(0, item)
                continue
            } else {
                // Valid previous item exists
                // find prev item in stateItems items
                val prevItem = flowItems[newIndex - 1]
                val prevIndexCurrent = result.indexOf(prevItem)

                // A missing item whose flow predecessor never made it into the result is dropped.
                if (prevIndexCurrent == -1) {
                    // previous item not found in current list
                    // skip current missing item
                    continue
                }

                // insert after prev item
                result.add(prevIndexCurrent + 1, item)
            }
        }
        return result
    }
}
