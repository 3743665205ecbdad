/*
 * Builds the default space state from the spaces as filtered and ordered by the saved order.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.inbox4.viewmodel.InboxSpace
import app.inbox.model.InboxSpacesOrderData

fun resolveSpaceState(
    allSpaces: List<InboxSpace>,
    order: InboxSpacesOrderData?,
): DefaultInboxSpaceState {
    val spaces = filterAndOrderSpaces(allSpaces, order)
    var mainSpace = spaces.firstOrNull() ?: InboxSpace.BuiltinSpace.BuiltinInboxSpace
    // With one space, the fallback becomes the built-in inbox; with none, both slots do.
    var secondarySpace = spaces.getOrNull(1) ?: InboxSpace.BuiltinSpace.BuiltinInboxSpace
    return DefaultInboxSpaceState(
        current = mainSpace,
        fallback = secondarySpace,
    )
}
