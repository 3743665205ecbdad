/*
 * Builds the inbox navigation drawer: an app-name title, a scrollable list of filter entries, and
 * a settings entry pinned below it. NavigationDrawerContent turns the unread counts, reminder
 * rooms and bridge and space items into InboxItem entries; the inbox and reminders entries are
 * static, while each bridge or space entry can be reordered by long-press dragging. The list lives
 * in remembered state that each drag move rewrites, and after a drag the new order of the
 * draggable entries goes to onReorderItems. Every entry is drawn by the NavigationDrawerItem
 * wrapper, which formats its count for the current locale as a badge. Private extension properties
 * map the three SpaceListItem kinds onto a common id, bridge type, name, account name and avatar.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.Alarm
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import java.text.NumberFormat
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState
import textstyle.emphasized

/**
 * Wraps Material3's NavigationDrawerItem with the drawer's 12dp side padding and colours, a title
 * with an optional second line, and a count badge shown only for positive counts.
 */
@Composable
fun NavigationDrawerItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    icon: @Composable () -> Unit,
    title: String,
    badge: String? = null,
    requestCount: Int,
    onClick: () -> Unit,
) {
    // Reading the configuration ties the formatted count to it, so a locale change reformats the
    // badge.
    val configuration = LocalConfiguration.current
    // Recomputed only when the count or configuration changes; for example, 1234 formats as
    // "1,234" in an English locale and as "1.234" in a German one.
    val value =
        remember(requestCount, configuration) {
            if (requestCount > 0) {
                NumberFormat.getNumberInstance(configuration.locales[0]).format(requestCount)
            } else {
                // A count of zero or below yields null, so the badge slot stays empty instead of
                // showing "0".
                null
            }
        }

    // This call resolves to the Material3 overload by its label and badge parameters; it does not
    // recurse into this wrapper.
    NavigationDrawerItem(
        label = {
            Column {
                Text(title, overflow = TextOverflow.Ellipsis, maxLines = 1)
                // The badge parameter is a second text line under the title, separate from the
                // count badge on the trailing side.
                if (badge != null) {
                    Text(badge, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            }
        },
        selected = selected,
        onClick = onClick,
        modifier = modifier.padding(horizontal = 12.dp),
        icon = icon,
        badge = {
            if (value != null) {
                Text(value, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
        },
        colors =
            NavigationDrawerItemDefaults.colors(
                selectedContainerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                selectedTextColor = MaterialTheme.colorScheme.onSurface,
                unselectedTextColor = MaterialTheme.colorScheme.onSurface,
                selectedBadgeColor = MaterialTheme.colorScheme.onSurface,
                unselectedBadgeColor = MaterialTheme.colorScheme.onSurface,
            ),
    )
}

/**
 * The list order and the reorder callback both work on SpaceListItem values, while the three
 * filter callbacks get the bridge type, the item's id and its account name.
 */
@Composable
fun NavigationDrawerContent(
    modifier: Modifier,
    inboxMode: InboxMode,
    unreadCounts: List<InboxSpaceUnreads>,
    reminderRooms: List<ReminderRoom>,
    disabledKeys: List<String>,
    clearFilter: () -> Unit,
    setFilter: (InboxMode) -> Unit,
    filterByCloudBridge: (BridgeType, String, String?) -> Unit,
    filterByLocalBridge: (BridgeType, String, String?) -> Unit,
    filterByBridgeSpace: (String) -> Unit,
    bridgesAndBridgeSpaces: collections.BridgeEntries<InboxViewModel.SpaceListItem>,
    onSettingsClick: () -> Unit,
    onReorderItems: (List<InboxViewModel.SpaceListItem>) -> Unit,
) {
    // Keyed on all five inputs, so any change to them throws away a reordered list held only in
    // this state and rebuilds it in the incoming order.
    val items =
        remember(bridgesAndBridgeSpaces, reminderRooms, inboxMode, unreadCounts, disabledKeys) {
            // Held in mutable state so the reorder callback can swap in a new list and trigger
            // recomposition.
            mutableStateOf(
                buildList<InboxItem> {
                    // The inbox entry always comes first; its count is the sum of every space's
                    // unread count.
                    add(
                        InboxItem.StaticItem("inbox", drawerEntry(1) {
                            NavigationDrawerItem(
                                selected = inboxMode == InboxMode.HomeMode,
                                icon = { Icon(Icons.Outlined.Inbox, contentDescription = null) },
                                title = stringResource(R.string.inbox),
                                requestCount = unreadCounts.sumOf { it.count },
                                onClick = clearFilter,
                            )
                        }),
                    )

                    // Reminders appear only when there is at least one reminder room, and its
                    // badge shows how many rooms there are.
                    if (reminderRooms.isNotEmpty()) {
                        add(
                            InboxItem.StaticItem("reminders", drawerEntry(2) {
                                NavigationDrawerItem(
                                    selected = inboxMode == RemindersFilter,
                                    icon = { Icon(Icons.Outlined.Alarm, contentDescription = null) },
                                    title = stringResource(R.string.reminders),
                                    requestCount = reminderRooms.size,
                                    onClick = { setFilter(RemindersFilter) },
                                )
                            }),
                        )
                    }

                    // Entries follow the order of bridgesAndBridgeSpaces, so a reorder reported
                    // earlier takes effect once the caller passes the list back in that order.
                    for (item in bridgesAndBridgeSpaces) {
                        // Counts the non-BridgeSpaceItem entries of the same bridge type, this one
                        // included; for example, two BridgeItems of one type give 2, so each shows
                        // its account name, while one BridgeItem plus a BridgeSpaceItem of that
                        // type gives 1.
                        val count =
                            bridgesAndBridgeSpaces.count {
                                it.bridgeType == item.bridgeType && it !is InboxViewModel.SpaceListItem.BridgeSpaceItem
                            }
                        val hasMultipleAccounts = count > 1
                        val hasOtherAccount =
                            bridgesAndBridgeSpaces.any {
                                it.bridgeType == item.bridgeType &&
                                    it !is InboxViewModel.SpaceListItem.BridgeSpaceItem &&
                                    it.id != item.id
                            }
                        // Each of the three kinds gets its own drawerEntry key and its own filter
                        // callback.
                        when (item) {
                            is InboxViewModel.SpaceListItem.SpaceItem ->
                                add(
                                    InboxItem.DraggableItem(item, drawerEntry(3) {
                                        // Entries in disabledKeys are drawn at half opacity but
                                        // can still be clicked; the unread count comes from the
                                        // unreadCounts entry whose spaceId matches, or 0 if there
                                        // is none.
                                        NavigationDrawerItem(
                                            modifier = Modifier.alpha(if (item.id in disabledKeys) 0.5f else 1f),
                                            selected = inboxMode.filterId == item.id,
                                            icon = {
                                                PlatformIcon(item.bridgeType, logoUrl = item.avatarImg, modifier = Modifier.size(24.dp))
                                            },
                                            title = item.bridgeName,
                                            badge = if (hasMultipleAccounts) item.accountName else null,
                                            requestCount = unreadCounts.find { it.spaceId == item.id }?.count ?: 0,
                                            onClick = { filterByCloudBridge(item.bridgeType, item.id, item.accountName) },
                                        )
                                    }),
                                )

                            is InboxViewModel.SpaceListItem.BridgeItem ->
                                add(
                                    InboxItem.DraggableItem(item, drawerEntry(4) {
                                        // Same layout as a cloud space entry, but clicking it
                                        // filters by the local bridge.
                                        NavigationDrawerItem(
                                            modifier = Modifier.alpha(if (item.id in disabledKeys) 0.5f else 1f),
                                            selected = inboxMode.filterId == item.id,
                                            icon = {
                                                PlatformIcon(item.bridgeType, logoUrl = item.avatarImg, modifier = Modifier.size(24.dp))
                                            },
                                            title = item.bridgeName,
                                            badge = if (hasMultipleAccounts) item.accountName else null,
                                            requestCount = unreadCounts.find { it.spaceId == item.id }?.count ?: 0,
                                            onClick = { filterByLocalBridge(item.bridgeType, item.id, item.accountName) },
                                        )
                                    }),
                                )

                            is InboxViewModel.SpaceListItem.BridgeSpaceItem ->
                                add(
                                    InboxItem.DraggableItem(item, drawerEntry(5) {
                                        // A bridge space shows no account line; its title comes
                                        // from spaceName, and a click filters by the space's id
                                        // alone.
                                        NavigationDrawerItem(
                                            modifier = Modifier.alpha(if (item.id in disabledKeys) 0.5f else 1f),
                                            selected = inboxMode.filterId == item.id,
                                            icon = {
                                                PlatformIcon(item.bridgeType, logoUrl = item.avatarImg, modifier = Modifier.size(24.dp))
                                            },
                                            title = item.spaceName,
                                            requestCount = unreadCounts.find { it.spaceId == item.id }?.count ?: 0,
                                            onClick = { filterByBridgeSpace(item.id) },
                                        )
                                    }),
                                )
                        }
                    }
                },
            )
        }

    // Set only when an item actually moves, so a long press without a move never reports a
    // reorder.
    val isDragging = remember { mutableStateOf(false) }

    val lazyListState = rememberLazyListState()

    // Called for each step of a drag; the from and to indexes are LazyColumn positions, which
    // match list positions because every entry is exactly one item.
    val reorderableState =
        rememberReorderableLazyListState(lazyListState) { from, to ->
            isDragging.value = true
            // Remove, then insert: moving index 2 to 4 in [a, b, c, d, e] first gives [a, b, d,
            // e], then [a, b, d, e, c].
            items.value = items.value.toMutableList().apply { add(to.index, removeAt(from.index)) }
        }

    // Report the new order once a drag has finished.
    LaunchedEffect(reorderableState, items.value) {
        // Reports only if a move has happened and no item is being dragged when the effect runs;
        // while a drag is still going, each move relaunches the effect without reporting.
        if (isDragging.value && !reorderableState.isAnyItemDragging) {
            // Cleared before reporting, so the same drag is not reported twice.
            isDragging.value = false
            // Only draggable entries are passed, in their current order; the static inbox and
            // reminders entries are left out.
            onReorderItems(items.value.filterIsInstance<InboxItem.DraggableItem>().map { it.item })
        }
    }

    // Inside this column the LazyColumn takes weight 1, so the settings entry stays at the bottom
    // however long the list is.
    Column(modifier = modifier.fillMaxSize()) {
        // The app-name header sits outside the lazy list, so it does not scroll with the entries.
        Text(
            stringResource(R.string.app_name),
            modifier = Modifier.padding(horizontal = 28.dp, vertical = 18.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall.emphasized(),
        )

        LazyColumn(
            modifier = Modifier.weight(1f),
            state = lazyListState,
        ) {
            // Keys must be unique across the list, so two draggable entries with the same id, or
            // one whose id is "inbox" or "reminders", cannot appear together.
            items(
                items.value,
                key = { entry ->
                    when (entry) {
                        is InboxItem.StaticItem -> entry.id
                        is InboxItem.DraggableItem -> entry.id
                    }
                },
            ) { entry ->
                when (entry) {
                    is InboxItem.StaticItem -> entry.content(false, currentComposer, 0)

                    is InboxItem.DraggableItem ->
                        ReorderableItem(reorderableState, key = entry.id) { isDragging ->
                            Box(modifier = Modifier.longPressDraggableHandle()) {
                                // The Boolean passed in says whether this entry is being dragged;
                                // the entry lambdas built above do not read it.
                                entry.content(isDragging, currentComposer, 0)
                            }
                        }
                }
            }
        }

        // Settings is never shown as selected and passes a count of 0, so it never has a badge.
        NavigationDrawerItem(
            modifier = Modifier.padding(bottom = 12.dp),
            selected = false,
            icon = { Icon(Icons.Default.Settings, contentDescription = null) },
            title = stringResource(R.string.action_settings),
            requestCount = 0,
            onClick = { onSettingsClick() },
        )
    }
}

/** A drawer entry's content as InboxItem holds it: a composable lambda given isDragging. */
private fun drawerEntry(key: Int, content: @Composable (Boolean) -> Unit): ComposableLambdaImpl =
    ComposableLambdaImpl(key, true, content)

/** The id the drawer names an entry by (InboxItem.DraggableItem.id reads the same). */
private val InboxViewModel.SpaceListItem.id: String
    get() = subtitle.orEmpty()

/**
 * Each kind takes its type name from a different source, a network id, a bridge id or a protocol,
 * and BridgeType.fromTypeNameOrDefault turns that name into a BridgeType.
 */
private val InboxViewModel.SpaceListItem.bridgeType: BridgeType
    get() = BridgeType.fromTypeNameOrDefault(
        when (this) {
            is InboxViewModel.SpaceListItem.SpaceItem -> chatNetworkItem.network.getNetworkId()
            is InboxViewModel.SpaceListItem.BridgeItem -> bridgeStateEntity.bridgeId
            is InboxViewModel.SpaceListItem.BridgeSpaceItem -> navigationItem.protocol.orEmpty()
        },
    )

/**
 * A cloud space is titled with its network's display name.
 */
private val InboxViewModel.SpaceListItem.SpaceItem.bridgeName: String
    get() = chatNetworkItem.network.getDisplayName()

/**
 * The account line for a cloud space, shown only when its bridge type has several accounts.
 */
private val InboxViewModel.SpaceListItem.SpaceItem.accountName: String?
    get() = chatNetworkItem.formattedDisplayName

/**
 * The icon URL for a bridge space comes from its navigation item.
 */
private val InboxViewModel.SpaceListItem.BridgeSpaceItem.avatarImg: String?
    get() = navigationItem.avatarUrl

/**
 * Falls back to the bridge's name when the navigation item has no title.
 */
private val InboxViewModel.SpaceListItem.BridgeSpaceItem.spaceName: String
    get() = navigationItem.title ?: navigationItem.bridgeName

private val InboxViewModel.SpaceListItem.SpaceItem.avatarImg: String?
    // A cloud account carries no logo of its own: its network's icon stands.
    get() = null

/**
 * The local bridge's avatar is the profile's avatar, or null when there is no profile.
 */
private val InboxViewModel.SpaceListItem.BridgeItem.avatarImg: String?
    get() = bridgeStateEntity.profile?.avatar

/**
 * A local bridge is titled with the display name of its bridge type's connector.
 */
private val InboxViewModel.SpaceListItem.BridgeItem.bridgeName: String
    get() = BridgeType.getConnector(bridgeType).getDisplayName()

/** The local account's name from its bridge profile (name, user name, phone or email). */
private val InboxViewModel.SpaceListItem.BridgeItem.accountName: String?
    get() = bridgeStateEntity.profile?.let { it.name ?: it.username ?: it.phone ?: it.email }

/** The reminders filter, the drawer's reminders entry (InboxMode.Filter is a data class). */
private val RemindersFilter = InboxMode.Filter(InboxMode.Filter.FilterType.Reminders, null)

/** The drawer entry a filter mode selects: a bridge space's id, else the network's bridge id. */
private val InboxMode.filterId: String?
    get() = (this as? InboxMode.Filter)?.let { it.bridgeSpaceItem?.id ?: it.bridgeId }
