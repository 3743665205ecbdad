/*
 * Builds the inbox screen once the shared view model reports a signed-in user and finished app
 * start-up, returning early until both hold. It then picks an inbox mode from share data or label
 * preferences and gets an InboxViewModel created with that mode. Several LaunchedEffect blocks
 * turn one-shot requests, held as nullable or boolean flows on SharedViewModel, into
 * InboxViewModel calls, then reset the flow so each request is handled once. A route-keyed effect
 * applies the highlight, search and new-chat flags and sets canRender, and the drawer and screen
 * are drawn only after that.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox

import android.net.Uri
import android.widget.Toast
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.paging.compose.collectAsLazyPagingItems
import app.chats.ChatMetaInfo
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.view.ListPosition
import com.fenlavel.chat.booper.inbox.viewmodel.BannerState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.adaptive.calculateAdaptiveLayout
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.SettingsBaseDestination
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.datastore.LabelsV1Pref
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.readValue
import com.fenlavel.media.SerializableShareData
import com.fenlavel.ui.ImeUtils
import app.json.Serializers
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

@Composable
fun InboxRoute(
    route: InboxDestination,
) {
    val beeperNavigation = LocalBeeperNavigationState.current
    // Resolved from the same ViewModelStoreOwner as the other view models in this route, so they
    // share its lifetime; with no owner, error() throws IllegalStateException rather than going on
    // without one.
    val sharedViewModel: SharedViewModel = koinViewModel(viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"))
    val context = LocalContext.current
    val view = LocalView.current
    val canNavigateBack = beeperNavigation.canPop
    
    val verifyAnotherDeviceViewModel: VerifyAnotherDeviceViewModel = koinViewModel(viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"))

    // Add auth guard - check if user is signed in
    val isSignedIn by sharedViewModel.isSignedIn.collectAsState()
    // Returning here skips everything below, including the remember calls, so none of that state
    // exists until recomposition after the flow turns true.
    if (!isSignedIn) {
        Timber.tag("InboxRoute").d("User is not logged in, skipping InboxRoute. VM will navigate to Onboarding")
        return
    }

    val initCompleted by sharedViewModel.appInitCompleteFlow.collectAsState()
    // Same early return as the sign-in check, so the splash-ready signal below is sent only after
    // both conditions hold.
    if (!initCompleted) {
        Timber.tag("InboxRoute").d("App initialization is not complete, skipping InboxRoute")
        return
    }

    val highlights = route.highlights?.toImmutableList()
    val openSearch = route.openSearch
    
    // Decode forwarded message if present
    val forwardedMessage = route.forwarded?.let { encoded ->
        try {
            // The route argument is percent-decoded, then parsed as JSON into
            // SerializableShareData; any exception, whether from bad encoding or a schema
            // mismatch, gives null, and the route then uses the incoming share data instead.
            val decoded = Uri.decode(encoded)
            Serializers.primarySerializer.decodeFromString(SerializableShareData.serializer(), decoded)
        } catch (e: Exception) {
            Timber.e(e, "Failed to decode forwarded message")
            null
        }
    }

    // Keyed on Unit: runs once per entry, only after both checks pass; the splash screen waits for it.
    LaunchedEffect(Unit) {
        Timber.tag("InboxRoute").d("## Initializing Inbox: %s", route)
        sharedViewModel.markNavigationReady()
    }

    val incomingShareData by sharedViewModel.incomingShareDataFlow.collectAsState()
    // A forwarded message takes precedence over incoming share data
    val shareData = forwardedMessage ?: incomingShareData

    // Share data wins, then the LabelsV1Pref flag. Otherwise a pending filter string such as
    // "Inbox, ,X" is split on commas, blank pieces are dropped, and only pieces equal to a
    // ConversationListFilter entry name are kept. The first match becomes the primary filter, with
    // Inbox used when nothing matches or the string is null.
    val mode = when {
        shareData != null -> {
            InboxMode.SpacesMode(shareData.isSticker())
        }
        readValue(LabelsV1Pref) -> {
            InboxMode.CustomMode()
        }
        else -> {
            val labels = sharedViewModel.pendingLabelFilter.collectAsState().value?.split(",")
                ?.filter { it.isNotBlank() }
                ?.mapNotNull { rowId ->
                    InboxMode.ConversationListFilter.entries.find { it.name == rowId }
                }
            InboxMode.CustomMode(
                primaryConversationListFilter = labels?.firstOrNull() ?: InboxMode.ConversationListFilter.Inbox,
            )
        }
    }

    // Koin passes mode and sharedViewModel only when the view model is first created for this
    // owner; later mode changes must go through setInboxMode.
    val inboxViewModel: InboxViewModel = koinViewModel(viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")) {
        parametersOf(mode, sharedViewModel)
    }

    // Handle add members request
    val addMembersRequest by sharedViewModel.pendingOnboardingStateFlow.collectAsStateWithLifecycle()
    // Setting the pending state to null re-keys this effect with a null value, which does nothing,
    // so each request starts one new chat.
    LaunchedEffect(addMembersRequest) {
        addMembersRequest?.let {
            inboxViewModel.startNewChat(it.roomId, it.networkFilter)
            sharedViewModel.pendingOnboardingState.value = null
        }
    }

    // Handle clear share sheet request
    val clearShareSheetRequested by sharedViewModel.isBusyFlow.collectAsStateWithLifecycle()
    LaunchedEffect(clearShareSheetRequested) {
        // Resetting the flag to false afterwards consumes the request, so a later true value
        // triggers it again.
        if (clearShareSheetRequested) {
            inboxViewModel.clearShareSheet()
            sharedViewModel.isBusy.value = false
        }
    }
    
    // Handle clear mode on leave request
    val clearModeOnLeaveRequested by sharedViewModel.isSyncingFlow.collectAsStateWithLifecycle()
    LaunchedEffect(clearModeOnLeaveRequested) {
        if (clearModeOnLeaveRequested) {
            // Search focus is requested only in DirectMode, but the flag is reset in every mode.
            if (inboxViewModel.modeState.value is InboxMode.DirectMode) {
                inboxViewModel.setSearchFocused(true)
            }
            sharedViewModel.isSyncing.value = false
        }
    }

    val kickErrorRequested by sharedViewModel.isSigningOutFlow.collectAsStateWithLifecycle()
    LaunchedEffect(kickErrorRequested) {
        if (kickErrorRequested) {
            // Opens the banner for a failed member kick, using the heading and description string
            // resources.
            inboxViewModel.dialogState.value = BannerState.OpenState(R.string.dialog_heading_kick_member_failure, R.string.dialog_description_kick_member_failure)
            sharedViewModel.isSigningOut.value = false
        }
    }

    // Track if we've initialized the inbox for this route
    var canRender by remember { mutableStateOf(false) }
    
    LaunchedEffect(route) {
        val isSignUp = false
        
        // If we're already on the correct Inbox screen, skip reinitializing
        val currentNav = inboxViewModel.drawerOrderFlow.value
        // drawerOrderFlow holds the last route applied below, so an equal route means its flags
        // were already applied and only rendering needs to be allowed.
        if (currentNav is InboxDestination && currentNav == route) {
            Timber.tag("InboxRoute").d("Inbox already initialized with this route, skipping")
            canRender = true
            return@LaunchedEffect
        }

        // Handle highlighted chats
        highlights?.let { ids ->
            Timber.tag("InboxRoute").d("Highlighting chats: %s", ids)
            // Ids that are not integers are dropped; for example, ["12", "x", "7"] becomes [12,
            // 7].
            val roomIds = ids.mapNotNull { it.toIntOrNull() }.toImmutableList()
            inboxViewModel.dismissState.value = roomIds
        }

        // Handle open search flag
        if (openSearch) {
            Timber.tag("InboxRoute").d("Opening search")
            // An empty query opens search with no text.
            inboxViewModel.updateSearchQuery("")
        }
        
        // Handle openStartNewChat flag
        if (route.openStartNewChat) {
            Timber.tag("InboxRoute").d("Opening start new chat")
            // Starting a new chat is done by switching the view model to DirectMode.
            inboxViewModel.setInboxMode(InboxMode.DirectMode())
        }

        if (isSignUp) {
            Toast.makeText(context, context.getString(R.string.toast_syncing_historical_message_delay_notice), Toast.LENGTH_LONG).show()
        }

        Timber.tag("InboxRoute").d("## Opening inbox")
        // Recording the route here is what the equality check above relies on to skip repeat work,
        // and canRender is set only after all flags are applied.
        inboxViewModel.drawerOrderFlow.value = route
        canRender = true
    }

    // Handle share data (shared media or a forwarded message)
    LaunchedEffect(shareData) {
        if (shareData != null) {
            Timber.tag("InboxRoute").d("Handling share data (forwarded=%b)", forwardedMessage != null)
        }

        // This also runs on first composition with null share data, so entering the inbox clears
        // the index flag, the chat selection and the share sheet.
        inboxViewModel.indexFlow.value = false
        inboxViewModel.chatLazy.value.selectedChats.value = persistentListOf()

        if (shareData == null) {
            inboxViewModel.clearShareSheet()
        } else {
            Timber.tag("InboxShareSheet").d("Enter share sheet with media ${shareData.media}, ${shareData.text}")
            // SpacesMode is set again here because an existing view model keeps the mode it was
            // created with.
            inboxViewModel.setInboxMode(InboxMode.SpacesMode(shareData.isSticker()))
            // The composer holder has no chat, room ids or chat info; it starts from the shared data.
            inboxViewModel.composerStateHolder = inboxViewModel.chatsLazy.value.createStateHolder(
                viewModelScope = inboxViewModel.viewModelScope,
                chatId = null,
                roomIds = emptyList(),
                chatMeta = ChatMetaInfo(),
                chatPermissions = ChatPermissions(),
                attachment = shareData,
                onAction = {},
            )
        }
    }

    // Wait for inbox to be initialized before rendering
    if (!canRender) {
        // The drawer state, scope and list position below join composition only once this returns
        // false.
        Timber.tag("InboxRoute").d("Inbox not initialized yet, skipping render")
        return
    }

    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val coroutineScope = rememberCoroutineScope()
    // Starts at position (0, 0) and is passed as a MutableState, so the screen content reads and
    // updates the same value across recompositions.
    val listPos = remember { mutableStateOf(ListPosition(0, 0)) }

    // Collect paging data
    val lazyPagingItems = inboxViewModel.pagingDataState.collectAsLazyPagingItems()
    // The primary and secondary paging streams are collected separately, and both go to the screen
    // content.
    val secondaryLazyPagingItems = inboxViewModel.secondaryPagingState.collectAsLazyPagingItems()

    val windowAdaptiveInfo = currentWindowAdaptiveInfo()
    val forceTwoPane = readValue(AppPrefs.enableTwoPaneLayout)
    // Recomputed only when window info, the two-pane preference or back-navigation ability change;
    // more than one horizontal partition means a two-pane layout.
    val isTwoPane = remember(windowAdaptiveInfo, forceTwoPane, canNavigateBack) {
        calculateAdaptiveLayout(
            canNavigateBack,
            windowAdaptiveInfo,
            forceTwoPane
        ).maxHorizontalPartitions > 1
    }

    // The drawer and the inbox are the shipped content holders: the drawer's entries (filters,
    // networks, spaces, settings) act through the view models, the scaffold opens and closes the drawer.
    ModalNavigationDrawer(
        drawerContent = {
            InboxScaffoldContent(drawerState, inboxViewModel, coroutineScope, sharedViewModel, beeperNavigation)
                .invoke(currentComposer, 0)
        },
        drawerState = drawerState,
        gesturesEnabled = drawerState.isOpen
    ) {
        // The content builders return composable functions, which are run in place with the
        // current composer and a zero changed mask. Drawer gestures work only while the drawer is
        // open, so swiping can close it but never opens it.
        InboxScreenContent(
            sharedViewModel, inboxViewModel, verifyAnotherDeviceViewModel, route, beeperNavigation, coroutineScope,
            context, view, drawerState, isTwoPane, listPos, lazyPagingItems, secondaryLazyPagingItems,
        ).invoke(currentComposer, 0)
    }
}
