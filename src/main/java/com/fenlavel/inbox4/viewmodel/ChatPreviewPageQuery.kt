/*
 * Loads one page of chat previews for an inbox space, starting at a given offset, by turning the
 * space into repository query arguments. Safe casts narrow the space to whichever subtypes carry
 * network, bridge, label or bridge-group data, and every other case yields empty lists or nulls.
 * The filter flags set at construction pass through unchanged, next to booleans derived from the
 * space.
 */
package com.fenlavel.inbox4.viewmodel

import app.chatpreview.ChatPreviewEntity

internal class ChatPreviewPageQuery(
    private val model: ChatListViewModel,
    private val space: InboxSpace,
    private val excludeNetworkSpaces: Boolean,
    private val filterLowPriority: Boolean,
    private val filterArchived: Boolean,
    private val filterMessageRequestsOnly: Boolean,
    private val filterUnread: Boolean,
    private val filterUnanswered: Boolean,
    private val filterIsPinned: Boolean?,
    private val filterIsDm: Boolean?,
    private val filterHasDraft: Boolean,
) {
    /**
     * The repository and account id are read again on each call rather than kept, so every page
     * uses the current values.
     */
    suspend fun invoke(offset: Int): List<ChatPreviewEntity> {
        val repository = model.chatPreviewRepository.value
        val accountId = model.userManager.value.accountId()
        val isPrimary = space is InboxSpace.Builtin.Primary
        // Network and bridge details come from whichever space type carries them.
        val networkSpace = space as? InboxSpace.NetworkSpace
        val accountSpace = space as? InboxSpace.AccountSpace
        // A network space's values are tried before an account space's; a space of neither type
        // gives an empty list and null protocol and bridge ids.
        val networks: List<String> = networkSpace?.networks ?: accountSpace?.networks ?: emptyList()
        val protocol = networkSpace?.protocol ?: accountSpace?.protocol
        val bridgeId = networkSpace?.bridgeId ?: accountSpace?.bridgeId
        val bridgeAccountId = networkSpace?.bridgeAccountId ?: accountSpace?.bridgeAccountId
        val labelSpace = space as? InboxSpace.LabelSpace
        val labelId = labelSpace?.labelId
        val bridgeGroupSpace = space as? InboxSpace.BridgeGroupSpace
        // Only a bridge-group space calls bridgeGroupsWithChildren(); any other space gets an
        // empty list, so the last argument below is false.
        val bridgeGroupsWithChildren =
            if (bridgeGroupSpace != null) bridgeGroupSpace.bridgeGroupsWithChildren() else emptyList()
        val hasNetworks = networks.isNotEmpty()
        // The last three arguments are derived: any networks set, an empty-string entry among
        // them, and any bridge groups. For example, networks ["", "x"] gives true, true.
        return repository.loadChatPreviews(
            accountId,
            networks,
            bridgeId,
            bridgeAccountId,
            protocol,
            labelId,
            bridgeGroupsWithChildren,
            excludeNetworkSpaces,
            filterLowPriority,
            filterArchived,
            isPrimary,
            filterMessageRequestsOnly,
            filterUnread,
            filterUnanswered,
            filterIsPinned,
            filterIsDm,
            filterHasDraft,
            offset,
            hasNetworks,
            hasNetworks && networks.contains(""),
            bridgeGroupsWithChildren.isNotEmpty(),
        )
    }
}
