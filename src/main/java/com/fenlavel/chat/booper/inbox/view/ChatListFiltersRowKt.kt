/*
 * Builds the inbox filter row, which has a two-part primary tile and a secondary-filter chip. The
 * tile shows the current primary filter next to an archive toggle, and each control opens its own
 * dropdown. ChatListFilterRow picks the primary filter in this order: the mode's own item, then a
 * saved preference, then the first non-archive filter. An effect reports that choice through
 * onPrimaryFilterSelected and saves it once the mode agrees; the secondary filter is saved on
 * every change. filterTile measures its two halves and slides an indicator between them, while
 * filterMenu, filterItem and labelChip build the menu rows.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.inbox4.ui.DeleteLabelConfirmation
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.MessageRequestsFolderAvailable
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.readValue
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject
import app.json.PrimarySerializer
import kotlinx.serialization.json.Json
import textstyles.emphasized

// The app's JSON for the stored primary filter, a ListFilterItem: kotlinx.serialization writes its enum kind
// polymorphically only as an array (the object form threw in the row's first effect, which stopped the screen).
private val appJson = Json(PrimarySerializer) { useArrayPolymorphism = true }

/**
 * The order matters because archiveFilter is taken as the last element, so appending an entry
 * after Archive would change which filter is treated as archive.
 */
val defaultFilters = listOf<InboxMode.ConversationListFilter>(
    InboxMode.ConversationListFilter.Inbox,
    InboxMode.ConversationListFilter.LowPriority,
    InboxMode.ConversationListFilter.Archive,
)

val archiveFilter = defaultFilters.last()

/**
 * This gives Inbox and LowPriority in a new ArrayList, and its first element (Inbox) is the
 * last-resort primary filter.
 */
val nonArchiveFilters = defaultFilters.filterTo(ArrayList()) { it != archiveFilter }

/**
 * This is the secondary chip's menu, listed in this order.
 */
val secondaryFilters = listOf<InboxMode.ConversationListFilter>(
    InboxMode.ConversationListFilter.All,
    InboxMode.ConversationListFilter.Unread,
    InboxMode.ConversationListFilter.Waiting,
    InboxMode.ConversationListFilter.Draft,
)

val filterRowPadding = PaddingValues(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
val chipPadding = PaddingValues(start = 12.dp, top = 8.dp, end = 10.dp, bottom = 8.dp)
val chipHeight = 36.dp
/**
 * This caps the archive half's width so a long description ends in an ellipsis instead of widening
 * the tile.
 */
val labelWidth = 200.dp

/**
 * A horizontal row that lists the different types of conversation list filters.
 */
@Composable
fun ChatListFilterRow(
    mode: InboxMode,
    onPrimaryFilterSelected: (filter: InboxMode.ListFilterItem) -> Unit,
    onSecondaryFilterSelected: (filter: InboxMode.ConversationListFilter) -> Unit,
    onClickCreateLabel: () -> Unit,
    onClickManageLabel: (InboxMode.InboxModeOption) -> Unit,
    onClickDeleteLabel: (InboxMode.InboxModeOption) -> Unit,
    onSetLabelInboxVisibility: (InboxMode.InboxModeOption, Boolean) -> Unit,
    labels: ImmutableList<InboxMode.InboxModeOption>?,
    showUnreadIndicator: Boolean,
    onMoveLabel: ((Int, Int) -> Unit)?,
    bulkMute: () -> Unit,
    bulkUnmute: () -> Unit,
    bulkMarkAsRead: () -> Unit,
    bulkMarkAsUnread: () -> Unit,
    bulkArchive: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row scrolls sideways when its chips are wider than the screen.
    val rowScrollState = rememberScrollState()
    val dataStore = koinInject<BooperDataStore>()
    // When true, Requests is added to the primary filter list.
    val canShowRequests = MessageRequestsFolderAvailable.readValue()

    var primaryMenuExpanded by remember { mutableStateOf(false) }
    var secondaryMenuExpanded by remember { mutableStateOf(false) }
    // This is non-null only while a delete confirmation is pending: the label menu's delete entry
    // sets it, and the dialog's dismiss callback clears it.
    var selectedLabel: InboxMode.InboxModeOption? by remember {
        mutableStateOf(null)
    }

    selectedLabel?.let { label ->
        // Asks before deleting the label
        DeleteLabelConfirmation(label.title, { onClickDeleteLabel(label) }, { selectedLabel = null })
    }

    // The list is rebuilt only when canShowRequests or labels change, with labels first and
    // built-ins after. For example, labels [A, B] with requests available give [A, B, Inbox,
    // LowPriority, Requests]. Archive is never in this list.
    val primaryFilters = remember(canShowRequests, labels) {
        val filters = if (canShowRequests) {
            nonArchiveFilters + InboxMode.ConversationListFilter.Requests
        } else {
            nonArchiveFilters
        }
        (labels ?: emptyList<InboxMode.ListFilterItem>()) + filters
    }

    // The mode's item is kept if it is offered here, and always in PinnedMode. When Archive is
    // selected it is not in primaryFilters, so resolution falls through to the saved preference.
    var restoredFilter: InboxMode.ListFilterItem? = mode.primaryItem().takeIf {
        it in primaryFilters || mode is InboxMode.PinnedMode
    }
    if (restoredFilter == null) {
        // Falls back to the last saved primary filter, if it is still offered
        val savedFilter = InternalPrefs.lastUsedPrimaryDropdownInboxFilter.readValue().takeIf { it.isNotBlank() }
        // A decode error, or a saved value that is no longer offered (such as a removed label),
        // gives null.
        restoredFilter = if (savedFilter != null) {
            try {
                appJson.decodeFromString(InboxMode.ListFilterItem.serializer(), savedFilter)
            } catch (e: Throwable) {
                null
            }?.takeIf { it in primaryFilters }
        } else {
            null
        }
    }
    // If nothing else resolved, Inbox is used.
    val primaryFilter = restoredFilter ?: nonArchiveFilters[0]

    val secondaryFilter = mode.secondaryConversationFilter()

    // While labels are still null, primaryFilters holds no labels, so a saved label would resolve
    // to Inbox. Skipping the effect until labels arrive keeps that interim Inbox from being pushed
    // into the mode or saved.
    if (labels != null) {
        LaunchedEffect(mode.primaryItem()) {
            // Pushes the resolved filter back into the mode when they differ, and persists only
            // once they agree. Archive is left selected, since it sits beside the primary filter.
            if (mode.primaryItem() == archiveFilter) {
                return@LaunchedEffect
            }
            // On the first run the mode may differ, so the callback updates it. That changes
            // mode.primaryItem(), which reruns the effect, and the equal branch then saves the
            // value.
            if (mode.primaryItem() != primaryFilter) {
                onPrimaryFilterSelected(primaryFilter)
            } else {
                dataStore.set(
                    InternalPrefs.lastUsedPrimaryDropdownInboxFilter,
                    appJson.encodeToString(InboxMode.ListFilterItem.serializer(), primaryFilter),
                    PreferenceScope.Default,
                )
            }
        }
    }

    // The filter is stored by enum name on the first composition and after every change.
    LaunchedEffect(mode.secondaryConversationFilter()) {
        dataStore.set(InternalPrefs.lastUsedSecondaryInboxFilter, mode.secondaryConversationFilter().name, PreferenceScope.Default)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rowScrollState)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // This is false whenever Archive or another item not equal to the resolved filter is
        // selected in the mode.
        val isPrimarySelected = mode.primaryItem() == primaryFilter
        val isArchiveSelected = mode.primaryItem() == archiveFilter
        // Only these two filters show the unread dot.
        val isInboxOrRequests = primaryFilter == InboxMode.ConversationListFilter.Inbox ||
            primaryFilter == InboxMode.ConversationListFilter.Requests
        val name = primaryFilter.getName()
        // The dropdown icon gets its own handler only while the primary half is unselected. Once
        // it is selected, tapping the chip itself opens the menu.
        val onOpenPrimaryMenu: (() -> Unit)? = if (isPrimarySelected) {
            null
        } else {
            { primaryMenuExpanded = true }
        }

        // The archive name goes in as the description. enabled (archive selected) drives the
        // sliding indicator, and expanded turns on the unread dot.
        filterTile(
            name = name,
            selected = isPrimarySelected,
            description = stringResource(archiveFilter.filterName),
            enabled = isArchiveSelected,
            expanded = showUnreadIndicator && isInboxOrRequests,
            onClick = {
                if (isPrimarySelected) {
                    // A first tap selects the primary filter, and a second tap on the already
                    // selected chip opens the menu.
                    primaryMenuExpanded = true
                } else {
                    onPrimaryFilterSelected(primaryFilter)
                }
            },
            onLongClick = onOpenPrimaryMenu,
            trailingContent = {
                if (isArchiveSelected) {
                    // Tapping the archive half while it is selected returns to the primary filter;
                    // otherwise it selects Archive.
                    onPrimaryFilterSelected(primaryFilter)
                } else {
                    onPrimaryFilterSelected(archiveFilter)
                }
            },
            modifier = Modifier.padding(end = 4.dp),
        ) {
            // Passing showUnreadIndicator as requestsEnabled gives every row a MoreVert icon.
            // selectedFilter is the mode's item, so no row is checked while Archive is selected.
            filterMenu(
                expanded = primaryMenuExpanded,
                requestsEnabled = showUnreadIndicator,
                onDismiss = { primaryMenuExpanded = false },
                filters = primaryFilters,
                selectedFilter = mode.primaryItem(),
                onSelectFilter = {
                    primaryMenuExpanded = false
                    onPrimaryFilterSelected(it)
                },
            ) {
                // Below the filters (the first commit's lowered menu content, FilterDropdownMenuContent with its
                // InboxDropdownMenuContent): a label's options (its chats' bulk actions, inbox visibility, edit,
                // delete after asking) and the create-label entry.
                divider()
                (mode.primaryItem() as? InboxMode.InboxModeOption)?.let { label ->
                    var optionsExpanded by remember { mutableStateOf(false) }
                    // This collapses both the nested options menu and the outer menu after an
                    // action.
                    val close = { optionsExpanded = false; primaryMenuExpanded = false }
                    Box {
                        labelChip(label = stringResource(R.string.action_label_options), onClick = { optionsExpanded = true })
                        DropdownMenu(expanded = optionsExpanded, onDismissRequest = { optionsExpanded = false }) {
                            // Each string resource is paired with its bulk callback, and tapping
                            // an entry runs the callback and then closes both menus.
                            listOf(
                                R.string.action_bulk_mark_as_unread to bulkMarkAsUnread, R.string.action_bulk_mark_as_read to bulkMarkAsRead,
                                R.string.action_bulk_mute to bulkMute, R.string.action_bulk_unmute to bulkUnmute, R.string.action_bulk_archive to bulkArchive,
                            ).forEach { (text, action) -> labelChip(label = stringResource(text), onClick = { action(); close() }) }
                            divider()
                            // show is the value to apply. A label that currently shows in the
                            // inbox gets "hide" and passes false. The menus stay open, so the
                            // entry's text flips right away.
                            val show = !label.labelShowsInInbox
                            labelChip(
                                label = stringResource(if (show) R.string.action_show_in_inbox else R.string.action_hide_from_inbox),
                                onClick = { onSetLabelInboxVisibility(label, show) },
                            )
                            labelChip(label = stringResource(R.string.action_edit_label), onClick = { onClickManageLabel(label); close() })
                            // onClickDeleteLabel is not called here; setting selectedLabel renders
                            // the confirmation, which calls it only when the user agrees.
                            labelChip(
                                label = stringResource(R.string.action_delete_label),
                                onClick = { selectedLabel = label; close() },
                                color = MaterialTheme.colorScheme.error,
                            )
                        }
                    }
                }
                // The create-label entry appears whether or not a label is selected.
                labelChip(label = stringResource(R.string.action_create_label), onClick = onClickCreateLabel)
            }
        }

        // Every tap opens the menu. Because the menu is passed as trailing content, it sits in the
        // chip's Box and anchors there.
        filterChip(
            label = stringResource(secondaryFilter.filterName),
            selected = mode.secondaryConversationFilter() == secondaryFilter,
            onClick = { secondaryMenuExpanded = true },
            modifier = Modifier.padding(start = 4.dp),
        ) {
            // With requestsEnabled false, no secondary row gets a MoreVert icon.
            filterMenu(
                expanded = secondaryMenuExpanded,
                requestsEnabled = false,
                onDismiss = { secondaryMenuExpanded = false },
                filters = secondaryFilters,
                selectedFilter = mode.secondaryConversationFilter(),
                onSelectFilter = {
                    secondaryMenuExpanded = false
                    onSecondaryFilterSelected(it)
                },
            )
        }
    }
}

/**
 * A chip that shows the current filter and opens its menu.
 */
@Composable
fun filterChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    trailingContent: @Composable () -> Unit,
) {
    val containerColor = MaterialTheme.colorScheme.surfaceContainerLow
    val contentColor = MaterialTheme.colorScheme.onSurface

    Box(
        modifier = modifier,
    ) {
        // background comes before clip and clickable, so the ripple stays inside the circle.
        // padding comes after clickable, so the whole padded area takes taps. animateContentSize
        // animates width changes when the label changes.
        Row(
            modifier = Modifier
                .background(containerColor, CircleShape)
                .clip(CircleShape)
                .clickable(onClick = onClick)
                .defaultMinSize(minHeight = chipHeight)
                .padding(filterRowPadding)
                .animateContentSize()
                .align(Alignment.CenterEnd),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text animates from the old label to the new one instead of jumping.
            AnimatedContent(targetState = label) { text ->
                Text(text = text, color = contentColor)
            }

            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                tint = contentColor,
            )
        }

        // This is drawn in the same Box as the chip, so a DropdownMenu passed here anchors to the
        // chip.
        trailingContent()
    }
}

/**
 * The generic T keeps callbacks typed: the secondary menu gets ConversationListFilter values
 * without casts.
 */
@Composable
fun <T : InboxMode.ListFilterItem> filterMenu(
    expanded: Boolean,
    requestsEnabled: Boolean,
    onDismiss: () -> Unit,
    filters: List<T>,
    selectedFilter: T,
    onSelectFilter: (filter: T) -> Unit,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        // The check mark goes to the row equal to selectedFilter, and requestsEnabled is passed to
        // every row alike.
        filters.forEach { filter ->
            filterItem(
                filter = filter,
                selected = filter == selectedFilter,
                enabled = requestsEnabled,
                onClick = { onSelectFilter(filter) },
            )
        }
        // Extra content appears after all the filter rows.
        content()
    }
}

@Composable
fun filterItem(
    filter: InboxMode.ListFilterItem,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val name = filter.getName()
    // Labels that are hidden from the inbox are shown dimmed
    val isEnabled = filter is InboxMode.InboxModeOption && !filter.labelShowsInInbox

    // isEnabled is passed as selected, which labelChip draws at half alpha.
    labelChip(
        label = name,
        selected = isEnabled,
        onClick = onClick,
        leadingIcon = {
            if (selected) {
                Icon(imageVector = Icons.Filled.Check, contentDescription = null)
            }
        },
        trailingIcon = if (enabled) {
            { Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null) }
        } else {
            null
        },
    )
}

/**
 * The primary filter chip next to the archive chip, with an indicator that slides to the selected one.
 *
 * @param label Menu content shown for the primary filter
 */
@Composable
fun filterTile(
    name: String,
    selected: Boolean,
    description: String,
    enabled: Boolean,
    expanded: Boolean,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    trailingContent: () -> Unit,
    modifier: Modifier,
    label: @Composable () -> Unit,
) {
    val containerColor = MaterialTheme.colorScheme.surfaceContainerLow
    val indicatorColor = MaterialTheme.colorScheme.surface
    val contentColor = MaterialTheme.colorScheme.onSurface
    val descriptionColor = MaterialTheme.colorScheme.onSurface
    // These are measured bounds of the two halves, null until the first layout. Until then both
    // widths count as 0, so the indicator starts with zero width.
    var primaryBounds by remember { mutableStateOf<Rect?>(null) }
    var descriptionBounds by remember { mutableStateOf<Rect?>(null) }

    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .background(containerColor, CircleShape),
    ) {
        // This animates from 0 to 1 as Archive becomes selected, and back to 0 when it is cleared.
        val progress by animateFloatAsState(if (enabled) 1f else 0f)
        // The offset slides from 0 to the description's left edge. For example, a left edge of
        // 120px at progress 0.5 gives 60px.
        val offsetPx = descriptionBounds?.let { it.left * progress }
        val indicatorOffset = if (offsetPx == null) {
            null
        } else {
            with(LocalDensity.current) { offsetPx.toDp() }
        }
        val density = LocalDensity.current
        val primaryWidth = with(density) { (primaryBounds?.width ?: 0f).toDp() }
        val descriptionWidth = with(density) { (descriptionBounds?.width ?: 0f).toDp() }
        // For example, with a primary width of 100dp, a description width of 80dp and progress
        // 0.5, the indicator is 90dp wide.
        val indicatorWidth = lerp(primaryWidth, descriptionWidth, progress)

        // Indicator behind the selected chip
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(indicatorWidth)
                .offset(x = indicatorOffset ?: 0.dp)
                .background(indicatorColor, CircleShape)
                .border(2.dp, containerColor, CircleShape),
        )

        // This Row is drawn after the indicator, so the indicator sits behind the chips. It is
        // aligned to the start, so boundsInParent inside it share the indicator's x origin.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = chipHeight)
                .animateContentSize()
                .align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier
                    .onGloballyPositioned { primaryBounds = it.boundsInParent() }
                    .clip(CircleShape)
                    .clickableModifier(selected, onClick)
                    .defaultMinSize(minHeight = chipHeight)
                    .padding(chipPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AnimatedContent(targetState = name) { text ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = text, color = contentColor)
                        // When set, a 6dp dot follows the name.
                        if (expanded) {
                            Box(
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .size(6.dp)
                                    .background(contentColor, CircleShape),
                            )
                        }
                    }
                }

                var iconModifier: Modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                // Without a handler, the icon takes no clicks of its own, so taps fall through to
                // the primary half's click.
                if (onLongClick != null) {
                    iconModifier = iconModifier.then(Modifier.clickable(onClick = onLongClick))
                }
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                    modifier = iconModifier,
                    tint = contentColor,
                )
            }

            Text(
                text = description,
                modifier = Modifier
                    .onGloballyPositioned { descriptionBounds = it.boundsInParent() }
                    .clip(CircleShape)
                    .clickableModifier(enabled, trailingContent)
                    .defaultMinSize(minHeight = chipHeight)
                    .padding(filterRowPadding)
                    .widthIn(max = labelWidth),
                color = descriptionColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge.emphasized(),
            )
        }

        // The menu is drawn in the outer Box, so it anchors to the whole tile.
        label()
    }
}

/**
 * A dropdown menu item.
 */
@JvmName("labelChip")
@Composable
fun labelChip(
    label: String,
    selected: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable () -> Unit = {},
    trailingIcon: (@Composable () -> Unit)? = null,
    color: Color = MaterialTheme.colorScheme.onSurface,
) {
    // The arguments are positional: the text, leading-icon and trailing-icon colors use color, and
    // the three disabled colors use onSurfaceVariant.
    val colors = MenuItemColors(
        color,
        color,
        color,
        MaterialTheme.colorScheme.onSurfaceVariant,
        MaterialTheme.colorScheme.onSurfaceVariant,
        MaterialTheme.colorScheme.onSurfaceVariant,
    )

    DropdownMenuItem(
        text = {
            Text(
                text = label,
                modifier = if (selected) Modifier.alpha(0.5f) else Modifier,
            )
        },
        onClick = onClick,
        modifier = modifier,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        colors = colors,
    )
}

/**
 * A horizontal divider.
 */
@Composable
fun divider() {
    // The divider gets 8dp of space above and below it.
    Divider(
        modifier = Modifier.padding(vertical = 8.dp),
        thickness = 1.dp,
        color = MaterialTheme.colorScheme.outlineVariant,
    )
}

/**
 * Makes the element clickable; the ripple is only shown when [enabled] is true.
 */
@Composable
fun Modifier.clickableModifier(
    enabled: Boolean,
    onClick: () -> Unit,
): Modifier {
    // The interaction source is remembered per call site, so it survives recomposition. A null
    // indication only removes the ripple; the click still fires.
    val interactionSource = remember { MutableInteractionSource() }
    return clickable(
        interactionSource = interactionSource,
        indication = if (enabled) ripple() else null,
        onClick = onClick,
    )
}
