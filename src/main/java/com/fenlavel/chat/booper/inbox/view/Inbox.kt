package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.inbox.InboxPreview
import app.inbox.TypingUsers
import badge.StatusDot
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.view.popover.PopoverLayout
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.addMembersToRoom
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.ManageLabelStateHolder
import com.fenlavel.chat.booper.inbox.viewmodel.deleteLabelFailureToast
import com.fenlavel.chat.booper.inbox.viewmodel.showSaveLabelFailedToast
import com.fenlavel.chat.booper.conversation.RoomRepository
import com.fenlavel.chat.booper.inbox.viewmodel.isChipFilter
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.listitems.InboxFilter
import com.fenlavel.compose.listitems.InboxItem
import com.fenlavel.compose.listitems.InboxItemContent2
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.RemindLaterPreference
import com.fenlavel.datastore.readValue
import com.fenlavel.inbox.model.NewUiContact
import com.fenlavel.inbox4.ui.DeleteChatDialog
import com.fenlavel.inbox4.ui.InboxPreview as InboxPreviewMenu
import com.fenlavel.inbox4.ui.ReminderBottomSheet
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.inbox4.viewmodel.InboxContextMenuViewModel
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.inbox4.viewmodel.PopoverEvent
import com.fenlavel.inbox4.viewmodel.PopoversViewModel
import com.fenlavel.inbox4.viewmodel.PreviewAction
import contactlookup.ContactWithLookups
import locals.LocalChatListViewModel
import locals.LocalDeleteChatDialogViewModel
import locals.LocalInboxPagerViewModel
import locals.LocalReminderDialogViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The classic inbox screen as its lowered callers call it (the composer and changed flags passed
 * by hand): the search header and the filter row's chips over the view model's chat list (a
 * filter's or a chip's chats, [secondaryItems], while one is on), opened at [listPosition]; a
 * tapped chat opens through [onNavigate] with the list's position at the tap. Typing in the header
 * puts the query into the inbox mode, and a mode with a query lists what the inbox search
 * (InboxAuxiliarySearchViewModel) finds for it instead of the chats.
 */
fun Inbox(
    modifier: Modifier,
    sharedViewModel: SharedViewModel,
    inboxViewModel: InboxViewModel,
    verifyViewModel: VerifyAnotherDeviceViewModel,
    onNavigate: (NavigationRoute, ListPosition) -> Unit,
    onOpenDrawer: () -> Unit,
    onToggleDrawer: () -> Unit,
    isTablet: Boolean,
    listPosition: ListPosition,
    chatItems: LazyPagingItems<InboxPreview>,
    secondaryItems: LazyPagingItems<InboxPreview>,
    navigateBackOnDismiss: Boolean,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = {
        InboxChatList(modifier, sharedViewModel, inboxViewModel, onNavigate, onOpenDrawer, listPosition, chatItems, secondaryItems)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed and 1)
}

@Composable
private fun InboxChatList(
    modifier: Modifier,
    sharedViewModel: SharedViewModel,
    inboxViewModel: InboxViewModel,
    onNavigate: (NavigationRoute, ListPosition) -> Unit,
    onOpenDrawer: () -> Unit,
    listPosition: ListPosition,
    chatItems: LazyPagingItems<InboxPreview>,
    secondaryItems: LazyPagingItems<InboxPreview>,
) {
    // The search follows the inbox mode; it leaves the search through the view model (onDone) and
    // hands the chat it preloads to the shared view model.
    val searchViewModel: InboxAuxiliarySearchViewModel = koinViewModel {
        parametersOf(inboxViewModel.modeState, inboxViewModel::returnToRegularInboxMode, sharedViewModel::setChatPreloadMeta)
    }
    val mode by inboxViewModel.modeState.collectAsState()
    val searchState by searchViewModel.state.collectAsState()
    val contacts by searchViewModel.contactFlow.collectAsState()
    val previewsState by inboxViewModel.state.collectAsState()
    val listState = rememberLazyListState(listPosition.index, listPosition.offset)
    // As the row's click in InboxActionLambda2: the chat by its id, with the position the list had
    // at the tap.
    val openChat = { route: NavigationRoute -> onNavigate(route, listState.position()) }
    // A row's long press opens the chats' context menu (the inbox screen's, InboxContextMenuViewModel's
    // target), whose actions (archive, pin, mute, read, ...) the view model queues.
    val contextMenu: InboxContextMenuViewModel = koinViewModel()
    val menuTarget by contextMenu.visibleInbox.collectAsState()
    // The inbox's popovers (double notifications, more accounts to connect, ...): each tap, dismissal and
    // action goes to their view model (as inbox4's list, PopoversItem, hands them on).
    val popovers: PopoversViewModel = koinViewModel()
    val popoverKinds by popovers.popovers.popoverKinds.collectAsState()
    val showMenu = { preview: InboxPreview ->
        contextMenu.post(PreviewAction.Show(Offset.Zero, Alignment.Start as BiasAlignment.Horizontal, preview, 0))
    }
    // What the rows' content (the first commit's InboxItemContent2) reads: the pro mode setting (on
    // when never set) and the preview images, one holder per image url.
    val dataStore = koinInject<BooperDataStore>()
    val proMode by remember(dataStore) { dataStore.proModeFlow() }.collectAsState(true)
    val rowSettings = InboxUISettings(proMode, false, false)
    val imageStates = inboxViewModel.imageStateCache::imagePreviewStateHolder
    // Who is typing in each chat (the chat list's typing users, from the sync's typing notifications) fills the rows' typing line.
    val typingUsers by koinViewModel<com.fenlavel.inbox4.viewmodel.ChatListViewModel>().typingUsers.collectAsState()
    // Adding members to a room (the chat details' Add members): the mode's confirm bar above the search, whose
    // contacts are picked; the picks are invited to the room, which then opens again.
    val addMembersTo = (mode as? InboxMode.DirectMode)?.roomIdToAddMembers()
    val addMembersScope = rememberCoroutineScope()
    Box(modifier) { Column {
        if (addMembersTo != null) {
            NewGroupSheet(
                enabled = searchState.selectedContacts.isNotEmpty(),
                onBackClicked = inboxViewModel::returnToRegularInboxMode,
                onFinishClicked = {
                    val picked = searchState.selectedContacts
                    inboxViewModel.returnToRegularInboxMode()
                    addMembersScope.launch { inboxViewModel.addMembersToRoom(picked, addMembersTo, openChat) }
                },
                showAddMembers = true,
            )
        }
        InboxSearchHeader(
            modifier = Modifier,
            inboxMode = mode,
            updateSearchText = { inboxViewModel.updateSearchQuery(it) },
            clearInboxMode = inboxViewModel::returnToRegularInboxMode,
            onMenuClicked = onOpenDrawer,
            isFocusRequested = false,
        )
        // Outside a search or a drawer filter, the filter row's chips choose the chats listed.
        if (mode is InboxMode.HomeMode || mode is InboxMode.CustomMode) {
            // The labels, loaded again on each label change (the app's "roomLabels" stream: a label saved,
            // deleted, or shown in or hidden from the inbox).
            val scope = rememberCoroutineScope()
            val labelStream = koinInject<BeeperReactiveData<Map<String, InboxSpace>>>(named("roomLabels")) { parametersOf(scope) }
            val labels by remember(labelStream) {
                labelStream.data.map { spaces ->
                    spaces.values.filterIsInstance<InboxSpace.LabelV1>().map { InboxMode.InboxModeOption(it.labelId, it.displayTitle, it.showInInbox) }
                        .toImmutableList()
                }
            }.collectAsState(null)
            // The label menu's visibility and delete through the label holder (a failure shows its toast), the
            // bulk actions on every chat of the chosen chip through the view model; creating and editing a label
            // open the classic inbox's label sheet, which no file holds whole.
            val labelHolder = koinInject<ManageLabelStateHolder>()
            val rooms = koinInject<RoomRepository>()
            val actions = inboxViewModel.inboxActionRepository
            ChatListFilterRow(
                mode = mode,
                onPrimaryFilterSelected = inboxViewModel::selectPrimaryFilter,
                onSecondaryFilterSelected = inboxViewModel::selectSecondaryFilter,
                onClickCreateLabel = {},
                onClickManageLabel = {},
                onClickDeleteLabel = { label ->
                    scope.launch { if (!labelHolder.deleteLabel(label.labelId)) inboxViewModel.deleteLabelFailureToast() }
                },
                onSetLabelInboxVisibility = { label, show ->
                    scope.launch { labelHolder.setShowLabelInInbox(label.labelId, show) ?: showSaveLabelFailedToast(inboxViewModel) }
                },
                labels = labels,
                showUnreadIndicator = false,
                onMoveLabel = null,
                bulkMute = { inboxViewModel.runBulkAction { chats -> chats.forEach { actions.queueMute(it.id) } } },
                bulkUnmute = { inboxViewModel.runBulkAction { chats -> chats.forEach { actions.queueUnmute(it.id) } } },
                bulkMarkAsRead = { inboxViewModel.runBulkAction { chats -> chats.forEach { rooms.markAsRead(it.id.toString()) } } },
                bulkMarkAsUnread = { inboxViewModel.runBulkAction { chats -> chats.forEach { rooms.markAsUnread(it.id.toString()) } } },
                bulkArchive = { inboxViewModel.runBulkAction { chats -> actions.archive(chats.map { it.id }) } },
            )
        }
        // A typed query shows the search; without one the list stays, a filter's chats (the view
        // model's secondary list) in place of the inbox's.
        val search = (mode as? InboxMode.SearchInboxMode)?.takeIf { it.queryText.isNotEmpty() }
        val homeList = mode !is InboxMode.Filter && !mode.isChipFilter()
        val listItems = if (homeList) chatItems else secondaryItems
        LazyColumn(state = listState) {
            if (search == null) {
                // The home list's popovers, then its pinned chats, stand above it (the list leaves them out).
                if (homeList && (mode is InboxMode.HomeMode || mode is InboxMode.CustomMode)) {
                    item {
                        PopoverLayout(
                            popoverKinds,
                            { popovers.showPopover(PopoverEvent.Tapped(it)) },
                            { popovers.showPopover(PopoverEvent.Dismissed(it)) },
                            { popover, action -> popovers.showPopover(PopoverEvent.Action(popover, action)) },
                        )
                    }
                    items(previewsState.pinnedChats.size) { index ->
                        val preview = previewsState.pinnedChats[index]
                        InboxRow(preview, typingUsers[preview.roomId], mode, rowSettings, imageStates, showMenu) { openChat(ConversationDestination(preview.id.toString())) }
                    }
                }
                items(listItems.itemCount) { index ->
                    val preview = listItems[index] ?: return@items
                    InboxRow(preview, typingUsers[preview.roomId], mode, rowSettings, imageStates, showMenu) { openChat(ConversationDestination(preview.id.toString())) }
                }
            } else {
                // The address book's contacts that match the query (the classic inbox's local contacts); a tap
                // opens the chat with the contact on its first network or starts one, as its contact rows do.
                val startChat = InboxSearchHandler(searchViewModel, false, inboxViewModel, onNavigate, listState)
                // While members are added, a tap picks the contact (or drops the pick) on that network.
                val pickContact: (NewUiContact, NewUiContact.ContactNetwork) -> Unit = { contact, network ->
                    SetContactSelectedReference(searchViewModel).invoke(contact, network, searchState.selectedContacts.none { it.contact.compositeKey == contact.compositeKey })
                }
                items(contacts.searchResults.size) { index ->
                    ContactRow(searchViewModel, contacts.searchResults[index], if (addMembersTo != null) pickContact else startChat)
                }
                // The chats whose names match the query (the view model's secondary list), those whose members
                // match it, then the matching messages.
                items(secondaryItems.itemCount) { index ->
                    val preview = secondaryItems[index] ?: return@items
                    InboxRow(preview, typingUsers[preview.roomId], mode, rowSettings, imageStates, showMenu) { openChat(ConversationDestination(preview.id.toString())) }
                }
                if (searchState.groupSearchMatchesQuery == search.queryText) {
                    items(searchState.groupSearch.size) { index ->
                        val preview = searchState.groupSearch[index]
                        InboxRow(preview, typingUsers[preview.roomId], mode, rowSettings, imageStates, showMenu) { openChat(ConversationDestination(preview.id.toString())) }
                    }
                }
                addMessageSearchResults(
                    messageSearch = searchState.textMessageSearch,
                    messageSearchMode = searchState.textMessageSearchMode,
                    isLoading = false,
                    placeholderCount = 0,
                    searchQuery = search.queryText,
                    placeholderState = null,
                    hasUserRequestedPartialResults = search.includesPartialMatches(),
                    onRequestPartialResults = {
                        (search as? InboxMode.ArchiveMode)?.let {
                            inboxViewModel.setInboxMode(it.copy(includePartialMessageMatches = !it.includePartialMessageMatches))
                        }
                    },
                    onResultClick = { roomId, messageId -> searchViewModel.openChatAtMessage(roomId, messageId, openChat) },
                )
            }
        }
    }
        // The menu over the list (a tap beside it dismisses it), with the view models its rows read.
        menuTarget?.let { target ->
            CompositionLocalProvider(
                LocalInboxPagerViewModel provides contextMenu,
                LocalChatListViewModel provides koinViewModel(),
                LocalDeleteChatDialogViewModel provides koinViewModel(),
                LocalReminderDialogViewModel provides koinViewModel(),
            ) {
                Box(Modifier.fillMaxSize().clickable { contextMenu.post(PreviewAction.Dismiss) }) {
                    // The second argument is the menu's reminders gate (Remind me for a chat without a reminder).
                    InboxPreviewMenu(target.preview, readValue(RemindLaterPreference), {}, currentComposer, 0)
                }
            }
        }
        // The menu's delete and reminder rows open the delete question and the reminder sheet (drawn while
        // their view model holds a chat, as Inbox4Screen draws them).
        CompositionLocalProvider(
            LocalDeleteChatDialogViewModel provides koinViewModel(),
            LocalReminderDialogViewModel provides koinViewModel(),
        ) {
            DeleteChatDialog()
            ReminderBottomSheet()
        }
    }
}

private fun LazyListState.position() = ListPosition(firstVisibleItemIndex, firstVisibleItemScrollOffset)

@Composable
private fun InboxRow(
    preview: InboxPreview,
    typingUsers: TypingUsers?,
    mode: InboxMode,
    settings: InboxUISettings,
    imageStates: (String) -> InboxImageStateHolder,
    onLongClick: (InboxPreview) -> Unit,
    onClick: () -> Unit,
) {
    val typing = typingUsers?.takeIf { it.users.isNotEmpty() }
    @Suppress("NAME_SHADOWING")
    val preview = if (typing != null) preview.copy(isTyping = true, typingUsers = typing.users.toImmutableList()) else preview
    val unread = stringResource(R.string.filter_unread)
    InboxItem(
        // The chat's marks, as the first commit's rows show them: the unread dot (dimmed for a muted chat)
        // in the indicator column for an unread or marked-unread chat, the pin, the mute and the unread count at the end.
        background = { if (preview.isUnreadOrMarked()) Box(Modifier.semantics { contentDescription = unread }) { StatusDot(preview.isMuted) } },
        leadingSlot = {
            Row {
                if (preview.isPinned) Icon(painterResource(R.drawable.pin_24px), stringResource(R.string.inbox_pinned), Modifier.size(16.dp))
                if (preview.isMuted) Icon(painterResource(R.drawable.mute_24px), stringResource(R.string.action_mute), Modifier.size(16.dp))
                // Outside the home list, pro mode's row content shows the count itself (InboxPreviewItem).
                if (preview.unreadCount > 0 && (mode is InboxMode.HomeMode || !settings.proMode)) Text(preview.unreadCount.toString(), maxLines = 1)
            }
        },
        titleSlot = { Text(preview.title, maxLines = 1) },
        trailingSlot = {},
        // The first commit's row content: the preview image, then the last message (or who is typing), then
        // the mention mark (or, in pro mode, the chat's unread count) outside the home list.
        contentSlot = {
            InboxItemContent2(
                preview, false, preview.isTyping || !preview.typingUsers.isNullOrEmpty(), false, InboxFilter.Inbox, settings,
                TypingUsers(preview.typingUsers.orEmpty(), preview.typingUsers?.size ?: 0), mode, imageStates,
            ).invoke(this)
        },
        onClick = onClick,
        onLongClick = { onLongClick(preview) },
    )
}

@Composable
private fun ContactRow(searchViewModel: InboxAuxiliarySearchViewModel, found: ContactWithLookups, onClick: (NewUiContact, NewUiContact.ContactNetwork) -> Unit) {
    val contact by produceState<NewUiContact?>(null, found) { value = searchViewModel.contactSearchStateHolder.toUiContact(found) }
    val network = contact?.protocolLookupResults?.firstOrNull()
    InboxItem(
        background = null,
        leadingSlot = {},
        titleSlot = { Text(found.contact.displayName, maxLines = 1) },
        trailingSlot = {},
        contentSlot = { network?.let { Text(it.protocol, maxLines = 1) } },
        onClick = { network?.let { onClick(contact!!, it) } },
        onLongClick = {},
    )
}

/**
 * Puts the reminder menu's animation back to its start, as its dismissal and a set reminder do
 * (written from its callers, which no file held): the surface animates at [fastAnimSpeed] (120)
 * and the preview, the menu and the moving preview (which animateMovingPreview sets) are shown no
 * longer.
 */
fun MutableIntState.resetInboxState(
    fastAnimSpeed: Int,
    inboxPreviewAnimationState: MutableState<Boolean>,
    menuAnimationState: MutableState<Boolean>,
    movingPreviewAnimationState: MutableState<Boolean>,
) {
    intValue = fastAnimSpeed
    inboxPreviewAnimationState.value = false
    menuAnimationState.value = false
    movingPreviewAnimationState.value = false
}
