package com.fenlavel.core.changes.impl

import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.DataChangeDelegate
import com.fenlavel.database.persistent.bridges.BridgeAccountState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BridgeAccountStateChanges : DataChangeDelegate(), KoinComponent {
    private val repository by inject<BridgeAccountStateRepository>()
    /**
     * Matches when any change in the set is a bridge event; an empty set never matches.
     */
    private val filter: Set<Change2>.() -> Boolean = {
        any { value ->
            when (value) {
                is Change2.BridgeEvent -> true
                else -> false
            }
        }
    }

    /**
     * The eager start and the subscription emit load once at construction, before any refresh
     * arrives. Until then readers see an empty Placeholder, which is distinct from a loaded empty
     * Actual. The query and grouping run on Dispatchers.IO.
     */
    val state: StateFlow<Change<Map<String, List<BridgeAccountState>>>> = refreshFlow
        .onSubscription { emit(Unit) }
        .map { getOneshot() }
        .map { Change.Actual(it) }
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = CoroutineScope(CoroutineScopes.dispatcher),
            started = SharingStarted.Eagerly,
            initialValue = Change.Placeholder(emptyMap())
        )

    override val scope: CoroutineScope = CoroutineScope(CoroutineScopes.dispatcher)
    override fun filter(): (Set<Change2>) -> Boolean = filter

    /** The bridge events this feed hears (each set passed its filter). */
    val events: Flow<Set<Change2>> get() = notifyFlow

    /** Reloads the states now (the account screens ask after their own changes). */
    public override suspend fun refresh() = super.refresh()

    /** Stops hearing changes: the feed leaves its channel until register() is called again. */
    fun close() {
        ChangeDelegateRegistry.withChannelDelegates(channel) { it.remove(this) }
    }

    // Loads all bridge account states, grouped by bridge id
    private suspend fun getOneshot(): Map<String, List<BridgeAccountState>> = repository
        .getAllBridgeAccountStates()
        .groupBy { it.bridgeID }
}
