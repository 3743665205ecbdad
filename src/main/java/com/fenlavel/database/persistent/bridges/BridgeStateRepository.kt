package com.fenlavel.database.persistent.bridges

import com.fenlavel.database.persistent.BeeperRoomDatabase
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import timber.log.Timber

class BridgeStateRepository(
    private val database: BeeperRoomDatabase,
) {

    private val bridgeStateDao: BridgeStateDao = database.bridgeStateDao()
    private val bridgeAccountDao: BridgeAccountDao = database.bridgeAccountDao()

    suspend fun <T> awaitBridge(bridgeKey: String, onBridgeRunning: suspend (String) -> T): T {
        Timber.tag(logTag).d("Awaiting bridge $bridgeKey")

        // Resumes on the first emission in which this key's bridge is RUNNING. It never returns if
        // it never is.
        bridgeStateDao.observeAll().filter { it.any { it.bridgeKey == bridgeKey && it.isRunning() } }.first()
        Timber.tag(logTag).d("Bridge $bridgeKey is now RUNNING")

        return onBridgeRunning(bridgeKey)
    }

    suspend fun canAttemptLogin(bridgeKey: String): Boolean {
        // "hungryserv" never allows a login attempt. Other keys allow one only while not running.
        if (bridgeKey == "hungryserv") {
            return false
        }

        return bridgeStateDao.getAll().none { it.bridgeKey == bridgeKey && it.isRunning() }
    }

    private fun BridgeStateEntity.isRunning() = stateEvent == BridgeStateEvent.RUNNING.name

    private val logTag = "BridgeStateRepo"

    /** One state per account of a bridge, the newest last (a map by bridge key keeps it). */
    suspend fun getAllBridgeStates(): List<BridgeState> {
        return bridgeAccountDao.getAccountStatesOnce().sortedBy { it.timestamp }.map { BridgeState.of(it) }
    }
}
