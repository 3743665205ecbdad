/*
 * Keeps the inbox toolbar's UI state and handles every toolbar interaction through onEvent. That
 * state covers which of the filter menu, spaces popup and spaces bottom sheet is open, the
 * selected space and filter, and a staged toolbar space order. Filter and space choices are
 * forwarded to the injected filter state holder, which owns the selection, while search, account
 * and settings actions go through the injected navigation. A staged order lives in mergeChatsState
 * and feeds SpaceBarMenuItemsUseCase, so spacesState and mergeChats show a drag before it is
 * saved. Persisting writes it to the data store and then clears it.
 */
package com.fenlavel.inbox4.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.inbox4.usecase.SpaceBarMenuItemsUseCase
import com.fenlavel.inbox4.viewmodel.InboxSpace.BuiltinSpace.BuiltinInboxSpace
import com.fenlavel.inbox4.viewmodel.InboxEvent.CloseMenus
import com.fenlavel.inbox4.viewmodel.InboxEvent.DiscardPendingToolbarSpaceChanges
import com.fenlavel.inbox4.viewmodel.InboxEvent.DismissSpacesBottomSheet
import com.fenlavel.inbox4.viewmodel.InboxEvent.DynamicItemTap
import com.fenlavel.inbox4.viewmodel.InboxEvent.ExpandSpaces
import com.fenlavel.inbox4.viewmodel.InboxEvent.FilterSelected
import com.fenlavel.inbox4.viewmodel.InboxEvent.FilterTap
import com.fenlavel.inbox4.viewmodel.InboxEvent.PersistPendingToolbarSpaceChanges
import com.fenlavel.inbox4.viewmodel.InboxEvent.SearchTap
import com.fenlavel.inbox4.viewmodel.InboxEvent.ShowSpacesBottomSheet
import com.fenlavel.inbox4.viewmodel.InboxEvent.SpacesPopupItemTap
import com.fenlavel.inbox4.viewmodel.InboxEvent.ToolbarItemTap
import com.fenlavel.inbox4.viewmodel.InboxEvent.UpdateToolbarSpacesOrder
import com.fenlavel.inbox4.viewmodel.InboxMenuEvent.SpaceSelected
import com.fenlavel.inbox4.viewmodel.InboxMenuEvent.InboxMenuAction.AddAccounts
import com.fenlavel.inbox4.viewmodel.InboxMenuEvent.InboxMenuAction.More
import com.fenlavel.inbox4.viewmodel.InboxMenuEvent.InboxMenuAction.Settings
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.inbox.model.InboxSpacesOrderData
import app.inbox.model.SpaceBarMenuItems
import app.inbox.model.SpaceRow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.json.Serializers

internal class InboxToolbarViewModel : ViewModel(), InboxViewModel2, KoinComponent {

    /**
     * Owns the selected space, secondary filter and counts; this class reads them back from it and
     * only forwards selections.
     */
    private val inboxInteractor by inject<InboxFilterStateHolder>()
    private val navigation: BeeperNavigation by inject()
    private val dataStore: BooperDataStore by inject()

    /**
     * True while the filter menu is open. [FilterTap] toggles it; the other
     * menu interactions close it.
     */
    private val filterMenuOpen = MutableStateFlow(false)
    override val filterMenuOpenFlow: StateFlow<Boolean> = filterMenuOpen.asStateFlow()

    /** True while the spaces popup is showing. */
    private val spaceMenuOpen = MutableStateFlow(false)
    override val spaceMenuOpenFlow: StateFlow<Boolean> = spaceMenuOpen.asStateFlow()

    /** True while the spaces bottom sheet is showing. */
    private val searchActive = MutableStateFlow(false)
    override val searchActiveFlow: StateFlow<Boolean> = searchActive.asStateFlow()

    /**
     * One-shot emitted each time a space is selected from the spaces popup
     * or a toolbar item.
     */
    private val spaceSelectedEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * There is no replay, so an emission made while no collector is subscribed is lost; tryEmit
     * never suspends the caller.
     */
    override val spaceSelectedFlow: SharedFlow<Unit> = spaceSelectedEvents.asSharedFlow()

    /** The currently selected space. */
    override val spaceItems: StateFlow<InboxSpace> = inboxInteractor.observePrimarySpace(viewModelScope)

    /**
     * Built in viewModelScope, so the holder's flow stops when this view model is cleared.
     */
    override val spaceCounts: StateFlow<Int> = inboxInteractor.spaceCounts(viewModelScope)

    /** The selected space, as the space bar reads it (the same flow as [spaceItems]). */
    val selectedSpace: StateFlow<InboxSpace> get() = spaceItems

    /** The secondary filter the filter holder keeps, as the space bar reads it. */
    val secondaryFilter: StateFlow<InboxSecondaryFilter> get() = inboxInteractor.secondaryFilter

    /**
     * Pending toolbar space order staged by [UpdateToolbarSpacesOrder], or null
     * when nothing is pending. Cleared on persist or discard.
     */
    private val mergeChatsState = MutableStateFlow<InboxSpacesOrderData?>(null)

    /** Space bar menu rows, taking the pending order into account. */
    private val spaceBarMenuItems: StateFlow<SpaceBarMenuItems> =
        SpaceBarMenuItemsUseCase(viewModelScope, mergeChatsState).state

    /** The spaces sheet's lists (toolbar and overflow spaces), taking the pending order into account. */
    fun spacesState(): StateFlow<SpaceBarMenuItems> = spaceBarMenuItems

    /**
     * Only the main list becomes rows, each wrapped as SpaceRow.Space; overflow entries never
     * appear. For example, a menu with three main and two overflow spaces yields three rows. Eager
     * sharing starts at construction and holds an empty list until the first menu arrives.
     */
    override val mergeChats: StateFlow<List<SpaceRow>> =
        spaceBarMenuItems
            .map { menu -> menu.main.map { SpaceRow.Space(it.space) } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Subscribes to the primary space on its own, so until the first emission the state carries
     * the default BuiltinInboxSpace.
     */
    override val uiState: StateFlow<UIState> = inboxInteractor.observePrimarySpace(viewModelScope)
        .map { space ->
            UIState(space)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UIState())

    data class UIState(
        val selectedSpace: InboxSpace = BuiltinInboxSpace,
    )

    /**
     * Every branch except persisting updates state synchronously on the calling thread.
     */
    override fun onEvent(event: InboxEvent) {
        when (event) {
            is CloseMenus -> {
                filterMenuOpen.value = false
                spaceMenuOpen.value = false
                searchActive.value = false
            }

            is SearchTap -> {
                // Search opens by navigation, so none of the local open flags change here.
                navigation.navigateTo(InboxDestination(openSearch = true), false)
            }

            is FilterTap -> {
                // Tapping twice closes the menu again; opening it closes the popup and sheet, so
                // only the filter menu is open.
                filterMenuOpen.value = !filterMenuOpen.value
                spaceMenuOpen.value = false
                searchActive.value = false
            }

            is ToolbarItemTap -> {
                // Toggles the spaces popup and closes the other two; it does not select a space or
                // emit a selection event.
                spaceMenuOpen.value = !spaceMenuOpen.value
                filterMenuOpen.value = false
                searchActive.value = false
            }

            // Opening the sheet closes both menus first, leaving the sheet as the only open
            // surface.
            ShowSpacesBottomSheet -> {
                filterMenuOpen.value = false
                spaceMenuOpen.value = false
                searchActive.value = true
            }

            DismissSpacesBottomSheet -> {
                // Only the sheet flag is cleared; the menus keep their current values.
                searchActive.value = false
            }

            is FilterSelected -> {
                filterMenuOpen.value = false
                // The menu closes before the choice is forwarded; the new value then comes back
                // through secondaryFilter.
                inboxInteractor.selectSecondaryFilter(event.filter)
            }

            is SpacesPopupItemTap -> {
                // The popup closes for every item type before the branch below runs.
                spaceMenuOpen.value = false
                when (val spaceType = event.spaceType) {
                    is SpaceSelected -> {
                        searchActive.value = false
                        inboxInteractor.selectSpace(spaceType.space)
                        // The selection event is sent only after the holder has been told about
                        // the new space.
                        spaceSelectedEvents.tryEmit(Unit)
                    }

                    AddAccounts -> {
                        // Close spaces popup
                        searchActive.value = false
                        navigation.navigateTo(ChatAccountsDestination(), true)
                    }

                    // The popup is already closed above, so this swaps it for the bottom sheet.
                    More -> {
                        // Go back to spaces popup
                        searchActive.value = true
                    }

                    Settings -> {
                        searchActive.value = false
                        navigation.navigateTo(TopLevelSettingsDestination, false)
                    }
                }
            }

            is DynamicItemTap -> {
                // Only Space rows carry a space. Other rows are ignored and emit no
                // selection event.
                val space = (event.item as? SpaceRow.Space)?.space
                // A null space means the row was not a Space row, so nothing is selected and no
                // event fires.
                if (space != null) {
                    inboxInteractor.selectSpace(space)
                    spaceSelectedEvents.tryEmit(Unit)
                }
            }

            is UpdateToolbarSpacesOrder -> {
                // Each call replaces any earlier pending order rather than merging with it, and
                // the menu state recomputes from it at once. Nothing is saved here, so after two
                // drags a persist stores only the second.
                mergeChatsState.value =
                    InboxSpacesOrderData(
                        event.order,
                        event.overflowOrder,
                    )
            }

            is ExpandSpaces -> throw NoWhenBranchMatchedException()

            // Persist the staged drag, then clear the override.
            is PersistPendingToolbarSpaceChanges -> {
                // The write and the clear run in a coroutine in viewModelScope, so onEvent returns
                // before either finishes.
                viewModelScope.launch {
                    // The order is read when the coroutine starts; with nothing staged, the
                    // coroutine ends without writing.
                    val pending = mergeChatsState.value ?: run {
                        mergeChatsState.value = null
                        return@launch
                    }
                    // The staged order is stored as a string encoded with its own serializer,
                    // under the inbox spaces order key in the global preference scope.
                    dataStore.set(
                        InternalPrefs.inboxSpacesOrder,
                        Serializers.primarySerializer.encodeToString(
                            InboxSpacesOrderData.serializer(),
                            pending,
                        ),
                        PreferenceScope.GlobalScope,
                    )
                    // Clear once the write is done.
                    mergeChatsState.value = null
                }
            }

            is DiscardPendingToolbarSpaceChanges -> mergeChatsState.value = null
        }
    }
}
