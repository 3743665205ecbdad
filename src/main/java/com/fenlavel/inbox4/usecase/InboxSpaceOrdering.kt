/*
 * Orders inbox spaces by a stored order. Spaces whose stable id or key is in the overflow set are
 * removed, and the rest are sorted by the position of their stable id in the order list, keeping
 * input order for ties.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.inbox4.viewmodel.InboxSpace
import app.inbox.model.InboxSpacesOrderData

/**
 * Filters [allSpaces] to only those not in the overflow set, then sorts them according
 * to [order].
 */
internal fun filterAndOrderSpaces(
    allSpaces: List<InboxSpace>,
    order: InboxSpacesOrderData?,
): List<InboxSpace> {
    val orderList = order?.order.orEmpty()
    val overflowSet = order?.overflowOrder.orEmpty().toSet()

    val candidates = allSpaces.filterNot { it.hasAnyKey(overflowSet) }
    return sortBySpaceOrder(candidates, orderList)
}

internal fun sortBySpaceOrder(spaces: List<InboxSpace>, order: List<String>): List<InboxSpace> {
    if (spaces.isEmpty() || order.isEmpty()) return spaces
    // If a key appears twice in the order, associate keeps its later index.
    val positionByKey = order.withIndex().associate { it.value to it.index }
    // A stable id missing from the order gives a null position, which sorts first. For example,
    // with order [b, a] and spaces a, c, b, the positions are 1, null, 0, so the result is c, b,
    // a.
    return spaces.withIndex()
        .sortedWith(
            compareBy(
                { positionByKey[it.value.stableId] },
                { it.index },
            )
        )
        .map { it.value }
}

internal fun InboxSpace.hasAnyKey(keys: Set<String>): Boolean =
    stableId in keys || key in keys
