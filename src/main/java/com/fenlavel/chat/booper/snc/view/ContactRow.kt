/*
 * Renders rows for people in the new-chat contact list, in two forms: one for a Contact whose
 * network lookup state comes from a map keyed by contact id, and one for an InboxContact whose
 * expansion and selection are held by the caller. Both forms expand on tap into a list of the
 * contact's networks, drawn by ContactableNetworkRow, with LoadingNetworkRow, NoNetworkFoundRow or
 * LegacyProbingIndicator for pending and empty cases. ContactableNetworkRow and LoadingNetworkRow
 * share NetworkRowLayout, so every network line has the same icon, title, identifier and action
 * slots. No data changes here: taps are handed back through callbacks together with the chosen
 * network, and network lookups are requested through callbacks too.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import chaticons.ChatBubble
import checkboxicons.CheckboxChecked
import checkboxicons.CheckboxUnchecked
import com.fenlavel.avatars.avatarTypeFor
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.bridges.api.BridgeApi
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeContactState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.snc.model.Contact
import com.fenlavel.chat.booper.snc.model.ContactTarget
import com.fenlavel.chat.booper.snc.model.contactNetworkFor
import com.fenlavel.chat.booper.snc.viewmodel.ContactState
import com.fenlavel.compose.InboxAvatar
import com.fenlavel.compose.ItemOptions
import com.fenlavel.compose.listitems.InboxCategory
import com.fenlavel.compose.listitems.InboxItemLayoutWithRowBelowAvatar
import com.fenlavel.compose.listitems.InboxItemTitle
import com.fenlavel.compose.search.view.highlightMatches
import com.fenlavel.inbox.model.InboxContact
import com.fenlavel.theme.Dimens
import features.ChatFeature
import features.collectReachableBridges
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet
import networkmatching.isSameNetwork
import textstyles.emphasized

/**
 * Row for a Contact. Expansion is local state seeded from initialExpand, so it survives
 * recomposition but resets if the row leaves composition. A contact with showsCapability never
 * expands: a tap selects or toggles it with a ById target. Any other contact expands into the
 * networks found in contactStates for its id.
 */
@Suppress("LongMethod")
@Composable
fun ContactRow(
    contact: Contact,
    selections: ImmutableSet<Contact>,
    contactStates: ImmutableMap<String, ContactState>,
    enabled: Boolean,
    allowMultiSelect: Boolean = false,
    requireSameNetwork: Boolean = false,
    rowSelected: (Contact) -> Unit,
    rowToggled: (Contact) -> Unit,
    requestNetworks: (Contact) -> Unit,
    initialExpand: Boolean = false,
    settings: ItemOptions,
    inboxCategory: InboxCategory,
) {
    // Matched by id, not by identity, so this is the selection's own copy, whose target carries
    // the network chosen earlier; null when the contact is not selected.
    val selected = selections.find { it.id == contact.id }
    var expanded by remember { mutableStateOf(initialExpand) }
    val canExpand = !contact.showsCapability

    InboxItemLayoutWithRowBelowAvatar(
        leadingContent = {},
        trailingContent = {},
        avatar = {
            StartNewChatAvatar(contact, Dimens.AvatarSize)
        },
        title = {
            Row {
                InboxItemTitle(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    title = contact.name,
                    inboxCategory = inboxCategory,
                    hasUnread = settings.showItemSeparator,
                )
            }
        },
        content = content@{
            // The request runs once per contact id while the row is expanded. Collapsing removes
            // the effect from composition, so expanding again requests the networks again.
            if (expanded && canExpand) {
                LaunchedEffect(contact.id) {
                    requestNetworks(contact)
                }
            }
            // The Column stays composed even when collapsed, so animateContentSize can animate the
            // height change in both directions; when collapsed it is simply left empty.
            Column(modifier = Modifier.fillMaxWidth().animateContentSize()) {
                if (!expanded) return@content
                // A contact with no entry in the map counts as Idle, which reaches the else branch
                // and shows only the probing indicator.
                when (val contactState = contactStates[contact.id] ?: ContactState.Idle) {
                    ContactState.SearchTextInvalid -> {
                        Text(
                            "Nothing found",
                            modifier = Modifier.padding(start = Dimens.ContentPadding, bottom = Dimens.BottomSpacing),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                    is ContactState.Results -> {
                        // Narrowing applies only when multi-select must stay on one network. With
                        // no selections, or with this contact as the only selection, any protocol
                        // whose bridge supports group chats is offered, and protocols BridgeApi
                        // cannot resolve are dropped. Otherwise only networks sharing the protocol
                        // of the earlier selections are offered.
                        val shownNetworks = if (allowMultiSelect && requireSameNetwork) {
                            if (selections.isEmpty() || (selections.size == 1 && selections.first().id == contact.id)) {
                                contactState.networks.filter {
                                    val bridge = BridgeApi.fromProtocol(it.protocol)
                                    bridge != null && bridge.supportsGroupChats
                                }
                            } else {
                                // Takes the protocol of the first selection whose target resolves
                                // to a network; firstNotNullOf throws if no selection does.
                                val selectedProtocol = selections.firstNotNullOf {
                                    contactNetworkFor(it.target)?.protocol
                                }
                                contactState.networks.filter {
                                    it.protocol == selectedProtocol
                                }
                            }
                        } else {
                            contactState.networks
                        }
                        // Shown when a lookup succeeded but every network was filtered out above.
                        if (shownNetworks.isEmpty()) {
                            Text(
                                "No matching networks found",
                                modifier = Modifier.padding(start = Dimens.ContentPadding, bottom = Dimens.BottomSpacing),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        } else {
                            // The checkbox is marked only on the network that matches the selected
                            // contact's stored target under isSameNetwork, so one contact shows at
                            // most the networks equal to that target as chosen.
                            shownNetworks.forEachIndexed { index, network ->
                                val selectedNetwork = contactNetworkFor(selected?.target)
                                ContactableNetworkRow(
                                    identifierOnNetwork = network.identifier,
                                    identifierLabel = null,
                                    chatFeature = N_2.t(network.protocol),
                                    hasExistingChat = network.roomId != null,
                                    allowMultiSelect = allowMultiSelect,
                                    selected = selectedNetwork != null && isSameNetwork(selectedNetwork, network),
                                    isFirst = index == 0,
                                    isLast = index == shownNetworks.size - 1,
                                    onClick = {
                                        val updated = contact.copy(target = ContactTarget.Network(network))
                                        if (allowMultiSelect) rowToggled(updated)
                                        else rowSelected(updated)
                                    }
                                )
                            }
                        }
                        // Results can arrive while probing continues, so the indicator is appended
                        // below the rows found so far.
                        if (contactState.isProbing) LegacyProbingIndicator()
                    }
                    else -> LegacyProbingIndicator()
                }
            }
        },
        onClick = {
            if (enabled) {
                // When enabled is false the tap does nothing at all, including expand and
                // collapse.
                if (contact.showsCapability) {
                    if (allowMultiSelect) {
                        rowToggled(contact.copy(target = ContactTarget.ById(contact.id)))
                    } else {
                        rowSelected(contact.copy(target = ContactTarget.ById(contact.id)))
                    }
                } else {
                    expanded = !expanded
                }
            }
        },
        onLongClick = {},
    )
}

/**
 * Row for an InboxContact. Expansion and selection are passed in and changed only through
 * setContactExpanded and setContactSelected. When inboxMode is NewChat with createGroupChat set,
 * network taps toggle selection instead of opening a chat, and only networks that can create rooms
 * are listed.
 */
@Suppress("LongMethod")
@Composable
fun ContactRow(
    contact: InboxContact,
    connectedBridgeContactState: ConnectedBridgeContactState,
    refreshNetworksForContact: (InboxContact) -> Unit,
    reloadNetworksForContact: (InboxContact) -> Unit,
    onContactNetworkClick: (InboxContact, InboxContact.Network) -> Unit,
    expanded: Boolean,
    setContactExpanded: (InboxContact, Boolean) -> Unit,
    selected: Boolean,
    setContactSelected: (InboxContact, InboxContact.Network?, Boolean) -> Unit,
    implicitNetworkFilter: BridgeType?,
    inboxMode: InboxMode,
    settings: ItemOptions,
    inboxCategory: InboxCategory,
) {
    // False for every mode other than NewChat, and for NewChat without the flag.
    val createGroupChat = (inboxMode as? InboxMode.NewChat)?.createGroupChat == true

    // Requires a collapsed row, so singleLineNetwork derived from it is always null once the row
    // is expanded.
    val matchesImplicitFilter = createGroupChat && implicitNetworkFilter != null && !expanded &&
        contact.networks.any { BridgeType(it.bridgeType) == implicitNetworkFilter }
    // Only networks with canRemoveFromContact are ever shown or counted for the divider below.
    val connectedProtocols = contact.networks.filter { it.canRemoveFromContact }
    // Two filters run in turn: the implicit bridge type, then the NewChat bridgeTypeFilter widened
    // to its reachable bridges. For example, an implicit filter of X with a reachable set of {X,
    // Y} leaves only X networks.
    val filteredProtocols = if (implicitNetworkFilter != null) {
        connectedProtocols.filter { BridgeType(it.bridgeType) == implicitNetworkFilter }
    } else {
        connectedProtocols
    }.let { list ->
        (inboxMode as? InboxMode.NewChat)?.bridgeTypeFilter?.let { bridgeTypeFilter ->
            list.filter { it.bridgeType in bridgeTypeFilter.collectReachableBridges() }
        } ?: list
    }
    val supportedProtocols = if (createGroupChat) {
        filteredProtocols.filter { it.supportsRoomCreation }
    } else {
        filteredProtocols
    }
    // With exactly one usable network, the collapsed row stands for that network: its icon is
    // drawn on the avatar, a tap acts on it directly, and no chevron is shown. For example, a
    // contact with two networks of the filtered type, only one of which supports room creation,
    // becomes single-line.
    val singleLineNetwork = if (matchesImplicitFilter && contact.showsCapability && !contact.isLoading && supportedProtocols.size == 1) {
        supportedProtocols[0]
    } else {
        null
    }

    var initiatedForceRefresh by remember { mutableStateOf(false) }
    // Kotlin binds && tighter than ||, so this reads as (group mode and already selected) or
    // single-line; in both cases a tap acts without expanding.
    val canExpand = !(createGroupChat && selected || singleLineNetwork != null)
    // A caller's expanded flag is ignored while expanding is not allowed, so a selected contact in
    // group mode always renders collapsed.
    val showExpanded = expanded && canExpand

    Column {
        InboxItemLayoutWithRowBelowAvatar(
            leadingContent = {},
            trailingContent = {},
            avatar = {
                val avatarType = avatarTypeFor(contact.name, contact.isBeeper)
                InboxAvatar(
                    avatarType,
                    singleLineNetwork?.bridgeType?.let { N_2.t(it) },
                    Dimens.AvatarSize,
                    "contact_${contact.id}",
                )
            },
            title = {
                Row {
                    val highlightColor = MaterialTheme.colorScheme.onSurface
                    // With no search query the plain name is shown without highlighting.
                    val annotatedString = contact.searchQuery?.highlightMatches(highlightColor)
                        ?: AnnotatedString(contact.name)
                    InboxItemTitle(
                        modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                        title = annotatedString,
                        inboxCategory = inboxCategory,
                        hasUnread = settings.showItemSeparator,
                    )

                    // Animation runs only when canExpand or selected change; showExpanded is read
                    // from the enclosing scope, so the arrow flips on expand without a content
                    // transition.
                    AnimatedContent(
                        targetState = canExpand to selected,
                        label = "contactTitleAction",
                    ) { (canExpandTarget, selectedTarget) ->
                        if (createGroupChat && selectedTarget) {
                            // An unselected single-line row falls through both branches and shows
                            // no trailing icon.
                            Icon(imageVector = CheckboxChecked, contentDescription = null)
                        } else if (canExpandTarget && singleLineNetwork == null) {
                            Icon(
                                imageVector = if (showExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                                contentDescription = null,
                            )
                        }
                    }
                }
            },
            content = content@{
                if (showExpanded && !contact.isLoading) {
                    LaunchedEffect(connectedProtocols) {
                    }
                }
                var showsLoadingRow by remember { mutableStateOf(false) }
                Column(modifier = Modifier.fillMaxWidth().animateContentSize()) {
                    // Collapsed rows stop here, leaving the animated Column empty.
                    if (!showExpanded) return@content
                    // Three cases: nothing usable and not loading shows a refresh prompt; any
                    // usable networks are listed, followed by a loading row while more may arrive;
                    // loading with nothing yet shows a single placeholder that is both first and
                    // last.
                    if (!contact.isLoading && supportedProtocols.isEmpty()) {
                        NoNetworkFoundRow(reloadNetworks = {
                            reloadNetworksForContact(contact)
                        })
                        showsLoadingRow = false
                    } else if (supportedProtocols.isNotEmpty()) {
                        supportedProtocols.forEachIndexed { index, network ->
                            // A label is only shown when another network of the same type has a different label.
                            val hasAmbiguousIdentifier = supportedProtocols.any {
                                it.bridgeType == network.bridgeType && it != network && it.label != network.label
                            }
                            // A display identifier is preferred; otherwise a tel: or mailto:
                            // scheme is stripped, so "tel:123" is shown as "123".
                            val identifier = network.displayIdentifier ?: network.identifier.let {
                                when {
                                    it.startsWith("tel:") -> it.removePrefix("tel:")
                                    it.startsWith("mailto:") -> it.removePrefix("mailto:")
                                    else -> it
                                }
                            }
                            // The contact-level selected flag is passed to every network row, so
                            // in group mode all of a contact's rows are checked or unchecked
                            // together. isLast stays false while loading so a divider separates
                            // the last network from the loading row after it.
                            ContactableNetworkRow(
                                identifierOnNetwork = identifier,
                                identifierLabel = if (hasAmbiguousIdentifier) network.label else null,
                                chatFeature = N_2.t(network.bridgeType),
                                hasExistingChat = network.roomId != null && !createGroupChat,
                                allowMultiSelect = createGroupChat,
                                selected = selected,
                                isFirst = index == 0,
                                isLast = index == supportedProtocols.size - 1 && !contact.isLoading,
                                onClick = {
                                    if (createGroupChat) setContactSelected(contact, network, !selected)
                                    else onContactNetworkClick(contact, network)
                                }
                            )
                        }
                        if (contact.isLoading) {
                            // supportedProtocols is non-empty in this branch, so the loading row
                            // gets the top spacer of a non-first row.
                            LoadingNetworkRow(supportedProtocols.isEmpty(), true)
                            showsLoadingRow = true
                        } else {
                            showsLoadingRow = false
                        }
                    } else if (contact.isLoading) {
                        showsLoadingRow = true
                        // Nothing is listed yet, so the placeholder is marked both first and last.
                        LoadingNetworkRow(true, true)
                    }
                }
            },
            onClick = {
                if (singleLineNetwork != null) {
                    if (createGroupChat) {
                        // In group mode the single network is selected or deselected directly;
                        // otherwise its chat opens.
                        setContactSelected(contact, singleLineNetwork, !selected)
                    } else {
                        onContactNetworkClick(contact, singleLineNetwork)
                    }
                } else if (createGroupChat && selected) {
                    // A selected contact in group mode is deselected with no network rather than
                    // expanded.
                    setContactSelected(contact, null, false)
                } else {
                    // Reaching this branch means canExpand is true, so showExpanded equals
                    // expanded; networks are refreshed only when opening, not when closing.
                    if (!showExpanded) {
                        refreshNetworksForContact(contact)
                    }
                    setContactExpanded(contact, !showExpanded)
                }
            },
            onLongClick = {
                if (!contact.isLoading) {
                    // Long press forces a reload unless a load is already running.
                    initiatedForceRefresh = true
                    reloadNetworksForContact(contact)
                }
            },
            rowBelowAvatar = {
                contact.lastSearchQuery?.let { searchQuery ->
                    Text(
                        text = searchQuery.highlightMatches(MaterialTheme.colorScheme.onSurface),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            },
        )
        // The divider under the whole contact is hidden only while expanded with no connected
        // networks.
        AnimatedVisibility(visible = !expanded || connectedProtocols.isNotEmpty()) {
            HorizontalDivider()
        }
    }
}

/**
 * One line for a single network: the feature's icon and uppercased name, the identifier with an
 * optional label, and a trailing action, with the whole line clickable. The action is a checkbox
 * reflecting selected when multi-select is on, else a chat bubble when a chat already exists, else
 * nothing.
 */
@Composable
fun ContactableNetworkRow(
    identifierOnNetwork: String,
    identifierLabel: String?,
    chatFeature: ChatFeature,
    hasExistingChat: Boolean,
    allowMultiSelect: Boolean,
    selected: Boolean,
    isFirst: Boolean,
    isLast: Boolean,
    onClick: () -> Unit
) = NetworkRowLayout(
    modifier = Modifier.clickable(onClick = onClick),
    networkIcon = { modifier ->
        Image(
            painter = painterResource(chatFeature.iconRes),
            contentDescription = null,
            modifier = modifier,
            colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onSurface)
        )
    },
    networkTitle = { modifier ->
        Text(
            text = chatFeature.displayName.uppercase(),
            modifier = modifier,
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelSmall.emphasized(),
        )
    },
    networkIdentifier = { modifier ->
        val groupedIdentifier = if (identifierLabel == null) {
            // With no label the identifier stands alone; otherwise the label follows it in
            // parentheses, as "id (label)".
            identifierOnNetwork
        } else {
            "$identifierOnNetwork ($identifierLabel)"
        }
        Text(
            text = groupedIdentifier,
            modifier = modifier,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.bodyLarge,
        )
    },
    action = {
        if (allowMultiSelect) {
            // Both action images are fixed at 24dp, so identifiers keep the same width whichever
            // icon shows.
            Image(
                imageVector = if (selected) CheckboxChecked else CheckboxUnchecked,
                contentDescription = null,
                modifier = Modifier.size(24.dp).defaultMinSize(minWidth = 24.dp),
                colorFilter = ColorFilter.tint(
                    if (selected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant
                ),
            )
        } else if (hasExistingChat) {
            Image(
                imageVector = ChatBubble,
                contentDescription = null,
                modifier = Modifier.size(24.dp).defaultMinSize(minWidth = 24.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
            )
        }
    },
    isFirst = isFirst,
    isLast = isLast,
)

/**
 * Placeholder line of the same shape as a network row: a spinner in the icon slot and tinted bars
 * of 96 by 12dp and 160 by 16dp where the title and identifier go. The spinner is centred on the
 * identifier bar instead of the top edge.
 */
@Composable
fun LoadingNetworkRow(
    isFirst: Boolean,
    isLast: Boolean,
) = NetworkRowLayout(
    networkIcon = { modifier ->
        CircularProgressIndicator(modifier = modifier)
    },
    networkTitle = { modifier ->
        Box(modifier.size(width = 96.dp, height = 12.dp).background(MaterialTheme.colorScheme.surfaceVariant))
    },
    networkIdentifier = { modifier ->
        Box(modifier.size(width = 160.dp, height = 16.dp).background(MaterialTheme.colorScheme.surfaceVariant))
    },
    action = {},
    isFirst = isFirst,
    isLast = isLast,
    alignAvatarToBaseline = false,
)

/**
 * Layout shared by network lines. A top spacer is added only when the row is not first and a
 * divider only when it is not last, so a run of rows has separators only between entries. The icon
 * column sits at the start, the title to its right at the top, the identifier below the title, and
 * the action at the end.
 */
@Composable
fun NetworkRowLayout(
    networkIcon: @Composable (modifier: Modifier) -> Unit,
    networkTitle: @Composable (modifier: Modifier) -> Unit,
    networkIdentifier: @Composable (modifier: Modifier) -> Unit,
    action: @Composable () -> Unit,
    isFirst: Boolean,
    isLast: Boolean,
    modifier: Modifier = Modifier,
    alignAvatarToBaseline: Boolean = true,
) = Column(modifier = modifier.fillMaxWidth()) {
    if (!isFirst) {
        Spacer(Modifier.height(Dimens.TopSpacing))
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = Dimens.EndPadding)
    ) {
        // One reference per slot; the title and action are placed relative to the icon and
        // identifier references.
        val (iconRef, titleRef, identifierRef, actionRef) = createRefs()
        Box(
            modifier = Modifier
                .size(Dimens.AvatarSize, Dimens.NetworkIconColumnHeight)
                .constrainAs(iconRef) {
                    start.linkTo(parent.start)
                    // Real network rows pin the icon to the top next to the title;
                    // LoadingNetworkRow centres it on the identifier bar instead.
                    if (alignAvatarToBaseline) {
                        top.linkTo(parent.top)
                    } else {
                        centerVerticallyTo(identifierRef)
                    }
                }
        ) {
            // The icon is centred inside the fixed-size icon column.
            networkIcon(Modifier.size(Dimens.NetworkIconContainerSize).align(Alignment.Center).size(24.dp))
        }
        networkTitle(
            Modifier.constrainAs(titleRef) {
                start.linkTo(iconRef.end)
                top.linkTo(parent.top)
            }
        )
        Spacer(Modifier.height(8.dp))
        networkIdentifier(
            Modifier.constrainAs(identifierRef) {
                // The identifier shares the title's start, so both line up right after the icon
                // column.
                start.linkTo(titleRef.start)
                top.linkTo(titleRef.bottom)
            }
        )
        Box(
            modifier = Modifier.constrainAs(actionRef) {
                // The action is end-aligned and centred on the identifier line, not on the title.
                end.linkTo(parent.end)
                centerVerticallyTo(identifierRef)
            }
        ) {
            action()
        }
    }
    // Bottom spacing is added after every row, including the last.
    Spacer(Modifier.height(Dimens.BottomSpacing))
    if (!isLast) {
        // Inset by ContentPadding so the separator does not run under the icon start edge.
        HorizontalDivider(
            modifier = Modifier.padding(start = Dimens.ContentPadding),
            thickness = 0.33.dp,
            color = MaterialTheme.colorScheme.outline,
        )
    }
}

@Composable
fun NoNetworkFoundRow(reloadNetworks: () -> Unit) {
    // Two lines of text, with the second in the primary colour to look like a link.
    Text(buildAnnotatedString {
        appendLine("No networks found")
        withStyle(
            SpanStyle(
                MaterialTheme.colorScheme.primary,
            )
        ) {
            append("Refresh")
        }
    }, modifier = Modifier
        .fillMaxWidth()
        .clickable(
            onClick = reloadNetworks
        ), color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleSmall.emphasized())
}

/**
 * Spinner with a Searching label, used by the Contact row while a lookup is still probing, and for
 * any state that is neither Results nor an invalid search.
 */
@Composable
fun LegacyProbingIndicator() {
    Row(
        modifier = Modifier
            .padding(start = Dimens.ContentPadding, bottom = Dimens.BottomSpacing),
    ) {
        CircularProgressIndicator(
            modifier = Modifier.padding(end = 16.dp).size(32.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            "Searching…",
            modifier = Modifier.align(Alignment.CenterVertically),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
