/*
 * Hosts the chat inbox and the open conversation, either as one animated page or as two panes
 * split by a draggable divider, depending on window width, bubble mode and a layout preference.
 * The main composable holds the shared navigation state: the current selection (passed in by the
 * caller), a selection saved for going back, a kept chat-search view model, saved scroll positions
 * and the lightbox message. It builds the list and detail contents and hands them to
 * BeeperAdaptiveLayout, which arranges the panes. Inbox, conversation and search callbacks all go
 * through handleNavigationDestination and handleBackNavigation, which change the selection through
 * selectConversation and move the pane navigator.
 */
package com.fenlavel.chat.booper.ui.adaptive

import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.PaneScaffoldDirective
import androidx.compose.material3.adaptive.ThreePaneScaffoldNavigator
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.adaptive.rememberListDetailPaneScaffoldNavigator
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavOptionsBuilder
import androidx.paging.compose.collectAsLazyPagingItems
import com.fenlavel.chat.booper.inbox.view.Inbox
import com.fenlavel.chat.booper.inbox.view.ListPosition
import com.fenlavel.chat.booper.inbox.viewmodel.ConversationState
import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel.ChatSearchTarget
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.ConversationSearchDestination
import com.fenlavel.chat.booper.ui.navigation.NavigationDestination
import com.fenlavel.chat.booper.ui.navigation.hub.HubDestination
import com.fenlavel.chat.booper.ui.navigation.hub.HubTarget
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel
import com.fenlavel.conversation.ui.Conversation
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.fsv.Lightbox
import com.fenlavel.conversation.ui.components.fsv.LightboxMessage
import com.fenlavel.conversation.ui.messagesearch.ConversationSearchScreen
import com.fenlavel.datastore.prefs.FeaturePrefs
import com.fenlavel.datastore.prefs.LayoutPrefs
import com.fenlavel.datastore.rememberPref
import com.fenlavel.ui.WindowClass
import com.fenlavel.ui.currentWindowClass
import display.ScreenMetrics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber

private const val TAG_LAYOUT = "AdaptiveLayout"

/**
 * Inbox and conversation shown side by side on wide windows, or one at a time otherwise.
 */
@Composable
fun AdaptiveInboxConversationLayout(
    navigate: (NavigationDestination, NavOptionsBuilder.() -> Unit) -> Unit,
    sharedViewModel: SharedViewModel,
    model: HubViewModel,
    conversationSelection: ConversationSelection?,
    selectConversation: (ConversationSelection?) -> Unit,
    onMenuClicked: () -> Unit,
    onBackPressed: () -> Unit,
    clearIntentData: () -> Unit,
    isBubble: Boolean
) {
    val coroutineScope = rememberCoroutineScope()
    val windowAdaptiveInfo = currentWindowAdaptiveInfo()
    // When this preference is off, the single-pane branch below is forced even on wide windows.
    val adaptiveLayoutEnabled: Boolean = rememberPref(LayoutPrefs.adaptiveLayoutEnabled)
    val widthSizeClass = windowAdaptiveInfo.windowSizeClass.widthSizeClass
    val heightSizeClass = windowAdaptiveInfo.windowSizeClass.heightSizeClass
    Timber.tag(TAG_LAYOUT).d("IsBubble: $isBubble, Width: $widthSizeClass, Height: $heightSizeClass")

    // A single pane without gutters on compact windows, in bubbles or when the two-pane layout is off.
    val gutter: Dp
    val contentPadding: PaddingValues
    val maxHorizontalPartitions: Int
    // Example: a Medium-width window that is not a bubble, with the preference on, gets 8 dp
    // gutters and two partitions. A Compact window gets zero gutters and one partition.
    // BeeperAdaptiveLayout and the isTwoPane checks read maxHorizontalPartitions back from the
    // navigator to pick their branch.
    if (widthSizeClass == WindowWidthSizeClass.Compact || isBubble || !adaptiveLayoutEnabled) {
        gutter = 0.dp
        contentPadding = PaddingValues(gutter)
        maxHorizontalPartitions = 1
    } else {
        gutter = 8.dp
        contentPadding = PaddingValues(gutter)
        maxHorizontalPartitions = 2
    }
    // Only one vertical partition is requested, so this spacing is fixed at zero; paneModifier
    // also compares the horizontal gutter against it.
    val verticalPartitionSpacerSize = 0.dp
    // Only hinges that split the display are kept; their bounds go into the directive as excluded
    // areas.
    val excludedBounds = windowAdaptiveInfo.windowPosture.hingeList.mapNotNull { hinge ->
        if (hinge.isSeparating) hinge.bounds else null
    }
    // The arguments are, in order: outer padding, horizontal pane count, horizontal gutter,
    // vertical pane count, vertical gutter and excluded bounds.
    val navigator = rememberListDetailPaneScaffoldNavigator(
        PaneScaffoldDirective(
            contentPadding,
            maxHorizontalPartitions,
            gutter,
            1,
            verticalPartitionSpacerSize,
            excludedBounds
        )
    )

    // Holds the coroutine of the last inbox navigation, so a newer tap can cancel one that has not
    // yet run.
    val navigationJob = remember { mutableStateOf<Job?>(null) }
    // The selection to return to on back, filled and cleared by handleNavigationDestination and
    // consumed by handleBackNavigation.
    val previousConversationSelection = remember { mutableStateOf<ConversationSelection?>(null) }
    // Keeps a chat-search view model alive while the user moves between a search and its
    // conversation, so the results survive; it is disposed here or by the effect below.
    val previousConversationSearchViewModel = remember { mutableStateOf<SearchInChatViewModel?>(null) }

    // When this layout leaves composition, the kept search view model is disposed, so it does not
    // outlive the screen.
    DisposableEffect(Unit) {
        onDispose {
            previousConversationSearchViewModel.value?.dispose()
            previousConversationSearchViewModel.value = null
        }
    }

    // Drop the kept search view model once the selection points to another chat.
    LaunchedEffect(conversationSelection, previousConversationSearchViewModel.value) {
        val previousSearchViewModel = previousConversationSearchViewModel.value
        if (previousSearchViewModel != null) {
            val roomId = conversationSelection?.roomId
            // The check compares the chat's integer id with the parsed room id. Example: a search
            // model for chat 42 survives selection of room "42" but is disposed for room "43" or
            // for a room id such as "abc" that does not parse. The effect is also keyed on the
            // kept model, so it runs again whenever a new model is stored.
            if (roomId == null || previousSearchViewModel.chatId != roomId.toIntOrNull()) {
                previousSearchViewModel.dispose()
                previousConversationSearchViewModel.value = null
            }
        }
    }

    // Set back to true each time a message is opened in the lightbox.
    val lightboxVisible = remember { mutableStateOf(true) }

    val adaptiveInfo = currentWindowAdaptiveInfo()
    LaunchedEffect(adaptiveInfo) {
        Timber.tag(TAG_LAYOUT).d("Adaptive device characteristics: $adaptiveInfo ")
    }

    // The launched inbox navigation reads this when it runs, so it sees the latest selection
    // rather than the one captured when the lambda was built.
    val currentSelection = rememberUpdatedState(conversationSelection)
    val context = LocalContext.current
    val scaffoldDirective = navigator.scaffoldDirective
    // Read back from the navigator, so it agrees with the branch BeeperAdaptiveLayout takes.
    val isTwoPane = scaffoldDirective.maxHorizontalPartitions > 1
    // With the directive built above, two-pane mode has an 8 dp gutter, larger than the 0 dp
    // vertical spacing, so both panes get 12 dp rounded corners; the single pane stays square.
    val paneModifier = if (isTwoPane && scaffoldDirective.horizontalPartitionSpacerSize > verticalPartitionSpacerSize) {
        Modifier.clip(RoundedCornerShape(12.dp))
    } else {
        Modifier
    }

    // While the injected "transacting" flag is true, a red strip the height of the status bar is
    // drawn above the other content, using zIndex 10.
    val isTransacting by koinInject<StateFlow<Boolean>>(named("transacting")).collectAsState()
    if (isTransacting) {
        Box(
            Modifier
                .zIndex(10.0f)
                .windowInsetsTopHeight(WindowInsets.statusBars)
                .fillMaxWidth()
                .background(Color.Red, RectangleShape)
        )
    }
    // Scroll positions live here rather than inside the panes, so they survive the list or search
    // pane leaving composition in single-pane mode.
    val inboxListPosition = remember { mutableStateOf(ListPosition(0, 0)) }
    val searchListPosition = remember { mutableStateOf(ListPosition(0, 0)) }
    // Set by the conversation's onOpenLightbox and read by SafeLightbox at the end of this
    // function.
    val lightboxMessage = remember { mutableStateOf<LightboxMessage?>(null) }

    val backgroundColor = MaterialTheme.colorScheme.surfaceContainerHigh
    // The surfaceContainerHigh background only shows in two-pane mode, through the gutters and
    // around the rounded panes.
    Box(if (isTwoPane) Modifier.fillMaxSize().background(backgroundColor, RectangleShape) else Modifier.fillMaxSize()) {
        // The paging items are collected in this outer Box, which stays composed while the list
        // pane comes and goes, so loaded pages are kept.
        val inboxPreviews = model.inboxPreviews.collectAsLazyPagingItems()
        val filteredInboxPreviews = model.filteredInboxPreviews.collectAsLazyPagingItems()
        LaunchedEffect(filteredInboxPreviews.itemCount) {
            Timber.tag("inbox-filter-flow").i("Filtered inbox flow update: ${filteredInboxPreviews.itemCount}")
        }

        // Two-pane mode pads the whole layout for system bars and cutouts; a single pane gets zero
        // insets and leaves inset handling to its own content.
        val insets = if (isTwoPane) {
            WindowInsets.systemBars.union(WindowInsets.displayCutout)
        } else {
            WindowInsets(0, 0, 0, 0)
        }

        BeeperAdaptiveLayout(
            insets,
            navigator,
            conversationSelection,
            listContent = {
                Box(paneModifier) {
                    Timber.tag(TAG_LAYOUT).d("Rendering the Inbox composable")
                    val listPosition = inboxListPosition.value
                    // The view model is scoped to the hosting context, which must implement
                    // ViewModelStoreOwner; the cast throws otherwise.
                    val verifyAnotherDeviceViewModel = koinViewModel<VerifyAnotherDeviceViewModel>(
                        viewModelStoreOwner = context as ViewModelStoreOwner
                    )
                    // The inbox scroll position is stored before navigating, so it can be restored
                    // when the list is shown again. Any previous launched navigation is cancelled
                    // first, so only the newest tap is handled.
                    val onNavigate: (NavigationDestination, ListPosition) -> Unit = { destination, position ->
                        inboxListPosition.value = position
                        navigationJob.value?.cancel()
                        navigationJob.value = coroutineScope.launch {
                            handleNavigationDestination(
                                destination,
                                navigator,
                                currentSelection.value,
                                selectConversation,
                                { navigate(it) {} },
                                previousConversationSelection,
                                model,
                                sharedViewModel,
                                isBubble
                            )
                        }
                    }
                    // This lambda captures the selection from this composition, unlike onNavigate
                    // above, which reads currentSelection.
                    val onBack: () -> Unit = {
                        handleBackNavigation(
                            clearIntentData,
                            navigator,
                            model,
                            sharedViewModel,
                            conversationSelection,
                            selectConversation,
                            onBackPressed,
                            previousConversationSelection
                        )
                    }
                    Inbox(
                        null,
                        sharedViewModel,
                        model,
                        verifyAnotherDeviceViewModel,
                        onNavigate,
                        onMenuClicked,
                        onBack,
                        isTwoPane,
                        listPosition,
                        inboxPreviews,
                        filteredInboxPreviews
                    )
                }
            },
            detailContent = { selection ->
                if (selection == null) {
                    // Detail content only receives a null selection in two-pane mode, because the
                    // single-pane branch shows the list instead, so this placeholder appears only
                    // beside the inbox.
                    Box(
                        paneModifier
                            .then(Modifier.fillMaxSize())
                            .background(MaterialTheme.colorScheme.surface, RectangleShape)
                    ) {
                        Column(Modifier.align(Alignment.Center).padding(12.dp)) {
                            Image(
                                painterResource(2131231434),
                                null,
                                Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(bottom = 8.dp)
                                    .size(36.dp),
                                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                            )
                            Text(
                                "Chats will open on this side",
                                Modifier.align(Alignment.CenterHorizontally),
                                color = MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.titleSmall
                            )
                        }
                    }
                } else {
                    // The selection's state picks the detail: Empty means the conversation is
                    // still being looked up, Loaded shows it, and Mode shows an in-chat search for
                    // the room.
                    when (val state = selection.state) {
                        is ConversationState.Empty -> {
                            Box(Modifier.fillMaxSize()) {
                                CircularProgressIndicator(Modifier.align(Alignment.Center))
                            }
                            // When this preference is on, a conversation that cannot be found
                            // keeps the spinner showing instead of going back.
                            val instantConversationLoad: Boolean = rememberPref(FeaturePrefs.instantConversationLoad)
                            // Resolves a selection whose conversation isn't loaded yet.
                            LaunchedEffect(selection) {
                                // Found: the same selection is re-selected as Loaded, keeping its
                                // room and event. Not found and the preference off: the code
                                // leaves through the normal back path.
                                val conversation = sharedViewModel.getLoadedConversation(selection.roomId)
                                if (conversation != null) {
                                    selectConversation(selection.copy(state = ConversationState.Loaded(conversation)))
                                } else if (!instantConversationLoad) {
                                    handleBackNavigation(
                                        clearIntentData,
                                        navigator,
                                        model,
                                        sharedViewModel,
                                        conversationSelection,
                                        selectConversation,
                                        onBackPressed,
                                        previousConversationSelection
                                    )
                                }
                            }
                        }

                        is ConversationState.Loaded -> {
                            // The conversation gets a window class that matches its own pane width
                            // in two-pane mode, or the whole window otherwise.
                            BoxWithWindowClass(navigator.scaffoldDirective, paneModifier) { windowClass ->
                                Conversation(
                                    conversation = state.conversation,
                                    windowClass = windowClass,
                                    isBubble = isBubble,
                                    isTwoPane = isTwoPane,
                                    onOpenLightbox = { message ->
                                        lightboxMessage.value = message
                                        lightboxVisible.value = true
                                    },
                                    onNavigate = { destination ->
                                        handleNavigationDestination(
                                            destination,
                                            navigator,
                                            conversationSelection,
                                            selectConversation,
                                            { navigate(it) {} },
                                            previousConversationSelection,
                                            model,
                                            sharedViewModel,
                                            isBubble
                                        )
                                    },
                                    onBack = {
                                        handleBackNavigation(
                                            clearIntentData,
                                            navigator,
                                            model,
                                            sharedViewModel,
                                            conversationSelection,
                                            selectConversation,
                                            onBackPressed,
                                            previousConversationSelection
                                        )
                                    }
                                )
                            }
                        }

                        is ConversationState.Mode -> {
                            // Search needs a numeric chat id; a room id that does not parse leaves
                            // the search through back navigation, once per room id.
                            val chatId = selection.roomId.toIntOrNull()
                            if (chatId == null) {
                                LaunchedEffect(selection.roomId) {
                                    handleBackNavigation(
                                        clearIntentData,
                                        navigator,
                                        model,
                                        sharedViewModel,
                                        conversationSelection,
                                        selectConversation,
                                        onBackPressed,
                                        previousConversationSelection
                                    )
                                }
                            } else {
                                // Reuse the kept search view model when it belongs to this chat.
                                val previousSearchViewModel = previousConversationSearchViewModel.value
                                    ?.takeIf { it.chatId == chatId }
                                val target = ChatSearchTarget(chatId, selection.searchAll)
                                // Either the kept model is reused, or a fresh one is injected for
                                // this chat, together with the search-all flag from the selection.
                                val searchViewModel = previousSearchViewModel
                                    ?: koinInject<SearchInChatViewModel>(parameters = { parametersOf(target) })
                                // A freshly injected model is stored after composition, so it can
                                // be reused when the user comes back to this search, and it is
                                // disposed by the effects above.
                                LaunchedEffect(selection) {
                                    if (previousSearchViewModel == null) {
                                        previousConversationSearchViewModel.value = searchViewModel
                                    }
                                }
                                ConversationSearchScreen(
                                    { destination: NavigationDestination, position: ListPosition ->
                                        searchListPosition.value = position
                                        handleNavigationDestination(
                                            destination,
                                            navigator,
                                            conversationSelection,
                                            selectConversation,
                                            { navigate(it) {} },
                                            previousConversationSelection,
                                            model,
                                            sharedViewModel,
                                            isBubble
                                        )
                                    },
                                    {
                                        handleBackNavigation(
                                            clearIntentData,
                                            navigator,
                                            model,
                                            sharedViewModel,
                                            conversationSelection,
                                            selectConversation,
                                            onBackPressed,
                                            previousConversationSelection
                                        )
                                    },
                                    target,
                                    searchViewModel,
                                    if (previousSearchViewModel != null && selection.keepScrollPosition) {
                                        // The earlier scroll position is restored only if the kept
                                        // model was reused and the selection asks for it;
                                        // otherwise the list starts at the top.
                                        searchListPosition.value
                                    } else {
                                        ListPosition(0, 0)
                                    }
                                )
                            }
                        }
                    }
                }
            },
            sharedViewModel.dividerPositions,
            sharedViewModel::onDividerPositionChanged
        )

        // When this preference is on, a spinner is drawn in the top-start corner, inside the
        // system bars, over both panes.
        val showLoadingIndicator: Boolean = rememberPref(FeaturePrefs.showLoadingIndicator)
        if (showLoadingIndicator) {
            CircularProgressIndicator(
                Modifier
                    .align(Alignment.TopStart)
                    .windowInsetsPadding(WindowInsets.systemBars)
            )
        }

        // When nothing is selected, the shared model is told to forget its active conversation.
        LaunchedEffect(conversationSelection) {
            if (conversationSelection == null) {
                sharedViewModel.clearActiveConversation()
            }
        }
    }

    // The provider looks up the active conversation view model only if its room ids include the
    // room of the message shown; otherwise it passes null.
    SafeLightbox(
        userSession = "A",
        lightboxMessage = lightboxMessage,
        isVisible = lightboxVisible.value,
        conversationProvider = {
            remember {
                lightboxMessage.value?.let { message ->
                    val roomId = message.event.roomId
                    sharedViewModel.activeConversationViewModel.get()?.takeIf { it.roomIds.contains(roomId) }
                }
            }
        }
    )
}

/**
 * Lays out the two contents. With fewer than two partitions it shows either the list (null
 * selection) or the detail, fading between them whenever the selection value changes. With two or
 * more partitions it builds a row: the list pane, whose width is a saved fraction of the row; a
 * drag handle; and the detail pane, which fills the rest. Divider positions are read per
 * orientation from dividerPositions (first is landscape, second is portrait). After each drag the
 * new fraction goes to onDividerPositionChanged together with the orientation.
 */
@Composable
fun BeeperAdaptiveLayout(
    insets: WindowInsets,
    navigator: ThreePaneScaffoldNavigator,
    conversationSelection: ConversationSelection?,
    listContent: @Composable () -> Unit,
    detailContent: @Composable (ConversationSelection?) -> Unit,
    dividerPositions: Pair<Float?, Float?>?,
    onDividerPositionChanged: (Boolean, Float) -> Unit
) {
    val scaffoldDirective = navigator.scaffoldDirective
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // This tests the directive's partition count, not the width class, so it stays in step with
    // how the caller built the navigator.
    if (scaffoldDirective.maxHorizontalPartitions < 2) {
        Box(Modifier.fillMaxSize().windowInsetsPadding(insets)) {
            AnimatedContent(
                targetState = conversationSelection,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "adaptive_single_page_state"
            ) { selection ->
                if (selection == null) {
                    listContent()
                } else {
                    detailContent(selection)
                }
            }
        }
    } else {
        val configuration = LocalConfiguration.current
        // The configuration is read from the composition, so a rotation gives a new configuration
        // and a fresh orientation flag.
        val isLandscape = remember(configuration) {
            derivedStateOf { configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
        }
        // Width fraction of the list pane, restored per orientation.
        val listFraction = remember(isLandscape.value) {
            // Example: in portrait with dividerPositions (0.3, null), the second value is null, so
            // the list gets the 0.4 default; in landscape it gets 0.3. The remember is keyed on
            // orientation, so rotating reloads the stored value for that orientation and drops the
            // unsaved drag.
            var fraction = 0.4f
            if (isLandscape.value) {
                dividerPositions?.first?.let { fraction = it }
            } else {
                dividerPositions?.second?.let { fraction = it }
            }
            mutableFloatStateOf(fraction)
        }
        // Only changes the handle's opacity while it is held.
        val isDragging = remember { mutableStateOf(false) }

        // The row applies top and bottom directive padding; start and end padding go on the outer
        // panes, and the handle takes the place of the gutter between them.
        Row(
            Modifier
                .fillMaxSize()
                .windowInsetsPadding(insets)
                .padding(
                    top = scaffoldDirective.contentPadding.calculateTopPadding(),
                    bottom = scaffoldDirective.contentPadding.calculateBottomPadding()
                )
        ) {
            val layoutDirection = LocalLayoutDirection.current
            // fillMaxWidth takes the fraction of the row's width that is left after its padding.
            Box(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(listFraction.floatValue)
                    .padding(start = scaffoldDirective.contentPadding.calculateStartPadding(layoutDirection))
            ) {
                listContent()
            }

            // Metrics are taken once, from the resources of the first composition.
            val screenMetrics = remember { ScreenMetrics(context.resources) }
            // The handle is the gutter plus 12 dp wide, so 20 dp with the 8 dp gutter set by the
            // caller.
            val handleWidth = remember { scaffoldDirective.horizontalPartitionSpacerSize + 12.dp }
            // Each drag delta in pixels is turned into a fraction of the screen width. Example:
            // with a width of 2000 px, a 200 px drag moves the fraction by 0.1, from 0.4 to 0.5.
            // The result is clamped to 0..1, so the list can end up filling the whole row.
            val draggableState = rememberDraggableState { delta ->
                listFraction.floatValue = (listFraction.floatValue + delta / screenMetrics.widthPx).coerceIn(0f, 1f)
            }
            // 50% alpha while dragging, 25% otherwise.
            val handleAlpha = remember(isDragging.value) { if (isDragging.value) 0.5f else 0.25f }
            Box(
                Modifier
                    .fillMaxHeight()
                    .width(handleWidth)
                    .draggable(
                        state = draggableState,
                        orientation = Orientation.Horizontal,
                        onDragStarted = { isDragging.value = true },
                        onDragStopped = {
                            isDragging.value = false
                            coroutineScope.launch {
                                // Saved once per drag, when the drag stops, together with the
                                // orientation, so each orientation keeps its own split.
                                onDividerPositionChanged(isLandscape.value, listFraction.floatValue)
                            }
                        }
                    )
            ) {
                Box(
                    Modifier
                        .background(
                            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = handleAlpha),
                            RoundedCornerShape(12.dp)
                        )
                        .width(5.dp)
                        .height(64.dp)
                        .align(Alignment.Center)
                )
            }

            // Takes whatever width the list pane and the handle leave, plus end padding for the
            // layout direction.
            Box(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(end = scaffoldDirective.contentPadding.calculateEndPadding(layoutDirection))
            ) {
                detailContent(conversationSelection)
            }
        }
    }
}

/**
 * Gives content a WindowClass. With at most one partition it is the window's own class; otherwise
 * it is derived from the maximum width measured for this pane, so a narrow detail pane on a wide
 * screen can get a smaller class.
 */
@Composable
fun BoxWithWindowClass(
    scaffoldDirective: PaneScaffoldDirective,
    modifier: Modifier,
    content: @Composable BoxScope.(WindowClass) -> Unit
) {
    if (scaffoldDirective.maxHorizontalPartitions <= 1) {
        Box(modifier = modifier) {
            content(currentWindowClass())
        }
    } else {
        BoxWithConstraints(modifier = modifier) {
            content(WindowClass.fromWidth(maxWidth))
        }
    }
}

/**
 * Runs onBack first every time, then takes the first matching case. 1) A saved selection exists
 * and the current one is not a chat search: the saved one is restored without intent data, the
 * detail pane is shown, the inbox is made visible if nothing was selected, and the saved value is
 * cleared. 2) A chat search is open: it returns to the same room's conversation. 3) Some other
 * selection is open: it is cleared and the list is shown. 4) Nothing is selected: onBackPressed
 * leaves the screen. Example: choosing an inbox filter from chat A saves A; back from that inbox
 * reopens A.
 */
fun handleBackNavigation(
    onBack: () -> Unit,
    navigator: ThreePaneScaffoldNavigator,
    model: HubViewModel,
    sharedViewModel: SharedViewModel,
    conversationSelection: ConversationSelection?,
    selectConversationState: (ConversationSelection?) -> Unit,
    onBackPressed: () -> Unit,
    selectionState: MutableState<ConversationSelection?>
) {
    onBack()

    // Return to the selection that was open before the current navigation.
    if (selectionState.value != null && conversationSelection?.state !is ConversationState.Mode) {
        if (conversationSelection == null) {
            model.setInboxVisible(true)
        }
        val previousConversation = selectionState.value
        // Intent data is dropped, so reopening the chat does not act on the original intent again.
        selectConversationState(previousConversation?.copy(intentData = null))
        navigator.navigateTo(ListDetailPaneScaffoldRole.Detail)
        selectionState.value = null
        return
    }

    if (conversationSelection != null) {
        // Leaving a chat search goes back to the conversation itself.
        if (conversationSelection.state is ConversationState.Mode) {
            // The state becomes Loaded if the shared model still holds the conversation, otherwise
            // Empty, which starts the lookup in the detail pane.
            val conversation = sharedViewModel.getLoadedConversation(conversationSelection.roomId)
            selectConversationState(
                conversationSelection.copy(
                    state = if (conversation != null) ConversationState.Loaded(conversation) else ConversationState.Empty,
                    intentData = null
                )
            )
            return
        }

        // Nothing is saved here, so a later back with no selection falls through to onBackPressed.
        selectConversationState(null)
        navigator.navigateTo(ListDetailPaneScaffoldRole.List)
        return
    }

    onBackPressed()
}

/**
 * Handles navigation from any pane. Chat-search destinations open a search selection. Hub
 * destinations open the inbox or a conversation, and are ignored in bubble mode. Every other
 * destination goes to onNavigate. Selections carry the current time, but navigateToSelection
 * ignores it when checking for duplicates.
 */
fun handleNavigationDestination(
    destination: NavigationDestination,
    navigator: ThreePaneScaffoldNavigator,
    conversationSelection: ConversationSelection?,
    selectConversationState: (ConversationSelection?) -> Unit,
    onNavigate: (NavigationDestination) -> Unit,
    selectionState: MutableState<ConversationSelection?>,
    model: HubViewModel,
    sharedViewModel: SharedViewModel,
    isBubble: Boolean
) {
    Timber.tag(TAG_LAYOUT).i("Navigate to $destination from $conversationSelection")

    // Opening a search forgets any saved back target; back from the search goes through the search
    // branch of handleBackNavigation instead.
    if (destination is ConversationSearchDestination) {
        selectionState.value = null
        val currentTimeMillis = System.currentTimeMillis()
        navigateToSelection(
            ConversationSelection(
                destination.roomId,
                null,
                currentTimeMillis,
                ConversationState.Mode,
                searchAll = destination.searchAll
            ),
            navigator,
            conversationSelection,
            selectConversationState,
            isBubble
        )
        return
    }

    if (destination is HubDestination) {
        if (isBubble) {
            Timber.tag(TAG_LAYOUT).i("Ignore navigation to inbox while bubbled")
            return
        }

        val target = destination.target
        val roomId = destination.roomId
        // With a filter, the current chat is saved so back returns to it after the filter is
        // applied; without one, nothing is kept. In both cases the selection is cleared and the
        // list pane is shown.
        if (target == HubTarget.Inbox) {
            if (destination.inboxFilter != null) {
                selectionState.value = conversationSelection
                model.selectInboxFilter(destination.inboxFilter)
            } else {
                selectionState.value = null
            }
            selectConversationState(null)
            navigator.navigateTo(ListDetailPaneScaffoldRole.List)
            return
        }

        if (target == HubTarget.Conversation) {
            // The current selection is saved when the target is a different room or when the user
            // is leaving a search, so back can return to it; re-opening the same room from its
            // conversation saves nothing.
            if (conversationSelection?.roomId != roomId || conversationSelection?.state is ConversationState.Mode) {
                selectionState.value = conversationSelection
            }

            val currentTimeMillis = System.currentTimeMillis()
            // Conversation targets must carry a room id; the non-null assertion throws if one is
            // missing.
            val conversation = sharedViewModel.getLoadedConversation(roomId!!)
            val state = if (conversation != null) {
                ConversationState.Loaded(conversation)
            } else {
                ConversationState.Empty
            }

            navigateToSelection(
                ConversationSelection(
                    roomId,
                    destination.eventId,
                    currentTimeMillis,
                    state,
                    keepScrollPosition = destination.keepScrollPosition
                ),
                navigator,
                conversationSelection,
                selectConversationState,
                isBubble
            )
        }
        // Hub targets other than Inbox and Conversation end here without doing anything.
        return
    }

    // Only destinations that are neither a chat search nor a hub destination reach the outer
    // navigator.
    onNavigate(destination)
}

/**
 * Applies a selection and shows the detail pane, unless the move is blocked or repeats the current
 * one.
 */
fun navigateToSelection(
    selection: ConversationSelection,
    navigator: ThreePaneScaffoldNavigator,
    previousSelection: ConversationSelection?,
    selectConversationState: (ConversationSelection?) -> Unit,
    isBubble: Boolean
) {
    val navigatedRoomId = selection.roomId
    // In a bubble only the current room may be opened again; with no previous selection the room
    // ids differ, so that is blocked as well.
    if (isBubble && previousSelection?.roomId != navigatedRoomId) {
        Timber.tag(TAG_LAYOUT).i("Ignore navigation to different conversation while bubbled")
        return
    }

    // A selection with the same room, event and state as the current one does nothing; its
    // timestamp is not compared.
    if (previousSelection?.roomId == navigatedRoomId &&
        previousSelection?.eventId == selection.eventId &&
        previousSelection?.state == selection.state
    ) {
        Timber.tag(TAG_LAYOUT).i("Was already at conversation")
        return
    }

    selectConversationState(selection)
    navigator.navigateTo(ListDetailPaneScaffoldRole.Detail)
}
