/*
 * Reads the ids of ended events from ImagePackReferenceStore and exposes them, wrapped as
 * Change.Actual, through a StateFlow that re-reads on each refreshFlow signal. Collection starts
 * eagerly in scope, so the first read runs once the object is built.
 */
package com.fenlavel.core.changes.impl

import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.PredicateChangeDelegate
import com.fenlavel.database.persistent.messages.ImagePackReferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PollEndSendChanges(override val scope: CoroutineScope) :
    PredicateChangeDelegate(),
    KoinComponent {
    private val pollDao: ImagePackReferenceStore by inject()

    // Emits every stored id on subscription and again on each refresh.
    val data = flow {
        // onSubscription emits only after the subscription to refreshFlow is in place, so a
        // refresh sent after the first read still arrives.
        refreshFlow
            .onSubscription { emit(Unit) }
            .collect {
                // A StateFlow holds only its latest value, so a slow collector may see only the
                // last of several ids. The value stays null until the first id arrives.
                pollDao.getEndedEventIds().toList().forEach { emit(Change.Actual(it)) }
            }
    }
        .flowOn(Dispatchers.IO)
        .stateIn(scope, SharingStarted.Eagerly, null)
}
