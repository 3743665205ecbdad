/*
 * Keeps a StateFlow of space bar menu items for one coroutine scope. Construction eagerly starts,
 * in that scope, the available-spaces flow, the decoded stored space order and their combination
 * with the caller's draft order flow. menuItems turns those three latest values into
 * SpaceBarMenuItems. Until the sources emit, each StateFlow holds the same five builtin spaces,
 * with the requests space built from false and 0, and an empty second list.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InboxPrefs
import com.fenlavel.datastore.prefs.decode
import com.fenlavel.inbox4.viewmodel.InboxMenuEvent
import com.fenlavel.inbox4.viewmodel.InboxSpace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.inbox.model.InboxSpacesOrderData
import app.inbox.model.SpaceBarMenuItems
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * Builds the space bar menu items from the available spaces, the stored space order
 * and the bridge / space items.
 */
internal class SpaceBarMenuItemsUseCase(
    private val savedState: CoroutineScope,
    itemsFlow: MutableStateFlow<InboxSpacesOrderData?>,
) : KoinComponent {
    private val dataStore: BooperDataStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /**
     * Holds null until the first decoded order arrives, so menuItems must accept a null stored
     * order.
     */
    private val prefState: StateFlow<InboxSpacesOrderData?>

    /**
     * Starts as the five builtin spaces with an empty second list and is replaced once the
     * combined sources emit.
     */
    val state: StateFlow<SpaceBarMenuItems>

    init {
        // Eagerly starts collection at construction and keeps it running as long as savedState
        // lives. The builtin list here is repeated in the two seeds below, so changing the builtin
        // set means updating all three.
        val allSpacesDirect: StateFlow<List<InboxSpace>> =
            get<AvailableInboxSpacesUseCase>()(savedState).stateIn(
                savedState,
                SharingStarted.Eagerly,
                listOf(
                    InboxSpace.BuiltinSpace.BuiltinInboxSpace,
                    InboxSpace.BuiltinSpace.BuiltinArchiveSpace,
                    InboxSpace.BuiltinSpace.BuiltinRemindersSpace,
                    InboxSpace.BuiltinSpace.RequestsSpace(false, 0),
                    InboxSpace.BuiltinSpace.BuiltinLowPrioritySpace,
                ),
            )

        val spacesOrderPref = InboxPrefs.inboxV4SpacesOrder
        // Each stored preference value is decoded into InboxSpacesOrderData before it reaches the
        // combine.
        prefState =
            dataStore.observe(spacesOrderPref, PreferenceScope.GlobalScope)
                .map { spacesOrderPref.decode(it) }
                .stateIn(savedState, SharingStarted.Eagerly, null)

        // Every available space; menuItems orders them and splits off the overflow.
        val enabledSpaces = allSpacesDirect.map { spaces -> spaces.map { InboxMenuEvent.SpaceSelected(it) } }

        // The stored order (prefState) and a pending draft order (itemsFlow, which wins) order the
        // main list and pick the overflow list.
        state =
            combine(
                enabledSpaces.stateIn(
                    savedState,
                    SharingStarted.Eagerly,
                    listOf(
                        InboxSpace.BuiltinSpace.BuiltinInboxSpace,
                        InboxSpace.BuiltinSpace.BuiltinArchiveSpace,
                        InboxSpace.BuiltinSpace.BuiltinRemindersSpace,
                        InboxSpace.BuiltinSpace.RequestsSpace(false, 0),
                        InboxSpace.BuiltinSpace.BuiltinLowPrioritySpace,
                    ).map { InboxMenuEvent.SpaceSelected(it) },
                ),
                prefState,
                itemsFlow,
            ) { items, order, draft ->
                menuItems(items, order, draft)
            }
                .stateIn(
                    savedState,
                    SharingStarted.Eagerly,
                    SpaceBarMenuItems(
                        listOf(
                            InboxSpace.BuiltinSpace.BuiltinInboxSpace,
                            InboxSpace.BuiltinSpace.BuiltinArchiveSpace,
                            InboxSpace.BuiltinSpace.BuiltinRemindersSpace,
                            InboxSpace.BuiltinSpace.RequestsSpace(false, 0),
                            InboxSpace.BuiltinSpace.BuiltinLowPrioritySpace,
                        ).map { InboxMenuEvent.SpaceSelected(it) },
                        emptyList(),
                    ),
                )
    }
}
