/*
 * Keeps the inbox's chosen space and secondary filter as mutable state flows and derives read-only
 * views from them. The primary space is the user's selection if there is one, otherwise the
 * default use case's current space. Selecting a space through selectSpace also resets the
 * secondary filter to All. Observers are built per call in a scope supplied by the caller.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.inbox4.usecase.AvailableInboxSpacesUseCase
import com.fenlavel.inbox4.usecase.DefaultInboxSpaceUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InboxFilterStateHolder :
    KoinComponent {
    private val spaceUseCase by inject<AvailableInboxSpacesUseCase>()
    private val primarySpaceUseCase by inject<DefaultInboxSpaceUseCase>()
    /**
     * This flow is public and writable, so assigning to it directly skips selectSpace's reset of
     * the secondary filter.
     */
    val selectedSpace = MutableStateFlow<InboxSpace?>(null)
    private val secondaryFilterState = MutableStateFlow(InboxSecondaryFilter.All)

    val secondaryFilter: StateFlow<InboxSecondaryFilter> = secondaryFilterState.asStateFlow()

    fun observePrimarySpace(scope: CoroutineScope): StateFlow<InboxSpace> {
        // Each call creates new flows from both use cases in the given scope.
        val useCaseState = primarySpaceUseCase(scope)
        val allSpaces = spaceUseCase(scope)
        // combine emits only after all three sources have emitted once; the space list's value is
        // ignored, but each new list still triggers a re-emission.
        return combine(
            selectedSpace,
            useCaseState,
            allSpaces,
        ) { selected, defaultState, _ ->
            // Falls back to the default space until one is selected.
            selected ?: defaultState.current
        }.stateIn(scope, SharingStarted.Lazily, useCaseState.value.current)
    }

    /** How many spaces the inbox offers, in the given scope; 0 until the first list arrives. */
    fun spaceCounts(scope: CoroutineScope): StateFlow<Int> =
        spaceUseCase(scope).map { it.size }.stateIn(scope, SharingStarted.Lazily, 0)

    fun selectSecondaryFilter(filter: InboxSecondaryFilter) {
        secondaryFilterState.value = filter
    }

    fun selectSpace(space: InboxSpace) {
        selectedSpace.value = space
        // The reset means a filter chosen in the previous space does not carry over into the new
        // one.
        secondaryFilterState.value = InboxSecondaryFilter.All
    }

    /** Selects [space] only while the selected space satisfies [predicate] (e.g. is the label being removed). */
    fun selectSpaceIf(space: InboxSpace, predicate: (InboxSpace?) -> Boolean) {
        if (predicate(selectedSpace.value)) selectSpace(space)
    }
}
