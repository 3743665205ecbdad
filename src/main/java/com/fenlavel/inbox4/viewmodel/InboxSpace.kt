/*
 * Models every selectable inbox space (network accounts, bridges, Matrix spaces, labels and fixed
 * built-in views) as one sealed hierarchy. Each variant exposes stableId, an identity string with
 * a kind prefix such as "network/", "m_space/", "label/", "l_space/" or "BI/", and key, a separate
 * identifier joined with dots or underscores. SpaceWithChildren variants also list the space ids
 * they cover. MatrixSpace and SpaceLabel build the same "space.<id>" key form, though their
 * stableIds differ.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule
import app.bridge.protocols.BridgeRegistry
import com.fenlavel.bridge.ProtocolRegistry

sealed interface InboxSpace {
    /**
     * PrimarySpaceResolver compares this across lists to find the current instance of a space, so
     * fields that change over time, such as the counts in RequestsSpace, are left out of it.
     */
    val stableId: String
    val key: String

    data class Network(
        val protocols: List<String>,
        val sourceType: NetworkSourceType,
        val bridgeId: String?,
        val accountId: String?,
        val networkId: String? = null,
        val hasBridgeError: Boolean = false,
        val displayTitle: String,
        val menuSourceDisambiguation: NetworkMenuSourceDisambiguation? = null,
        val drawerIconRes: Int,
        val avatarUrl: String? = null,
        val isBeeperNetwork: Boolean = false,
    ) : InboxSpace {
        /**
         * Computed once at construction, and null parts render as "null" in the template. For
         * example, bridgeId "b", accountId "a", networkId null and protocols ["x","y"] give
         * "network/b/a/x,y". With networkId "n" the result is "network/b/a/n/x,y".
         */
        override val stableId: String = if (networkId == null) {
            "network/$bridgeId/$accountId/${protocols.joinToString(separator = ",")}"
        } else {
            "network/$bridgeId/$accountId/$networkId/${protocols.joinToString(separator = ",")}"
        }

        /**
         * Recomputed on every read; listOfNotNull drops null parts before they are joined with
         * ".".
         */
        override val key: String
            get() = when (sourceType) {
                // Only the first protocol is used, and first() throws on an empty list, so a Cloud
                // network needs at least one protocol.
                NetworkSourceType.Cloud -> listOfNotNull(
                    BridgeRegistry.forProtocol(ProtocolRegistry.fromId(protocols.first())).getNetworkId(),
                    networkId,
                ).joinToString(".")
                NetworkSourceType.Local -> listOfNotNull(
                    "${bridgeId}_${accountId}",
                    networkId,
                ).joinToString(".")
            }
    }

    data class BridgeSpace(
        val protocols: List<String>,
        val bridgeId: String?,
        val accountId: String?,
        val networkId: String,
        val displayTitle: String,
        val avatarUrl: String?,
    ) : InboxSpace {
        /**
         * networkId comes before bridgeId and accountId here, the reverse of the order in Network.
         */
        override val stableId = "network/${networkId}/${bridgeId}/${accountId}/${
            protocols.joinToString(
                separator = ",",
            )
        }"

        override val key: String
            get() = "$bridgeId.$networkId"
    }

    data class MatrixSpace(
        val spaceId: String,
        val name: String?,
        val avatarUrl: String?,
        val flattenedChildSpaces: List<String>,
    ) : SpaceWithChildren {
        override val stableId = "m_space/$spaceId"
        override val key: String
            get() = "space.$spaceId"
        // Flattened children with this space's own id appended
        override val childSpaces: List<String>
            get() = flattenedChildSpaces + spaceId
    }

    data class LabelV1(
        val labelId: String,
        val displayTitle: String,
        val showInInbox: Boolean,
    ) : InboxSpace {
        override val key: String
            get() = "label.$labelId"
        override val stableId: String = "label/$labelId"
    }

    data class SpaceLabel(
        val spaceId: String,
        val echoId: String?,
        val name: String,
        val inboxVisibility: ChatListVisibilityRule?,
        val iconId: String?,
        val labelColorIndex: Int?,
        val isMuted: Boolean,
    ) : SpaceWithChildren {
        override val stableId = "l_space/$spaceId"
        /**
         * Computed once at construction; it falls back to ChatListVisibilityRule.ALL when
         * inboxVisibility is null.
         */
        val effectiveInboxVisibility = inboxVisibility ?: ChatListVisibilityRule.ALL
        override val key: String
            get() = "space.$spaceId"
        /**
         * Covers only its own id, unlike MatrixSpace, which also includes its flattened
         * descendants.
         */
        override val childSpaces: List<String>
            get() = listOf(spaceId)
    }

    /**
     * Each built-in view has a fixed key and stableId that do not depend on any data.
     */
    sealed interface BuiltinSpace : InboxSpace {
        data object BuiltinInboxSpace : BuiltinSpace {
            override val key = "builtin_inbox"
            override val stableId = "BI/inbox"
        }

        data object BuiltinLowPrioritySpace : BuiltinSpace {
            override val key = "builtin_low_priority"
            override val stableId = "BI/lowprio"
        }

        data object BuiltinArchiveSpace : BuiltinSpace {
            override val key = "builtin_archive"
            override val stableId = "BI/archive"
        }

        data object BuiltinRemindersSpace : BuiltinSpace {
            override val key = "builtin_reminders"
            override val stableId = "BI/reminders"
        }

        /**
         * Data-class equality includes hasUnread and totalRequests, but stableId is fixed. A
         * lookup by stableId therefore finds the newest counts, while != still detects a changed
         * instance.
         */
        data class RequestsSpace(
            val hasUnread: Boolean,
            val totalRequests: Int,
        ) : BuiltinSpace {
            override val key = "builtin_requests"
            override val stableId = "BI/requests"
        }
    }

    /**
     * Implemented by MatrixSpace and SpaceLabel.
     */
    sealed interface SpaceWithChildren : InboxSpace {
        val childSpaces: List<String>
    }

    enum class NetworkSourceType {
        Cloud,
        Local,
    }

    enum class NetworkMenuSourceDisambiguation {
        Cloud,
        Local,
        SelfHosted,
    }
}
