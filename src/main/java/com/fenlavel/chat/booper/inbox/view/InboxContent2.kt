/*
 * Renders the inbox body inside a scaffold's padding. The class keeps every value the body needs
 * as constructor fields and exposes them through a Function3 whose invoke forwards to a composable
 * lambda. The body sits in a full-size Box: it shows loading and badge indicators and restarts
 * searches when their queries change. A Column then shows either visual search results or an empty
 * state, or the chat list that InboxList builds from InboxListContent. In share mode a composer
 * slides up from the bottom, and its measured height is written into offsetState.
 */
package com.fenlavel.chat.booper.inbox.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.fenlavel.chat.booper.inbox.viewmodel.InboxListSettings
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMessageActions
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxSearchResults
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.ShareToBeeperState
import com.fenlavel.chat.booper.inbox.viewmodel.SortState
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.chat.booper.search.viewmodel.SearchViewState
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.compose.components.EnterAlwaysSearchBarScrollBehavior
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.compose.InboxEmptyState
import com.fenlavel.compose.InboxList
import com.fenlavel.compose.InboxScrollActions
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.datastore.prefs.InboxPrefs
import com.fenlavel.datastore.prefs.ListPrefs
import com.fenlavel.datastore.prefs.PreviewPrefs
import com.fenlavel.datastore.rememberPrefState
import com.fenlavel.datastore.rememberValue
import com.fenlavel.theme.Dimens
import indicators.BadgeIndicator
import indicators.SearchLoadingIndicator
import org.koin.compose.koinInject
import sections.SearchSection
import java.util.Locale

/**
 * Content of the inbox scaffold, as a named [kotlin.Function3] taking the scaffold's padding
 * values, the composer and the changed flags.
 */
class InboxContent2(
    val listState: LazyListState,
    val selection: EnterAlwaysSearchBarScrollBehavior,
    val searchState: MutableState<Boolean>,
    val filterState: SearchViewState,
    val inboxState: ShareToBeeperState,
    val badgeCount: Int?,
    val context: Context,
    val auxiliarySearchViewModel: InboxAuxiliarySearchViewModel,
    val inboxActions: InboxMessageActions,
    val searchSections: kotlinx.collections.immutable.ImmutableList<SearchSection>,
    val searchResults: InboxSearchResults,
    val mode: InboxMode,
    val inboxViewModel: InboxViewModel,
    val modeState: MutableState<InboxMode>,
    val onSearchAction: Function2<*, *, *>,
    val sharedViewModel: SharedViewModel,
    val visualSearchHandler: VisualSearchHandler,
    val pullToRevealState: PullToRevealState,
    val inboxListSettings: InboxListSettings,
    val showPinnedSection: Boolean,
    val pinnedRooms: kotlinx.collections.immutable.ImmutableList<*>,
    val sortState: SortState,
    val extraContent: Function3<*, *, *, *>,
    val pinnedPaging: LazyPagingItems<*>,
    val recentPaging: LazyPagingItems<*>,
    val permissionState: com.google.accompanist.permissions.c_2,
    val cacheState: State<*>,
    val userState: kotlinx.collections.immutable.ImmutableList<*>,
    val compact: Boolean,
    val locale: Locale,
    val scrollState: InboxScrollActions,
    val dateState: State<*>,
    val keyboardVisibleState: MutableState<Boolean>,
    val expandedState: MutableState<*>,
    val selectionState: MutableState<*>,
    val menuState: MutableState<*>,
    val composerVisible: MutableState<Boolean>,
    val offsetState: MutableIntState,
    val hasMessages: Boolean,
    val onBack: () -> Unit,
    val navigator: BeeperNavigationState,
) : Function3<PaddingValues, Composer, Int, Unit> {

    // Casts body to the plain three-argument function type and calls it with the scaffold's
    // padding, the composer and the changed flags. This lets the wrapper be passed wherever a
    // Function3 of this signature is expected.
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // A composable lambda compiles to the same (PaddingValues, Composer, Int) shape.
        @Suppress("UNCHECKED_CAST")
        (body as (PaddingValues, Composer, Int) -> Unit)(paddingValues, composer, changed)
    }

    // Built once per instance and only calls Content, so each call through invoke reads this
    // object's fields. Because the fields are vals, new inputs need a new instance.
    private val body: @Composable (PaddingValues) -> Unit = { paddingValues -> Content(paddingValues) }

    @Composable
    private fun Content(paddingValues: PaddingValues) {
        // Keyed on listState, so a new list state gets a new derived state. derivedStateOf makes
        // readers recompose only when canScrollBackward flips, not on every change of scroll
        // offset.
        val isScrolledState = remember(listState) { derivedStateOf { listState.canScrollBackward } }
        val isScrolled = isScrolledState.value
        // Restarts whenever isScrolled changes and rereads the state inside, because the value may
        // have moved again before the coroutine runs. Example: scrolling back to the first item
        // turns canScrollBackward false, and with searchState false the search bar behavior is
        // expanded so the bar shows again.
        LaunchedEffect(isScrolled) {
            if (!isScrolledState.value && !searchState.value) selection.expand()
        }

        Box(Modifier.fillMaxSize()) {
            val view = LocalView.current
            // Shown while either the auxiliary filter search or the share-state search reports
            // loading.
            if (filterState.isLoading || inboxState.isLoading) {
                SearchLoadingIndicator()
            }
            // Only the presence of a count is checked; the number itself is not passed to the
            // indicator.
            if (badgeCount != null) {
                BadgeIndicator()
            }
            // A new query cancels the running effect and starts a new one. The search receives the
            // whole state and the context, not just the query.
            LaunchedEffect(filterState.query) {
                auxiliarySearchViewModel.search(filterState, context)
            }
            LaunchedEffect(inboxState.query) {
                inboxActions.search(inboxState, context)
            }

            // Message results are only collected when a message section is shown.
            val messageResults = if (searchSections.any { it is SearchSection.Messages }) {
                // Null when there is no message flow. Either way the value is passed to
                // InboxListContent and is a remember key for the list content.
                searchResults.messages?.collectAsLazyPagingItems()
            } else {
                null
            }
            // The room cache is resolved from the Koin container and handed down to the list
            // content.
            val roomCache = koinInject<RoomCache>()

            Column(Modifier) {
                // In media mode the visual results replace the chat list and take the Column's
                // remaining height through weight(1f).
                if (isMediaMode(mode)) {
                    if (filterState.visualResults.isNotEmpty()) {
                        // Falls back to "Media" when the current mode is not a Filter.
                        val title = (modeState.value as? InboxMode.Filter)?.label() ?: "Media"
                        // Keyed on the handler's four inputs, so the same click handler is reused
                        // across recompositions until one of them changes.
                        val onResultClick = remember(auxiliarySearchViewModel, onSearchAction, modeState, sharedViewModel) {
                            VisualSearchResultClickHandler(auxiliarySearchViewModel, modeState, sharedViewModel, onSearchAction)
                        }
                        VisualSearchResults(
                            Modifier.fillMaxWidth().weight(1f).padding(horizontal = Dimens.horizontalPadding),
                            filterState.visualResults,
                            paddingValues,
                            title,
                            onResultClick,
                            visualSearchHandler,
                        )
                    } else {
                        // With no visual results, the empty state for the current mode is drawn
                        // with 0f.
                        InboxEmptyState(modeState.value, 0f)
                    }
                } else {
                    val chatsMode = modeState.value as? InboxMode.Chats
                    // False only for a Chats mode that is not the default one. Example: a Filter
                    // mode makes chatsMode null, so showAllChats is true.
                    val showAllChats = !(chatsMode != null && !chatsMode.isDefault())
                    val hapticFeedback = LocalHapticFeedback.current
                    val roomStates = inboxViewModel.roomStates.collectAsState().value
                    val gridState = rememberLazyGridState()
                    val highlightedRooms = inboxViewModel.highlightedRooms.collectAsState().value
                    // Highlight strength runs from 0 to 1. The Animatable starts at 1 if rooms are
                    // already highlighted on first composition, otherwise at 0. Modes that are not
                    // highlightable always get 0f with no animation.
                    val highlightAmount = if (modeState.value.isHighlightable()) {
                        val animatable = remember { Animatable(if (highlightedRooms == null) 0f else 1f) }
                        // Each new highlightedRooms value animates toward 1 when non-null and
                        // toward 0 when null. Only after the animation to 1 completes does it ask
                        // the view model to clear the highlights. If a newer value cancels the
                        // effect first, the clear call is skipped.
                        LaunchedEffect(highlightedRooms) {
                            animatable.animateTo(if (highlightedRooms == null) 0f else 1f)
                            if (highlightedRooms != null) inboxViewModel.clearHighlightedRooms()
                        }
                        animatable.value
                    } else {
                        0f
                    }
                    // Kept as State objects rather than read values, so the list content reads the
                    // current date and time format where it uses them.
                    val currentDateState = inboxViewModel.dateTimeProvider.currentDate.collectAsState()
                    val timeFormatState = inboxViewModel.dateTimeProvider.timeFormat.collectAsState()
                    val listPrefState = rememberPrefState(ListPrefs.density)
                    val previewPrefState = rememberPrefState(PreviewPrefs.showPreviews)
                    val currentMode = modeState.value
                    val onItemsVisible = inboxViewModel::onItemsVisible
                    // Pull-to-reveal is on unless this pref disables it; a reveal is forwarded to
                    // the view model.
                    val pullToRevealDisabled = InboxPrefs.disablePullToReveal.rememberValue()
                    // weight(1f) is applied inside the Column, so the list fills the height left
                    // after the Column's other children.
                    val listModifier = Modifier
                        .fillMaxWidth()
                        .pullToReveal(
                            !pullToRevealDisabled,
                            state = pullToRevealState,
                            onReveal = { inboxViewModel.onPullToReveal() },
                        )
                        .weight(1f)
                    // Remembered over almost every input, so InboxList receives the same content
                    // object until one of them changes. keyboardVisibleState, expandedState,
                    // selectionState and menuState are passed in but are not keys. Being state
                    // holders, they are read through the holder rather than by rebuilding the
                    // content.
                    val listContent = remember(
                        showPinnedSection, pinnedRooms, filterState, inboxState, sortState, mode, inboxViewModel,
                        extraContent, inboxActions, auxiliarySearchViewModel, searchSections, modeState, pinnedPaging,
                        recentPaging, messageResults, inboxListSettings, searchResults, permissionState, cacheState,
                        sharedViewModel, roomCache, userState, listPrefState, onSearchAction, listState, compact,
                        hapticFeedback, locale, context, view, highlightedRooms, highlightAmount, scrollState,
                        roomStates, gridState, currentDateState, timeFormatState, dateState, previewPrefState,
                        showAllChats,
                    ) {
                        InboxListContent(
                            showPinnedSection, pinnedRooms, filterState, inboxState, sortState, mode, extraContent,
                            inboxViewModel, searchSections, sharedViewModel, modeState, auxiliarySearchViewModel,
                            inboxActions, keyboardVisibleState, pinnedPaging, recentPaging, messageResults,
                            inboxListSettings, searchResults, permissionState, cacheState, roomCache, userState,
                            listPrefState, onSearchAction, listState, compact, hapticFeedback, expandedState, locale,
                            context, view, selectionState, scrollState, previewPrefState, showAllChats,
                            highlightedRooms, highlightAmount, roomStates, gridState, currentDateState,
                            timeFormatState, dateState, menuState,
                        )
                    }
                    // Reorder callbacks forward the from and to positions to the view model.
                    // Keyboard visibility reported by the list is written into
                    // keyboardVisibleState, which the list content also receives.
                    InboxList(
                        inboxListSettings,
                        currentMode,
                        paddingValues,
                        listState,
                        gridState,
                        { from, to -> inboxViewModel.onReorder(from, to) },
                        { visible -> keyboardVisibleState.value = visible },
                        onItemsVisible,
                        listModifier,
                        listContent,
                    )
                }
            }

            // Composer for sharing into the selected chats, pinned to the bottom.
            if (mode is InboxMode.Share) {
                // Without a composer state holder in the view model, nothing is drawn at the
                // bottom in share mode.
                val composerStateHolder = inboxViewModel.messageComposerStateHolder
                if (composerStateHolder != null) {
                    // Example: two chats selected, blank share text and composerVisible false
                    // gives true. Any non-blank mode text, no selected chats, or composerVisible
                    // true hides the composer.
                    val showComposer = !composerVisible.value && inboxState.selectedChats.isNotEmpty() &&
                        mode.text.isBlank()
                    // Aligned to the bottom of the outer Box. Its measured height in pixels goes
                    // into offsetState on every layout pass, including while the composer slides
                    // in or out.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .onGloballyPositioned { offsetState.intValue = it.size.height }
                    ) {
                        // ShareComposerContent is cast to the AnimatedVisibility content type. The
                        // enter and exit slides use the full height, so the composer moves in from
                        // below and out downward.
                        @Suppress("UNCHECKED_CAST")
                        AnimatedVisibility(
                            visible = showComposer,
                            enter = slideInVertically { it },
                            exit = slideOutVertically { it },
                            content = ShareComposerContent(
                                hasMessages, inboxViewModel, composerStateHolder, inboxState, context, view,
                                onSearchAction, sharedViewModel, compact, onBack, navigator, listState,
                            ) as @Composable AnimatedVisibilityScope.() -> Unit,
                        )
                    }
                }
            }
        }
    }
}
