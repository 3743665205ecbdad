/*
 * Stores per-account bridge states in a Room table and exposes them as BridgeEntity lists, both as
 * an eagerly shared StateFlow and through one-shot or streaming queries. Writes arrive either as a
 * single upsert or as a full replacement of the table. In both cases each new row is merged with
 * its previous row through copyWithPreviousProfile. After the write, each row is compared with its
 * old row so that only changed profiles reach the injected notifier. Read helpers answer login and
 * cloud-running questions by scanning every stored row.
 */
package com.fenlavel.database.persistent.bridges

import androidx.room.withTransaction
import com.fenlavel.database.persistent.BeeperRoomDatabase
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class BridgeAccountStateRepository(private val database: BeeperRoomDatabase) : KoinComponent {

    private val dao : BridgeAccountStateDao = database.bridgeAccountStateDao()
    private val profileDao: ProfileDao = database.profileDao()

    private val TAG = "BridgeAccountStateRepo"

    private val notifier: BridgeStateNotifier by inject()

    /**
     * Collection starts at construction on an IO scope and never stops, so this always holds the
     * latest mapped table. It reads as an empty persistent list until the first emission arrives.
     */
    val bridgeAccountStates: StateFlow<List<BridgeEntity>> =
        dao.observeAll().map { flow ->
            flow.map(BridgeAccountStateMapper::toBridgeEntity).toPersistentList()
        }.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, persistentListOf())

    suspend fun onBridgeStateUpdated(bridgeEntity: BridgeEntity) {
        Timber.tag(TAG).d("Updating new single bridge state $bridgeEntity")
        // Read before the upsert, so it still holds the pre-update row, or null when no row
        // matches the key pair; both the merge and the change check depend on it.
        val oldProfile = dao.find(bridgeEntity.bridgeKey, bridgeEntity.bridgeAccountKey)
        val newProfile = BridgeAccountStateMapper.toBridgeAccountState(bridgeEntity).copyWithPreviousProfile(oldProfile)
        database.withTransaction {
            dao.upsert(newProfile)
        }
        val profileHasChanged = newProfile.hasProfileChanged(oldProfile)
        Timber.tag(TAG).d("onBridgeStateUpdated transaction complete! profile change: $profileHasChanged")
        if (!profileHasChanged) {
            return
        }
        // The notifier gets a one-element list, the same shape updateBridgeAccountStates passes
        // for a batch.
        val first = listOf(newProfile)
        notifier.notifyProfilesChanged(first)
    }

    suspend fun updateBridgeAccountStates(bridgeEntities: List<BridgeEntity>) {
        Timber.tag(TAG).d("Insert ${bridgeEntities.size} new bridge states")
        Timber.tag(TAG).d("Bridge keys: ${bridgeEntities.joinToString { it.bridgeKey }}")
        // This snapshot must be taken before deleteAll, because it feeds both the merge and the
        // later change detection.
        val oldProfiles: List<BridgeAccountState> = dao.getAll()
        val newProfiles = bridgeEntities.map { BridgeAccountStateMapper.toBridgeAccountState(it) }
        val profilesWithLastMentionedAt: List<BridgeAccountState> = newProfiles.map { newProfile ->
            val oldProfile = oldProfiles.find { it.bridgeKey == newProfile.bridgeKey && it.bridgeAccountKey == newProfile.bridgeAccountKey }
            newProfile.copyWithPreviousProfile(oldProfile)
        }
        // Deleting and inserting in one transaction replaces the whole table, so any stored row
        // missing from bridgeEntities is dropped.
        database.withTransaction {
            dao.deleteAll()
            dao.insertAll(profilesWithLastMentionedAt)
        }
        Timber.tag(TAG).d("updateBridgeAccountStates transaction complete!")
        val changedProfiles = profilesWithLastMentionedAt.filter { newProfile ->
            // Only a single unambiguous previous entry counts as the old profile
            val oldProfile = oldProfiles.filter {
                it.bridgeKey == newProfile.bridgeKey && it.bridgeAccountKey == newProfile.bridgeAccountKey
            }.takeIf { it.size == 1 }?.first()
            newProfile.hasProfileChanged(oldProfile)
        }
        Timber.tag(TAG).d("updateBridgeAccountStates found ${changedProfiles.size} changed bridge profiles")
        if (changedProfiles.isEmpty()) return
        notifier.notifyProfilesChanged(changedProfiles)
    }

    suspend fun shouldAttemptLogin(
        bridgeKey: String,
        accountKey: String?,
        allowInMatrixForumsBridge: Boolean
    ): Boolean {
        // This bridge key never attempts login, whatever is stored.
        if (bridgeKey == "hungryserv") return false
        val users = dao.getAll().map(BridgeAccountStateMapper::toBridgeEntity)
        // A null accountKey matches only a row without an account key; a non-null one matches that
        // exact account.
        val bridge = users.find {
            it.bridgeKey == bridgeKey &&
                ((accountKey != null && it.bridgeAccountKey == accountKey) || (accountKey == null && !it.hasAccountKey()))
        }
        // A matched row with an account key returns true without looking at its state, unless
        // allowInMatrixForumsBridge is set.
        if (bridge?.hasAccountKey() == true && !allowInMatrixForumsBridge) return true
        // This returns false when the row is RUNNING with a CONNECTED remote, or when
        // isLoginBlocked holds. With no matching row, bridge is null, so the check fails and the
        // result is true. For example, RUNNING with a disconnected remote leaves the answer to
        // isLoginBlocked.
        if (bridge?.let { bridge ->
            when {
                bridge.bridgeState.stateEvent == BridgeStateEvent.RUNNING
                        && bridge.remoteState?.stateEvent == RemoteStateEvent.CONNECTED -> true
                else -> isLoginBlocked(bridge)
            }
        } == true) return false
        return true
    }

    suspend fun onBridgeStateDeleted(bridgeKey: String, account_key: String) {
        // This deletes outside a transaction and sends no notification.
        dao.delete(bridgeKey, account_key)
        Timber.tag(TAG).d("onBridgeStateDeleted bridgeId: $bridgeKey accountId: $account_key")
    }

    suspend fun getAllBridgeAccountStates(): List<BridgeEntity> {
        Timber.tag(TAG).d("getAllBridgeAccountStates")
        return dao.getAll().map(BridgeAccountStateMapper::toBridgeEntity)
    }

    fun getBridgeAccountStatesStream(): Flow<List<BridgeEntity>> {
        Timber.tag(TAG).d("getBridgeAccountStatesStream")
        // Each call builds a new flow from streamAll; unlike bridgeAccountStates, it is not
        // shared.
        return dao.streamAll().map { it.map(BridgeAccountStateMapper::toBridgeEntity) }
    }

    suspend fun isCloudBridgeRunning(bridgeId: String): Boolean {
        // Check if there is at least one bridge with the bridgeId running on the cloud
        return dao.getAll().any { it.bridgeKey == bridgeId && it.location == "CLOUD" && it.stateEvent == BridgeStateEvent.RUNNING }
    }

    // Function to observe when the desired key appears in the cloud with running state
    suspend fun awaitCloudBridge(key: String, onBridgeIsRunning: suspend (String) -> Unit) {
        Timber.tag(TAG).d("Awaiting cloud bridge $key")
        // Suspends until an emission holds a CLOUD entry for key in the RUNNING state.
        dao.observeAll().filter { bridgeStates ->
            bridgeStates.any {
                it.bridgeKey == key && it.location == "CLOUD" && it.stateEvent == BridgeStateEvent.RUNNING
            }
        }.first() // This will suspend execution until the condition is met
        Timber.tag(TAG).d("Bridge $key is now RUNNING")
        // The callback runs once, in the caller's coroutine, after the first matching emission; it
        // runs at once if the key is already running.
        onBridgeIsRunning(key)
    }

    suspend fun getConnectedAccounts(): List<BridgeEntity> {
        return dao.getAll()
            .filter {
                // Filtering uses the raw row fields before mapping, so unconnected rows are never
                // converted.
                it.stateEvent == BridgeStateEvent.RUNNING
                        && it.remoteStateEvent == RemoteStateEvent.CONNECTED
            }
            .map(BridgeAccountStateMapper::toBridgeEntity)
    }
}
