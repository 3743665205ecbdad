/*
 * Keeps the stored bridge account states in step with the states received for each bridge and
 * account, and answers queries over them. Incoming states are mapped to entities and keep any
 * dismissed error of the matching stored row. They are written in logged database transactions,
 * together with the disabled-account table for single updates. After each write, the store
 * resolved through Koin may receive the changed accounts and is then reset; single updates and
 * deletions also announce a chat change. Reads either load the table once or observe it as a flow,
 * mapping each row back to a BridgeAccountState, and login decisions are taken from the same
 * stored states.
 */
package com.fenlavel.bridge

import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.Change2.BridgeEvent as ChatChange
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.bridges.BridgeAccountMapper
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.BridgeProvider
import com.fenlavel.database.persistent.bridges.BridgeStateEvent
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccountEntity
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import com.fenlavel.database.persistent.bridges.isRecoverableError
import com.fenlavel.database.persistent.bridges.keepDismissedError
import com.fenlavel.perf.withTransactionLogged
import com.google.android.gms.internal.mlkit_vision_face.mb_2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * Being a KoinComponent lets the lazy field below resolve its store with get().
 */
class BridgeAccountStateRepository(
    private val database: BeeperRoomDatabase
) : KoinComponent {
    private val bridgeDao = database.bridgeAccountDao()
    private val disabledAccountDao = database.disabledBridgeAccountDao()
    private val logTag = "BridgeAccountStateRepo"

    /**
     * Resolved from Koin on first use; synchronized initialization gives concurrent coroutines the
     * same instance. Each write method calls reset on it, and some also call saveAccounts.
     */
    private val syncNotifier: BridgeAccountStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    /**
     * Gets all bridge states stored locally
     */
    suspend fun getAllBridgeAccountStates(): List<BridgeAccountState> {
        Timber.tag(logTag)
        Timber.d("getAllBridgeAccountStates")

        // Reads every row, including ones the user dismissed, and maps each to the domain type; an
        // empty table gives an empty list.
        return bridgeDao.getAccountStatesOnce()
            .map { BridgeAccountMapper.toBridgeAccount(it) }
    }

    /**
     * Eagerly starts collecting at construction on an IO scope. Readers see an empty persistent
     * list until the first query emission, then the latest mapped list. Unlike
     * getBridgeAccountStatesStream, dismissed rows are not filtered out here.
     */
    val accountStatesFlow = bridgeDao.observeAccountStates()
        .map { statesList ->
            statesList.map { BridgeAccountMapper.toBridgeAccount(it) }.toImmutableList()
        }
        .stateIn(
            scope = CoroutineScope(Dispatchers.IO),
            started = SharingStarted.Eagerly,
            initialValue = persistentListOf<BridgeAccountState>()
        )

    /**
     * Returns a cold flow, so each collector starts its own DAO observation and gets a new
     * filtered list on each emission.
     */
    fun getBridgeAccountStatesStream(): Flow<List<BridgeAccountState>> {
        Timber.tag(logTag)
        Timber.d("getBridgeAccountStatesStream")

        // The accounts the user has not removed (onBridgeStateDeleted marks a removed one dismissed).
        return bridgeDao.observeAccountStates()
            .map {
                it.filterNot { it.userDismissed }.mapNotNull { BridgeAccountMapper.toBridgeAccount(it) }
            }
    }

    /**
     * Gets all the connected bridged accounts.
     */
    suspend fun getConnectedAccounts(): List<BridgeAccountState> {
        return bridgeDao.getAccountStatesOnce()
            .filter {
                // Only rows whose bridge is RUNNING and whose remote account is CONNECTED are
                // kept; a RUNNING bridge with a CONNECTING account, for example, is excluded.
                it.bridgeState == BridgeStateEvent.RUNNING &&
                        it.accountState == RemoteStateEvent.CONNECTED
            }
            .map { BridgeAccountMapper.toBridgeAccount(it) }
    }

    suspend fun disabledAccountCompositeKeys(): List<String> {
        // The ids are the keys written by onBridgeStateUpdated: the bare bridge id for discordgo,
        // otherwise bridgeId_accountId.
        return disabledAccountDao.getAll().map { it.id }
    }

    // TODO: replace with SQL query that returns boolean
    suspend fun isBridgeAccountDisabled(accountCompositeKey: String): Boolean {
        // True when the DAO finds a row for the given key, false when it returns null.
        return disabledAccountDao.getRoomsByBridgeName(accountCompositeKey) != null
    }

    /**
     * Handles the receival of a single bridge state
     * @param bridgeAccountState new state that was received
     */
    suspend fun onBridgeStateUpdated(bridgeAccountState: BridgeAccountState) {
        Timber.tag(logTag)
        Timber.d("Updating new single bridge state $bridgeAccountState")

        // Read before the transaction so it can supply the kept dismissed error and later be
        // compared with the new entity; it is null for an account not stored yet.
        val currentBridge = bridgeDao.getAccountState(
            bridgeAccountState.bridgeID,
            bridgeAccountState.accountID
        )

        val newBridge = BridgeAccountMapper
            .toBridgeAccountEntity(bridgeAccountState)
            .keepDismissedError(currentBridge)

        // upsert the new state
        withTransactionLogged(database, "BridgeAccountStateRepository.onBridgeStateUpdated") {
            bridgeDao.upsertAccountState(newBridge)
            // The same incoming state is also written to the bridge-state table in the same
            // transaction as the account row.
            database.bridgeStateDao().upsert(listOf(BridgeAccountMapper.toBridgeStateEntity(bridgeAccountState)))

            if (bridgeAccountState.disabled) {
                Timber.tag(logTag)
                Timber.d("🚫 marking account as disabled: bridgeId: ${bridgeAccountState.bridgeID} accountId: ${bridgeAccountState.accountID}")

                // Worked example: bridge x with account 123 gives the key x_123, while discordgo
                // with any account gives just discordgo, so all discordgo accounts share one
                // disabled entry.
                val bridgeAccountKey = if (bridgeAccountState.bridgeID == "discordgo") {
                    bridgeAccountState.bridgeID
                } else {
                    "${bridgeAccountState.bridgeID}_${bridgeAccountState.accountID}"
                }

                // disabledAt holds the wall-clock time in milliseconds, and firstNotifShown starts
                // false on each insert.
                disabledAccountDao.insert(
                    DisabledBridgeAccountEntity(
                        id = bridgeAccountKey,
                        bridgeId = bridgeAccountState.bridgeID,
                        accountId = bridgeAccountState.accountID,
                        disabledAt = System.currentTimeMillis(),
                        firstNotifShown = false
                    )
                )
            } else {
                Timber.tag(logTag)
                Timber.d("👍 marking account as enabled: bridgeId: ${bridgeAccountState.bridgeID} accountId: ${bridgeAccountState.accountID}")

                // when bridged account is enabled, clear its entry from the disabled table
                disabledAccountDao.deleteById(newBridge.bridgeAccountKey)
            }
        }

        // Compares the new entity with the row read before the transaction. Only a true result
        // sends the account to saveAccounts, while reset and the chat change notification run in
        // every case.
        val shouldUpdate = mb_2.i(newBridge, currentBridge)
        Timber.tag(logTag)
        Timber.d("onBridgeStateUpdated transaction complete! profile change: $shouldUpdate")

        if (shouldUpdate) {
            syncNotifier.saveAccounts(listOf(BridgeAccountMapper.toBridgeAccount(newBridge)))
        }
        syncNotifier.reset()
        ChangeDelegateRegistry.notifyChange(ChatChange)
    }

    /**
     * Marks a specific bridge account as user dismissed.
     *
     * @param bridgeId id of bridge associated with the account
     * @param accountId user specific id of account to delete
     */
    suspend fun onBridgeStateDeleted(bridgeId: String, accountId: String) {
        // The row is kept and only flagged, so getAllBridgeAccountStates and accountStatesFlow
        // still include it while getBridgeAccountStatesStream hides it.
        bridgeDao.markUserDismissed(bridgeId, accountId)

        Timber.tag(logTag)
        Timber.d(
            "onBridgeStateDeleted bridgeId: $bridgeId accountId: $accountId"
        )
        // No accounts are saved here; the store is only reset and chat observers are notified.
        syncNotifier.reset()
        ChangeDelegateRegistry.notifyChange(ChatChange)
    }

    /**
     * Handles the receival of the latest bridge states
     * @param bridgeLatestStates Latest bridge states to be inserted
     */
    suspend fun updateBridgeAccountStates(bridgeLatestStates: List<BridgeAccountState>) {
        Timber.tag(logTag)
        Timber.d("Insert ${bridgeLatestStates.size} new bridge states")

        Timber.tag(logTag)
        Timber.d("Bridge keys: ${bridgeLatestStates.joinToString { "${it.bridgeID}-${it.accountID}" }}")


        // Snapshot of the stored rows taken before they are cleared. It is the only source for the
        // kept dismissed errors and for the profile comparison below.
        val currentEntities = bridgeDao.getAccountStatesOnce()
        val latestEntities = bridgeLatestStates.map { BridgeAccountMapper.toBridgeAccountEntity(it) }

        // keep the dismissed error of the matching current entity
        val newBridges = latestEntities.map { latest ->
            latest.keepDismissedError(currentEntities.find {
                // find takes the first row matching both ids, or passes null when none does.
                it.bridgeID == latest.bridgeID && it.accountID == latest.accountID
            })
        }

        // clear + upsert in one transaction
        withTransactionLogged(database, "BridgeAccountStateRepository.updateBridgeAccountStates") {
            // Clearing first drops every stored account that is missing from the latest list, so
            // the table ends up holding exactly the new states; an empty input leaves it empty.
            bridgeDao.clearAccountStates()
            bridgeDao.upsertAccountStates(newBridges)
        }

        Timber.tag(logTag)
        Timber.d("updateBridgeAccountStates transaction complete!")

        // collect the entities whose profile changed compared to the single matching old entity
        val changed = newBridges.mapNotNull { newEntity ->

            val oldEntity = currentEntities.filter {
                it.bridgeID == newEntity.bridgeID && it.accountID == newEntity.accountID
            }.takeIf { it.size == 1 }?.first()

            // An old entity is used only when exactly one stored row matches; zero or several
            // matches pass null. The new entity is kept when mb_2.i returns true, otherwise
            // mapNotNull drops it.
            mb_2.i(newEntity, oldEntity).takeIf { it }?.let { newEntity }
        }

        Timber.tag(logTag)
        Timber.d("updateBridgeAccountStates found ${changed.size} changed bridge profiles")
        // Saving is skipped when the list is empty, but reset still runs; this method posts no
        // chat change notification.
        if (changed.isNotEmpty()) {
            syncNotifier.saveAccounts(changed.map { BridgeAccountMapper.toBridgeAccount(it) })
        }
        syncNotifier.reset()
    }

    suspend fun shouldAttemptLogin(
        bridgeType: String?,
        mautrixInstance: String?,
        startSync: Boolean
    ): Boolean {
        // hungryserv returns false before any database read.
        if (bridgeType == "hungryserv") {
            return false
        }

        val statesList = bridgeDao.getAccountStatesOnce()
            .map { BridgeAccountMapper.toBridgeAccount(it) }

        // Picks the first stored account whose bridge id equals bridgeType. With a
        // mautrixInstance, the account id must also equal it; without one, only non-local accounts
        // match.
        val accountState = statesList.firstOrNull {
            val bridgeAccountMatches = it.bridgeID == bridgeType

            val instanceMatches = if (mautrixInstance != null) {
                it.accountID == mautrixInstance
            } else {
                !it.isLocalProvider()
            }

            bridgeAccountMatches && instanceMatches
        }

        // A matched local account while startSync is false is treated as needing a login
        // regardless of its state.
        val isLocalRemote = accountState?.isLocalProvider() == true && !startSync

        // Worked cases: no matching account gives true; an account that is CONNECTING gives false;
        // a RUNNING bridge with a CONNECTED account gives false; an account for which
        // isRecoverableError is true gives false; any other state gives true.
        val shouldAttempt = if (accountState == null || isLocalRemote) {
            true
        } else {
            val connectingState = accountState.state?.state

            val isPreConnectionState = connectingState in listOf(
                RemoteStateEvent.CONNECTING
            )

            val isConnectedAndRunning = accountState.bridge.state == BridgeStateEvent.RUNNING &&
                    accountState.state?.state == RemoteStateEvent.CONNECTED

            val isErrorState = isRecoverableError(accountState)

            !isPreConnectionState && !isConnectedAndRunning && !isErrorState
        }

        return shouldAttempt
    }
}

/** The account runs on a bridge on this device (a local bridge). */
fun BridgeAccountState.isLocalProvider(): Boolean = bridge.provider == BridgeProvider.LOCAL
