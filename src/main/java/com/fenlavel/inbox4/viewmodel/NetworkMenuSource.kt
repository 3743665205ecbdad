/*
 * Decides whether a space list item needs a label telling it apart from other items with the same
 * bridge info, and which label to use. Only items other than bridge spaces are compared, and a
 * label is chosen only when those items do not all share one title.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.inbox4.usecase.bridgeInfo
import com.fenlavel.inbox4.usecase.title
import com.google.android.gms.internal.mlkit_code_scanner.ad_2

internal fun computeNetworkMenuSourceForItem(
    item: InboxViewModel.SpaceListItem,
    allSpaces: List<InboxViewModel.SpaceListItem>,
): InboxSpace.NetworkMenuSourceDisambiguation? {
    // Bridge space items never get a label, and they are also left out of the duplicate search
    // below.
    if (item is InboxViewModel.SpaceListItem.BridgeSpaceItem) return null
    val duplicates = allSpaces.filter {
        it !is InboxViewModel.SpaceListItem.BridgeSpaceItem &&
            it.bridgeInfo == item.bridgeInfo
    }
    // With one match or all titles alike there is nothing to tell apart; for example, two items
    // with equal bridge info but different titles go on to pick a label.
    if (duplicates.size <= 1 || duplicates.all { it.title == item.title }) return null
    return when (item) {
        is InboxViewModel.SpaceListItem.SpaceItem -> {
            // A null title makes this false, so the item falls through to Cloud.
            if (item.title?.let { ad_2.x(it) } == true) {
                InboxSpace.NetworkMenuSourceDisambiguation.SelfHosted
            } else {
                InboxSpace.NetworkMenuSourceDisambiguation.Cloud
            }
        }
        is InboxViewModel.SpaceListItem.BridgeItem -> {
            InboxSpace.NetworkMenuSourceDisambiguation.Local
        }
        is InboxViewModel.SpaceListItem.BridgeSpaceItem -> null
    }
}
