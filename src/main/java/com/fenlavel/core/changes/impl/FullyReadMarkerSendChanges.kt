/*
 * Reads every stored fully-read marker and emits each one as a Change.Actual, once when collection
 * starts and again on each signal from refreshFlow. The DAO comes from Koin, while refreshFlow and
 * scope come through PredicateChangeDelegate. Overriding refresh as public lets outside callers
 * ask for a re-read.
 */
package com.fenlavel.core.changes.impl

import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.PredicateChangeDelegate
import com.fenlavel.database.persistent.chat.FullyReadMarkerDao
import com.fenlavel.database.persistent.chat.FullyReadMarkerEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FullyReadMarkerSendChanges(override val scope: CoroutineScope) :
    PredicateChangeDelegate(),
    KoinComponent {

    private val chatDao: FullyReadMarkerDao by inject()

    // Emits every stored marker once at start and again on each refresh.
    val data: Flow<Change<FullyReadMarkerEntity>> = refreshFlow
        .onStart { emit(Unit) }
        .flatMapConcat {
            flow {
                // flatMapConcat finishes one full read before it starts the next, so markers from
                // two refreshes never interleave. Because data is not shared, each collector runs
                // its own reads on the IO dispatcher.
                chatDao.getAllMarkers().forEach { emit(Change.Actual(it)) }
            }
        }
        .flowOn(Dispatchers.IO)

    /** Re-reads the stored markers once (the fully read marker repository's call). */
    public override suspend fun refresh() = super.refresh()
}
