package com.fenlavel.inbox4.ui.components

import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel.SpaceListItem
import com.fenlavel.inbox4.usecase.accountId
import com.fenlavel.inbox4.usecase.bridgeInfo
import com.fenlavel.inbox4.usecase.bridgeProfileDisplayName
import com.google.android.gms.internal.mlkit_code_scanner.ad_2

/**
 * Builds the title shown for [baseItem].
 *
 * Bridge spaces use their own title. Other items fall back to the bridge display name
 * unless more than one item in [allItems] shares the same bridge; then the item's own
 * name is used when it is not blank, and a source tag is picked when those items
 * belong to different accounts.
 */
fun buildDisambiguatedTitle(
    baseItem: SpaceListItem,
    allItems: List<SpaceListItem>,
): AnnotatedString {
    val title = if (baseItem is SpaceListItem.BridgeSpaceItem) {
        DisambiguatedTitle(baseTitle = baseItem.title.orEmpty(), source = null)
    } else {
        // Peers are non-space items with an equal bridgeInfo; if baseItem is in allItems it counts
        // itself, so more than one means a shared bridge.
        val peers = allItems.filter { other ->
            other !is SpaceListItem.BridgeSpaceItem && other.bridgeInfo == baseItem.bridgeInfo
        }
        if (peers.size > 1) {
            // If every peer shares the account, the title gets no source tag.
            val hasOtherAccount = peers.any { peer -> peer.accountId != baseItem.accountId }
            val ownName = when (baseItem) {
                is SpaceListItem.SpaceItem -> baseItem.chatNetworkItem.displayName
                is SpaceListItem.BridgeItem -> baseItem.bridgeStateEntity.profile?.let { profile ->
                    bridgeProfileDisplayName(profile)
                }
                is SpaceListItem.BridgeSpaceItem -> baseItem.title
            }.orEmpty()
            // A null or blank own name falls back to the bridge display name.
            val resolvedTitle = ownName.takeUnless { it.isBlank() } ?: baseItem.bridgeInfo.getDisplayName()
            if (!hasOtherAccount) {
                DisambiguatedTitle(baseTitle = resolvedTitle, source = null)
            } else {
                val tag: SourceTag = when (baseItem) {
                    is SpaceListItem.BridgeItem -> SourceTag.OnDevice
                    is SpaceListItem.SpaceItem -> {
                        val accountId = baseItem.accountId
                        // A null account id always gets Cloud; SelfHosted is chosen only when
                        // ad_2.x accepts the id.
                        if (accountId != null && ad_2.x(accountId)) SourceTag.SelfHosted else SourceTag.Cloud
                    }
                    is SpaceListItem.BridgeSpaceItem ->
                        throw IllegalStateException("Bridge space should not request network source tag")
                }
                DisambiguatedTitle(baseTitle = resolvedTitle, source = tag)
            }
        } else {
            // A lone item uses the bridge display name even when it has its own name.
            DisambiguatedTitle(baseTitle = baseItem.bridgeInfo.getDisplayName(), source = null)
        }
    }
    return AnnotatedString(title.baseTitle)
}
