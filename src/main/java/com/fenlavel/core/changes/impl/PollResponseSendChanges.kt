/*
 * Re-reads the room ids from MessageQueries whenever refreshFlow fires and publishes each distinct
 * id as a Change.Actual through a StateFlow that starts at null.
 */
package com.fenlavel.core.changes.impl

import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.PredicateChangeDelegate
import com.fenlavel.database.persistent.messages.MessageQueries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.LazyThreadSafetyMode

internal class PollResponseSendChanges(
    override val scope: CoroutineScope
) : PredicateChangeDelegate(), KoinComponent {
    private val daoLazy = lazy<MessageQueries>(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /**
     * Eagerly starts collecting at construction, and the Unit from onSubscription makes the first
     * query run then, before any refresh; the StateFlow keeps only the latest Change.
     */
    val changes = refreshFlow
        .onSubscription { emit(Unit) }
        .transform {
            val dao by daoLazy
            dao.listRoomIds().distinct().forEach { emit(Change.Actual(it)) }
        }
        .flowOn(Dispatchers.IO)
        .stateIn(scope, SharingStarted.Eagerly, null)
}
