/*
 * Builds the start-new-chat contact picker as a lazy, scrolling list that shows either a flat list
 * of matching contacts or contacts grouped under one header row per section key. The first
 * StartNewChatContactList flattens its inputs into one list that mixes Char headers and Contact
 * items, then draws each entry as a ContactRow with an inset divider or as a header row. The
 * second overload chooses data sources and callbacks from StartNewChatUiState according to the
 * ContactFilter mode, and it turns row taps into StartNewChatEvent messages sent to the
 * StartNewChatHost. The preview renders the sectioned list with demo data inside Theme.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlavel.chat.booper.snc.model.Contact
import com.fenlavel.chat.booper.snc.viewmodel.ChatCategoryFilter
import com.fenlavel.chat.booper.snc.viewmodel.ContactFilter
import com.fenlavel.chat.booper.snc.viewmodel.StartNewChatEvent
import com.fenlavel.chat.booper.snc.viewmodel.StartNewChatHost
import com.fenlavel.chat.booper.snc.viewmodel.StartNewChatUiState
import com.fenlavel.chat.booper.ui.compose.components.Buttons
import com.fenlavel.chat.booper.ui.theme.Theme
import com.fenlavel.compose.ItemOptions
import com.fenlavel.compose.listitems.AvatarInitials
import com.fenlavel.theme.Dimens
import com.fenlavel.ui.ContactRequestState
import com.fenlavel.ui.ContactsPermissionRequestDialog
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import timber.log.Timber

/**
 * Draws the list from `list`, a map from section key to contacts, and from `filtered`, which takes
 * priority whenever it is non-empty. Section headers appear only when `filtered` is empty and
 * `searching` is false. Every row callback is passed through unchanged to ContactRow.
 */
@Composable
fun StartNewChatContactList(
    list: ImmutableMap<Char, List<Contact>>,
    filtered: ImmutableList<Contact>,
    selections: ImmutableSet<Contact>,
    contactStates: ImmutableMap<String, ChatCategoryFilter>,
    enabled: Boolean = true,
    searching: Boolean = false,
    allowMultiSelect: Boolean = false,
    requireSameNetwork: Boolean = false,
    searchTerm: String?,
    rowSelected: (Contact) -> Unit,
    rowToggled: (Contact) -> Unit,
    requestNetworks: (Contact) -> Unit
) {
    // The remembered state is rebuilt only when the `filtered` or `list` instance or `searching`
    // changes, so an equal but newly built collection still triggers a recompute.
    val computedItems by remember(filtered, list, searching) {
        // Because this log sits inside the remember block, it runs once per rebuild of the
        // remembered state, not on every recomposition.
        Timber.tag("StartNewChat").a("Compute rendered list for ${filtered.size} filtered, ${list.size} total entries")
        // There are three cases. For example, with list = {'A': [Ann, Al], 'B': [Bo]}, an empty
        // `filtered` and searching = false, the result is ['A', Ann, Al, 'B', Bo]. If `filtered`
        // is empty while searching, the result is empty and does not fall back to the full list.
        // Otherwise `filtered` is used as it is, with no headers.
        derivedStateOf<ImmutableList<Any>> {
            when {
                // if filter, do not use section header
                (filtered.isEmpty() && searching) -> persistentListOf()
                (filtered.isEmpty()) -> {
                    // Each key comes right before its contacts, and the keys follow the map's
                    // iteration order.
                    list.flatMap { (key, value) -> listOf(key) + value }.toImmutableList()
                }
                else -> filtered.toImmutableList()
            }
        }.also {
            // This runs when the derived state object is created. The derivation block itself runs
            // lazily when computedItems is first read.
            Timber.tag("StartNewChat").j("Done deriving computed rendered list state")
        }
    }


    LazyColumn(modifier = Modifier.background(Color.Unspecified)) {
        // Entries are requested by index, and their element type is Any, so each entry is branched
        // on its runtime type below.
        items(computedItems.size) { index ->
            val item = computedItems[index]
            when (item) {
                is Contact -> key(item.id) {
                    ContactRow(
                        item,
                        selections,
                        contactStates,
                        enabled,
                        allowMultiSelect,
                        requireSameNetwork,
                        rowSelected,
                        rowToggled,
                        requestNetworks,
                        itemOptions = ItemOptions(false),
                        avatarInitials = if (searchTerm.isNullOrBlank()) {
                            // A null or blank search term gives plain initials. Otherwise the term
                            // is passed on, where isNullOrBlank lets searchTerm be smart-cast to
                            // non-null.
                            AvatarInitials.Empty
                        } else {
                            AvatarInitials.Search(searchTerm)
                        }
                    )
                    // divider below the row, inset from the start
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surface)
                    ) {
                        // The spacer indents the start of the divider, and the 0.5.dp line takes
                        // up the remaining width through weight(1f).
                        Spacer(Modifier.width(Dimens.dividerInset))
                        Box(
                            Modifier
                                .height(0.5.dp)
                                .weight(1f)
                                .background(MaterialTheme.colorScheme.outline)
                        )
                    }
                }

                else -> {
                    // key case
                    if (filtered.isEmpty()) {
                        // Header entries only come from the `list` branch, which runs only when
                        // `filtered` is empty. Map keys are unique, so keying by the key's string
                        // gives each header a distinct key.
                        key(item.toString()) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp)
                                    .background(MaterialTheme.colorScheme.surface)
                            ) {
                                // The section key is rendered as the header text, for example 'A'
                                // becomes "A".
                                Text(
                                    text = "$item",
                                    modifier = Modifier.padding(start = 27.dp, top = 8.dp, bottom = 8.dp),
                                    style = TextStyle(
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 17.sp,
                                        fontWeight = FontWeight(500),
                                        lineHeight = 24.sp
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}


/**
 * The suppression covers the lambda parameter named contactRequestState inside onClick, which
 * shadows the function parameter of the same name. The default onSelectSingleContact sends
 * SelectContact through the host given in the earlier parameter.
 */
@Suppress("NAME_SHADOWING")
@Composable
fun StartNewChatContactList(
    mode: ContactFilter,
    startNewChatViewModel: StartNewChatHost,
    state: StartNewChatUiState,
    searchTermState: String,
    contactRequestState: ContactRequestState? = null,
    onSelectSingleContact: (Contact) -> Unit = {
        startNewChatViewModel.send(StartNewChatEvent.SelectContact(it))
    },
) {

    val searchTerm = searchTermState

    // Any non-empty term counts as searching, including whitespace only.
    val searching = searchTerm.isNotEmpty()
    // This `filtered` is state.searching, not the contact list parameter of the same name. It is
    // passed on as enabled = !filtered, so rows are disabled while state.searching is true.
    val filtered = state.searching
    when (mode) {
        is ContactFilter.Empty -> {
            // Empty mode shows two action buttons above at most five suggestions. It passes an
            // empty map, so no section headers can appear here.
            Column(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When contactRequestState is given, the dialog call replaces the event. The
                    // elvis falls through to sending CreateGroup when the let yields null, which
                    // includes contactRequestState being null.
                    Buttons.AddTopRow(
                        T.p.a(),
                        text = "Create group",
                        MaterialTheme.colorScheme.primary,
                        Modifier.padding(horizontal = 6.dp),
                        MaterialTheme.colorScheme.tertiaryContainer,
                        onClick = {
                            contactRequestState?.let { contactRequestState ->
                                ContactsPermissionRequestDialog(contactRequestState, 2, 4)
                            } ?: startNewChatViewModel.send(StartNewChatEvent.CreateGroup)
                        }
                    )

                    // This follows the same pattern as the group button, with different dialog
                    // arguments and the OpenContacts event as the fallback.
                    Buttons.AddTopRow(
                        T.l.a(),
                        text = "Open contacts",
                        MaterialTheme.colorScheme.primary,
                        Modifier.padding(horizontal = 6.dp),
                        MaterialTheme.colorScheme.tertiaryContainer,
                        onClick = {
                            contactRequestState?.let { contactRequestState ->
                                ContactsPermissionRequestDialog(contactRequestState, 1, 4)
                            } ?: startNewChatViewModel.send(StartNewChatEvent.OpenContacts)
                        }
                    )
                }

                // Only the first five suggestions are shown. Multi-select is off, so toggling is a
                // no-op and a tap goes to onSelectSingleContact.
                StartNewChatContactList(
                    list = persistentMapOf(),
                    filtered = state.suggestions.take(5).toPersistentList(),
                    selections = state.selections,
                    contactStates = state.contactStates,
                    enabled = !filtered,
                    searching = searching,
                    allowMultiSelect = false,
                    searchTerm = searchTermState,
                    rowSelected = onSelectSingleContact,
                    rowToggled = { },
                    requestNetworks = {
                        startNewChatViewModel.send(StartNewChatEvent.RequestNetworks(it))
                    }
                )
            }
        }

        // GroupSncMode is matched by equality rather than by `is`. It turns on multi-select with
        // requireSameNetwork, so a tap toggles the contact and rowSelected does nothing.
        ContactFilter.GroupSncMode -> {
            StartNewChatContactList(
                list = state.grouped,
                filtered = state.selected,
                selections = state.selections,
                contactStates = state.contactStates,
                enabled = !filtered,
                searching = searching,
                allowMultiSelect = true,
                requireSameNetwork = true,
                searchTerm = searchTermState,
                rowSelected = { },
                rowToggled = {
                    startNewChatViewModel.send(StartNewChatEvent.ToggleContact(it))
                },
                requestNetworks = {
                    startNewChatViewModel.send(StartNewChatEvent.RequestNetworks(it))
                }
            )
        }

        is ContactFilter.FilterOption -> {
            // In FilterOption mode, the full grouped map is used when the host reports a group,
            // otherwise the regular grouped map. isGroup() is checked again at tap time, so the
            // event sent is ToggleContact or SelectContact according to the host's state when the
            // row is tapped.
            StartNewChatContactList(
                list = if (startNewChatViewModel.isGroup()) state.groupedAll else state.grouped,
                filtered = state.selected,
                selections = state.selections,
                contactStates = state.contactStates,
                enabled = !filtered,
                searching = searching,
                allowMultiSelect = false,
                searchTerm = searchTermState,
                rowSelected = {
                    startNewChatViewModel.send(
                        if (startNewChatViewModel.isGroup()) {
                            StartNewChatEvent.ToggleContact(it)
                        } else {
                            StartNewChatEvent.SelectContact(it)
                        }
                    )
                },
                rowToggled = { },
                requestNetworks = {
                    startNewChatViewModel.send(StartNewChatEvent.RequestNetworks(it))
                }
            )
        }

        is ContactFilter.FilterFlow -> {
            // FilterFlow matches FilterOption for a non-group host, except that taps go to
            // onSelectSingleContact, so a caller can replace the selection behavior.
            StartNewChatContactList(
                list = state.grouped,
                filtered = state.selected,
                selections = state.selections,
                contactStates = state.contactStates,
                enabled = !filtered,
                searching = searching,
                allowMultiSelect = false,
                searchTerm = searchTermState,
                rowSelected = onSelectSingleContact,
                rowToggled = { },
                requestNetworks = {
                    startNewChatViewModel.send(StartNewChatEvent.RequestNetworks(it))
                }
            )
        }
        else -> { }
    }
}


/**
 * With an empty `filtered` and searching set to false, the preview takes the sectioned path,
 * drawing headers and rows from demoChatsContactList with rows enabled by default.
 */
@Previews()
@Composable
fun PreviewStartNewChatContactList() {
    Theme {
        StartNewChatContactList(
            list = demoChatsContactList,
            searching = false,
            allowMultiSelect = false,
            requireSameNetwork = false,
            searchTerm = null,
            filtered = persistentListOf(),
            selections = persistentSetOf(), contactStates = persistentMapOf(),
            rowSelected = {},
            rowToggled = {},
            requestNetworks = {},
        )
    }
}
