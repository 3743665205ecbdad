/*
 * Builds the ordered drawer list of inbox space items from four sources: account bridge states,
 * device bridge states, chat networks and bridge spaces. At construction it subscribes to the
 * repository's account-state stream, maps each emission to a sorted list of ChatNetworkItems and
 * publishes it through the public itemsState. invoke combines visibility rules, chat networks,
 * device bridge states and bridge spaces, and rebuilds the whole list through invokeItems on every
 * emission. The list holds bridge spaces by title, then bridge and network entries ranked by
 * popularity and then by name, then an add-connection entry, deduplicated by subtitle. Spaces that
 * match no known bridge or network are logged together with sample rooms.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.bridge.BridgeType
import com.fenlavel.bridge.isLocalProvider
import com.fenlavel.chat.booper.connect.model.CloudBridgeInfo
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.util.CombineFlow
import com.fenlavel.compose.search.view.ChatNetworkItem
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.bridges.LocalBridgeStateDao
import com.fenlavel.database.persistent.bridges.LocalBridgeStateEntity
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.BridgeSpaceNavigationItem
import com.fenlavel.inbox.BridgeSpacesRepository
import com.google.android.gms.internal.mlkit_code_scanner.ad_2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import logging.Logger
import app.bridge.protocols.BeeperBridge
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Tag for the account-state mapping logs written in init and in its collector.
 */
private const val LOG_TAG = "Inbox4BridgeStates"

/**
 * repository is used only in init, so it is not kept as a property; scope hosts the account-state
 * collection and is also the parameter for the visibility-rules source.
 */
class GetBridgeAndSpaceItemsUseCase(
    repository: BridgeAccountStateRepository,
    private val bridgeStateDao: LocalBridgeStateDao,
    private val inboxStore: BridgeSpacesRepository,
    private val sdk: BeeperSdk,
    private val roomRepository: RoomDao2,
    private val scope: CoroutineScope,
) : KoinComponent {

    /**
     * Resolved from Koin under a qualifier, with this class's scope as its parameter. invoke
     * discards its values and uses its emissions only to trigger a rebuild when the rules change.
     */
    private val visibilityRules =
        get<BeeperReactiveData<*>>(named("chatListVisibilityRules")) { parametersOf(scope) }.data

    /**
     * Holds null until the first account-state emission has been mapped, then the latest
     * deduplicated list sorted by network name.
     */
    val itemsState: MutableStateFlow<ImmutableList<ChatNetworkItem>?> = MutableStateFlow(null)

    /**
     * One-line room description for the sanity log, with fields in a fixed order: room id, type,
     * bridge room type, bridge name, account id and login id.
     */
    private fun roomSummary(room: BeeperRoomEntity): CharSequence =
        buildString {
            append("r=")
            append(room.roomId)
            append("/t=")
            append(room.type)
            append("/bt=")
            append(room.bridgeRoomType)
            append("/b=")
            append(room.bridgeName)
            append("/a=")
            append(room.accountId)
            append("/l=")
            append(room.loginId)
        }

    init {
        // Each emission drops states with no remote state and states that are logged out or
        // unconfigured. It also drops local providers and any bridge whose type name maps to no
        // BridgeType, then removes equal items and sorts by network display name.
        val bridgeStatesFlow = repository.getBridgeAccountStatesStream()
            .map { states ->
                Logger.tag(LOG_TAG)
                Logger.debug("Got update with ${states.size} states")

                states
                    .filter {
                        // state?.state is null both when the state object is missing and when its
                        // value is null, and null is in the list, so both cases are excluded.
                        it.state?.state !in
                                listOf(null, RemoteStateEvent.LOGGED_OUT, RemoteStateEvent.UNCONFIGURED)
                    }
                    .mapNotNull { bridgeState ->
                        if (bridgeState.isLocalProvider()) {
                            return@mapNotNull null
                        }

                        val key = bridgeState.bridgeID
                        // A null from fromTypeName is the only path to the warning, and the Elvis
                        // branch returns null from mapNotNull, so the item is dropped rather than
                        // replaced.
                        val chatNetworkItem =
                            BridgeType.fromTypeName(bridgeState.bridge.type)?.let {
                                ChatNetworkItem(
                                    bridgeId = key,
                                    network = BridgeType.getConnector(it),
                                    accountId = bridgeState.accountID,
                                    displayName = bridgeState.displayName
                                )
                            } ?: run {
                                Logger.tag(LOG_TAG)
                                Logger.warn("Skipping unknown bridge state: $key")
                                return@mapNotNull null
                            }

                        chatNetworkItem
                    }
                    .distinct()
                    .sortedWith(NetworkNameComparator())
            }

        // The callback receives the mapped value untyped and casts it back to a list. launchIn
        // ties collection to scope, so updates stop when scope is cancelled.
        CombineFlow(
            { mapped: Any? ->
                @Suppress("UNCHECKED_CAST")
                val items = mapped as List<ChatNetworkItem>
                Logger.tag(LOG_TAG)
                Logger.debug("Mapped ${items.size} bridge states")
                itemsState.value = items.toImmutableList()
            },
            bridgeStatesFlow
        ).launchIn(scope)
    }

    /**
     * Combines chat networks with bridge states and bridge space items
     */
    operator fun invoke(
        chatNetworks: Flow<ImmutableList<ChatNetworkItem>?>,
        networkBridgeStates: Flow<List<LocalBridgeStateEntity>>,
    ): Flow<List<InboxViewModel.SpaceListItem>> {
        // combine waits until all four flows have emitted once, then rebuilds the list whenever
        // any of them emits.
        return combine(
            visibilityRules,
            chatNetworks,
            networkBridgeStates,
            inboxStore.getBridgeSpaces(),
        ) { _, chatNetworks, oldBridgeStates, spaces ->
            invokeItems(chatNetworks, oldBridgeStates, spaces)
        }
    }

    private suspend fun invokeItems(
        chatNetworkItems: ImmutableList<ChatNetworkItem>?,
        oldBridgeStates: List<LocalBridgeStateEntity>,
        spaceItemsState: List<BridgeSpaceNavigationItem>
    ): List<InboxViewModel.SpaceListItem> {
        // A null network list gives no network entries here. Below, it also disables the
        // chat-network match, so unmatched spaces then count as known unless the first title check
        // applies.
        val filteredChatNetworks = chatNetworkItems.orEmpty()

        // A ChatNetworkItem with default arguments stands for the add-connection entry. It is
        // appended last, so after the subtitle dedup it survives only if no earlier item shares
        // its subtitle.
        val addNewConnection = InboxViewModel.SpaceListItem.SpaceItem(ChatNetworkItem())

        val spaceItems = filteredChatNetworks
            .filter {
                // One network id and the imported bridge connector never get their own entry.
                it.network.getNetworkId() != "slackgo" && it.network != BeeperBridge
            }
            .map { chatNetwork ->
                InboxViewModel.SpaceListItem.SpaceItem(chatNetwork)
            }

        val oldBridgeItems = oldBridgeStates
            .filter {
                // Only bridge states belonging to the current session's device and in SETUP or
                // ERROR become BridgeItems, and bridge ids starting with "slack" are dropped.
                it.deviceId == sdk.sessionState.value.deviceId &&
                    it.deviceState in listOf("SETUP", "ERROR") &&
                    !it.bridgeId.startsWith("slack")
            }
            .map { InboxViewModel.SpaceListItem.BridgeItem(it) }

        // Popularity rank comes first and the title breaks ties; for example, two unranked items
        // both get Int.MAX_VALUE and so fall back to alphabetical order.
        val bridgeAndSpaceItems = (
            oldBridgeItems
                .plus(spaceItems)
                .sortedWith(
                    compareBy<InboxViewModel.SpaceListItem>(
                        ::networkPopularityRank,
                        ::networkAlphabeticalTitle
                    )
                )
        )

        // Spaces with no protocol are dropped. Each remaining space is wrapped, and the check
        // inside also runs as a side effect for logging only, so it never removes an item.
        val inboxSpaceItems = spaceItemsState
            .filterNot { it.protocol == null }
            .map { spaceItem ->
                InboxViewModel.SpaceListItem.BridgeSpaceItem(spaceItem).also { item ->
                    val (instance, loginIdentifier, bridgeName) = spaceItem.let {
                        Triple(it.perBridgeAccountId, it.loginId, it.title)
                    }
                    // The per-bridge account id wins over the login id; if both are null, any
                    // entry with the same bridge id counts as a match.
                    val accountIdentifier = instance ?: loginIdentifier
                    // A space item is expected to match a bridge state or a chat network by bridge id and account
                    val knownItem =
                        if (item.title?.let { ad_2.v(it) } == true) {
                            oldBridgeStates
                                .any {
                                    it.bridgeId == item.title && (it.accountId == accountIdentifier || accountIdentifier == null)
                                }
                        } else if (item.title?.let { ad_2.x(it) } != true && chatNetworkItems != null) {
                            chatNetworkItems.any {
                                it.bridgeId == item.title && (it.accountId == accountIdentifier || accountIdentifier == null)
                            }
                        } else {
                            true
                        }
                    if (!knownItem) {
                        // The space's own title is logged only when the second check fails on
                        // item.title. Otherwise only its length appears: a seven-character title
                        // logs as redacted[7], and a missing title as redacted[null].
                        val safeImplicitName = when {
                            item.title?.let { !ad_2.x(it) } == true -> bridgeName
                            else -> null
                        }
                        val redactedName = safeImplicitName ?: "redacted[${bridgeName?.length}]"

                        Logger.tag("BridgeSpaceSanity")
                        Logger.warn(buildString {
                            append("Did not find expected bridge state for bridge space: ")
                            append("n=")
                            append(redactedName)
                            append(" i=")
                            append(spaceItem.id)
                            append(", b=")
                            append(item.title)
                            append(", a=")
                            append(instance)
                            append(", l=")
                            append(loginIdentifier)
                        })

                        // All room entities are read and filtered in memory, once per unmatched
                        // space on every rebuild. A match needs the same network id, account id
                        // and login id.
                        val sampleSpaceRooms = roomRepository.getAllRoomEntities().filter { room ->
                            room.network?.id == spaceItem.id && room.accountId == instance && room.loginId == loginIdentifier
                        }

                        Logger.tag("BridgeSpaceSanity")
                        Logger.warn("Sample rooms: [${sampleSpaceRooms.joinToString(transform = ::roomSummary)}]")
                    }
                }
            }

        // Spaces are ordered by title only and are placed ahead of every other group.
        val sortedInroxSpaceItems = inboxSpaceItems.sortedWith(InboxItemTitleComparator())

        val availableItems = (
            sortedInroxSpaceItems
                .plus(bridgeAndSpaceItems)
                .plus(listOf(addNewConnection))
        )
            .let { rawItems ->
                rawItems
                    // Filter on duplicate subtitles
                    .distinctBy {
                        // distinctBy keeps the first item for each subtitle. On a clash, spaces
                        // win over bridge and network entries, and those win over the
                        // add-connection entry; the full raw list is logged when anything is
                        // dropped.
                        it.subtitle
                    }
                    .also {
                        if (it.size < rawItems.size) {
                            Logger.tag("DrawerOrder")
                            Logger.error("Items to show yielded some duplicates! [${rawItems.joinToString()}]")
                        }
                    }
            }

        return availableItems
    }

    private class InboxItemTitleComparator : Comparator<InboxViewModel.SpaceListItem.BridgeSpaceItem> {
        /**
         * Missing titles compare as empty strings, so untitled spaces sort first.
         */
        override fun compare(
            a: InboxViewModel.SpaceListItem.BridgeSpaceItem,
            b: InboxViewModel.SpaceListItem.BridgeSpaceItem
        ): Int = compareValues(a.navigationItem.title.orEmpty(), b.navigationItem.title.orEmpty())
    }

    private class NetworkNameComparator : Comparator<ChatNetworkItem> {
        /**
         * Only the connector display name is compared, and sortedWith is stable, so items of the
         * same network keep their relative order.
         */
        override fun compare(a: ChatNetworkItem, b: ChatNetworkItem): Int {
            val network1Name = a.network.getDisplayName()
            val network2Name = b.network.getDisplayName()
            return compareValues(network1Name, network2Name)
        }
    }

    /**
     *  Most popular networks first
     */
    private fun networkPopularityRank(
        item: InboxViewModel.SpaceListItem
    ): Int =
        when (item) {
            is InboxViewModel.SpaceListItem.SpaceItem -> {
                // A SpaceItem ranks by its connector's network id; an id with no popularity entry
                // gets Int.MAX_VALUE and sorts last.
                item.chatNetworkItem.network.getNetworkId()
            }
            is InboxViewModel.SpaceListItem.BridgeItem -> {
                item.bridgeStateEntity.let {
                    // A known type maps the bridge id to its connector's network id; an unknown id
                    // is looked up as it stands.
                    val bridgeType = BridgeType.fromTypeName(it.bridgeId)
                    bridgeType?.let { type -> BridgeType.getConnector(type).getNetworkId() } ?: it.bridgeId
                }
            }
            is InboxViewModel.SpaceListItem.BridgeSpaceItem -> {
                // Returns straight from the function, skipping the popularity lookup, so every
                // bridge space shares the last rank.
                return Int.MAX_VALUE
            }
        }.let { protocol ->
            CloudBridgeInfo.popularityOrderFor(protocol) ?: Int.MAX_VALUE }

    /**
     * Fall back to alphabetical order
     */
    private fun networkAlphabeticalTitle(it: InboxViewModel.SpaceListItem): String =
        when (it) {
            is InboxViewModel.SpaceListItem.SpaceItem -> {
                // A display name set on the item wins over the connector's name.
                it.chatNetworkItem.displayName ?: it.chatNetworkItem.network.getDisplayName()
            }
            is InboxViewModel.SpaceListItem.BridgeItem -> {
                // Bridge ids that map to no known type show the raw id.
                BridgeType.fromTypeName(it.bridgeStateEntity.bridgeId)
                    ?.let { type -> BridgeType.getConnector(type).getDisplayName() } ?: it.bridgeStateEntity.bridgeId
            }
            is InboxViewModel.SpaceListItem.BridgeSpaceItem -> {
                // A missing title compares as an empty string.
                it.navigationItem.title.orEmpty()
            }
        }
}
