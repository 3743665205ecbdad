/*
 * Decides whether a message sender is one of the user's own connected bridge accounts. create
 * normalizes each account's phone, email and username into tokens, keyed by bridge ID and account
 * ID. It also merges those tokens per bridge for lookups without a sender ID. isSelf normalizes
 * the sender's identifiers the same way and reports a match if any token is shared.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

class OwnAccountIdentityMatcher(
    private val identitiesByPair: Map<Pair<String, String?>, Set<String>>,
    private val identitiesById: Map<String, Set<String>>,
    private val accountId: String,
) {
    suspend fun isSelf(
        network: String,
        senderId: String?,
        senderIdentifiers: List<String?>,
    ): Boolean {
        // Duplicate tokens collapse in the set. If there are no candidates, no match is possible.
        val candidates = senderIdentifiers
            .flatMap { normalizeIdentityTokens(it, accountId) }
            .toSet()
        if (candidates.isEmpty()) {
            return false
        }

        // With a senderId, only that exact account's tokens count. Otherwise the union for the
        // whole network is used. A network or pair with no connected account returns false.
        val ownIdentities = if (senderId != null) {
            identitiesByPair[network to senderId]
        } else {
            identitiesById[network]
        } ?: return false

        return ownIdentities.any { it in candidates }
    }

    companion object {
        suspend fun create(
            accountId: String,
            connectedBridgeAccounts: List<ConnectedBridgeAccountMetadata>,
        ): OwnAccountIdentityMatcher {
            val identitiesByPair = connectedBridgeAccounts
                .associate { account ->
                    val tokens = buildSet {
                        listOfNotNull(
                            account.accountPhone,
                            account.accountEmail,
                            account.accountUsername,
                        ).forEach { addAll(normalizeIdentityTokens(it, accountId)) }
                    }
                    // If two accounts share the same bridge ID and account ID, associate keeps the
                    // tokens of the last one.
                    Pair<String, String?>(account.bridgeId, account.accountId) to tokens
                }

            // Identities of all accounts on the same bridge, used when the sender's account is unknown
            val identitiesById = identitiesByPair.entries
                .groupBy({ it.key.first }, { it.value })
                .mapValues { (_, groups) -> groups.flatten().toSet() }

            return OwnAccountIdentityMatcher(
                identitiesByPair = identitiesByPair,
                identitiesById = identitiesById,
                accountId = accountId,
            )
        }
    }
}
