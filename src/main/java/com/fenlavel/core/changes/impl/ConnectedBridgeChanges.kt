/*
 * Exposes every bridge row from BridgeDao, keyed by id, as a StateFlow that starts as an empty
 * Initial result and then holds Loaded snapshots. SharingStarted.Eagerly starts collection in a
 * coreContext scope as soon as the object is built, without waiting for a collector.
 */
package com.fenlavel.core.changes.impl

import com.fenlavel.chat.booper.core.coreContext
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.core.changes.ChangeKey
import com.fenlavel.core.changes.ChangeResult
import com.fenlavel.core.changes.ChangeSource
import com.fenlavel.database.persistent.bridges.BridgeDao
import com.fenlavel.database.persistent.bridges.BridgeEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConnectedBridgeChanges : ChangeSource(), KoinComponent {

    private val bridgeDao by inject<BridgeDao>()
    private val sdk by inject<BeeperSdk>()

    /**
     * Ignores its receiver and yields false for any key set, empty included.
     */
    override val changeFilter: Set<ChangeKey>.() -> Boolean = {
        false
    }

    // Reloads the connected bridges once on subscription and on every change event.
    val data: StateFlow<ChangeResult<Map<String, BridgeEntity>>> =
        changeEvents
            .onSubscription { emit(Unit) }
            .transform { emit(ChangeResult.Loaded(getOneshot())) }
            .flowOn(Dispatchers.IO)
            .stateIn(
                CoroutineScope(coreContext),
                SharingStarted.Eagerly,
                ChangeResult.Initial(emptyMap())
            )

    /**
     * Reads the DAO directly without going through data; if two entities share an id, associateBy
     * keeps the last one in list order.
     */
    suspend fun getOneshot(): Map<String, BridgeEntity> {
        return bridgeDao.getAll().associateBy { it.id }
    }

    /**
     * Runs after data is set, because initializers and init blocks run in declaration order, so
     * collection is already running when registration happens.
     */
    init {
        sdk.register(this)
    }
}
