/*
 * Streams every stored read receipt as Change.Actual, once when collected and again for each
 * refresh signal, reading the DAO on the IO dispatcher.
 */
package com.fenlavel.core.changes.impl

import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.PredicateChangeDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.chat.store.ReadReceiptDao
import app.chat.store.ReadReceiptEntity

class ReadReceiptSendChanges(
    override val scope: CoroutineScope,
) : PredicateChangeDelegate(), KoinComponent {

    private val store: ReadReceiptDao by inject()

    @OptIn(ExperimentalCoroutinesApi::class)
    val changesFlow: Flow<Change<ReadReceiptEntity>> =
        refreshFlow
            .onStart { emit(Unit) }
            .flatMapConcat {
                flow {
                    store.getAll().toList().forEach {
                        // Each pass re-emits all stored receipts, including those already emitted
                        // by earlier passes.
                        emit(Change.Actual(it))
                    }
                }
            }
            .flowOn(Dispatchers.IO)

    /** Re-reads the stored receipts once, so pending ones go out (the read receipts repository's call). */
    suspend fun publish() = refresh()
}
