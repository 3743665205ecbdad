/*
 * Splits enabled spaces into main and overflow space-bar menu entries, using a draft order ahead
 * of the saved one.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.inbox4.viewmodel.InboxMenuEvent
import app.inbox.model.InboxSpacesOrderData
import app.inbox.model.SpaceBarMenuItems

internal fun SpaceBarMenuItemsUseCase.menuItems(
    allEnabledSpaces: List<InboxMenuEvent.SpaceSelected>,
    order: InboxSpacesOrderData?,
    draft: InboxSpacesOrderData?,
): SpaceBarMenuItems {
    // A non-null draft wins even when a saved order also exists.
    var mEffectiveOrder: InboxSpacesOrderData? = draft ?: order
    @Suppress("UNUSED_VARIABLE")
    val mainOrder = mEffectiveOrder?.order.orEmpty()
    val overflowOrder = mEffectiveOrder?.overflowOrder.orEmpty()
    // Overflow keeps only enabled spaces that match some overflow key, so keys with no enabled
    // space drop out.
    val possibleOverflow =
        overflowOrder.toSet().let { keys ->
            allEnabledSpaces.filter { it.space.hasAnyKey(keys) }
        }
    return SpaceBarMenuItems(
        main = filterAndOrderSpaces(allEnabledSpaces.map { it.space }, mEffectiveOrder).map {
            InboxMenuEvent.SpaceSelected(it)
        },
        overflow = sortBySpaceOrder(possibleOverflow.map { it.space }, overflowOrder).map {
            InboxMenuEvent.SpaceSelected(it)
        }
    )
}
