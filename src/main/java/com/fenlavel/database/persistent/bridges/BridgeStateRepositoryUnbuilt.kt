package com.fenlavel.database.persistent.bridges

import androidx.room.withTransaction
import com.fenlavel.database.persistent.BeeperRoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import timber.log.Timber

// BridgeStateRepository's members that nothing calls, moved unchanged and kept out of the build
// (excluded.txt): they write bridge states with their remote states (BridgeEntity rows of the
// BridgeRemoteState table, which a migration dropped; the remote states are BridgeAccountState rows
// now, kept by com.fenlavel.bridge.BridgeAccountStateRepository) through a BridgeDao that no file
// holds (observeErrors, hasOldLocalSignalBridgeState, the remote state deletes and inserts), and
// nothing reads the errors flow.
class BridgeStateRepositoryUnbuilt(
    private val database: BeeperRoomDatabase,
) {

    private val bridgeStateDao: BridgeDao = database.bridgeDao()

    private val logTag = "BridgeStateRepo"

    suspend fun deleteOldLocalSignalBridgeStates() {
        // Returns early when nothing is stored, so calling this repeatedly is harmless.
        if (!bridgeStateDao.hasOldLocalSignalBridgeState()) {
            Timber.tag(logTag).d("Not Deleting old local signal bridge state, it's already gone")
            return
        }

        Timber.tag(logTag).d("Deleting old local signal bridge state")
        clearSingleBridgeState("local-signal")
    }


    suspend fun updateBridgeState(
        bridgeStates: List<BridgeState>,
        bridgeRemoteStates: List<BridgeEntity>,
    ): Set<String> {
        Timber.tag(logTag)
            .d("Insert ${bridgeStates.size} new bridge states with ${bridgeRemoteStates.size} remote states")
        Timber.tag(logTag)
            .d("Bridge keys: ${bridgeStates.joinToString { it.bridgeKey }} / ${bridgeRemoteStates.joinToString { it.remoteKey }}")

        var statesAddedOrRemoved: Set<String>

        // This snapshot and the one after the transaction are taken outside it, so the diff covers
        // whatever else changed between the two reads.
        val connectedRemoteBridgesBefore = bridgeStateDao.getAll().map { it.remoteId }.toHashSet()

        // Full replace: any bridge or remote missing from the arguments is removed. It is one
        // transaction, so a failed insert leaves the old rows.
        database.withTransaction {
            bridgeStateDao.deleteAllRemoteStates()
            bridgeStateDao.deleteAllBridgeStates()
            bridgeStateDao.insertBridgeStates(bridgeStates)
            bridgeStateDao.insertRemoteStates(bridgeRemoteStates)
            Timber.tag(logTag).d("updateBridgeState transaction complete!")
        }

        val connectedRemoteBridgesAfter = bridgeStateDao.getAll().map { it.remoteId }.toHashSet()

        // Symmetric difference of remote ids: before {a, b} and after {b, c} give {c} here and {a}
        // below, so the result is {a, c}.
        val connectedBridgeChanges = connectedRemoteBridgesAfter.minus(connectedRemoteBridgesBefore)
        val disconnectedBridges = connectedRemoteBridgesBefore.minus(connectedRemoteBridgesAfter)
        Timber.tag(logTag)
            .d("updateBridgeState has ${connectedBridgeChanges} new connected bridges, ${disconnectedBridges} no longer connected bridges")
        statesAddedOrRemoved = connectedBridgeChanges.plus(disconnectedBridges)
        return statesAddedOrRemoved
    }

    suspend fun updateSingleBridgeState(
        bridgeState: BridgeState,
        bridgeRemoteStates: List<BridgeEntity>,
    ) {
        Timber.tag(logTag)
            .d("Insert new single bridge state with ${bridgeRemoteStates.size} remote states")
        Timber.tag(logTag).d("Bridge key: ${bridgeState.bridgeKey}")

        // Old rows for this key are removed only if the new ones are written in the same
        // transaction.
        database.withTransaction {
            bridgeStateDao.deleteBridgeState(bridgeState.bridgeKey)
            bridgeStateDao.deleteRemoteStates(bridgeState.bridgeKey)
            bridgeStateDao.insertBridgeStates(listOf(bridgeState))
            bridgeStateDao.insertRemoteStates(bridgeRemoteStates)
            Timber.tag(logTag).d("updateSingleBridgeState transaction complete!")
        }
    }

    private suspend fun clearSingleBridgeState(bridgeKey: String) {
        Timber.tag(logTag).d("Clearing single bridge state with key $bridgeKey")
        database.withTransaction {
            bridgeStateDao.deleteBridgeState(bridgeKey)
            bridgeStateDao.deleteRemoteStates(bridgeKey)
            Timber.tag(logTag).d("clearSingleBridgeState transaction complete!")
        }
    }

    /***
     * Latest bridge error state, replayed to new collectors.
     */
    val errors = MutableSharedFlow<Boolean>(replay = 1)

    /***
     * Error states are held back for a minute before being emitted.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            // A true value is held for 60 s before emission while false passes at once. The delay
            // runs upstream of collectLatest, so later values wait behind it instead of cancelling
            // it.
            bridgeStateDao.observeErrors()
                .map { it.isNotEmpty() }
                .transform {
                    if (it) delay(60_000)

                    emit(it)
                }
                .collectLatest { errors.emit(it) }
        }
    }
}
