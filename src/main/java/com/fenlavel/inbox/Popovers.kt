/*
 * Keeps an ordered, de-duplicated list of inbox popovers in step with app state and exposes it as
 * the state flow popoverKinds. Construction starts one collector per popover source in the given
 * scope. Each collector watches injected flows and preferences, then adds its kind through
 * showPopover or removes it through hidePopovers. Bridge account states take a longer path: a
 * per-account job may hold back a transient disconnect before updateBridgeStatePopover merges the
 * state into the list. The UI callbacks onDismiss, onTap, performPopoverAction and
 * cancelVerification stamp dismissal times and start persistence or external actions in the same
 * scope.
 */
package com.fenlavel.inbox

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import com.fenlavel.billing.LapsedSubscriptionBanner
import com.fenlavel.billing.SubscriptionLapseBannerState
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.connect.usecase.ChatAccountList
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.json.accountdata.LabelsV2MigrationDismissedAccountData
import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase
import com.fenlavel.chat.booper.verification.VerifyAnotherDevice
import com.fenlavel.chat.booper.verification.viewmodel.ActiveTransaction
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceState
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.LabelsV2Pref
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefFlow
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.network.NetworkStateReceiver
import com.fenlavel.review.ReviewPromptController
import com.fenlavel.updates.NightliesUpdateManager
import com.fenlavel.util.AppUtils
import java.time.Instant
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.json.Serializers
import timber.log.Timber

/**
 * Every collector and callback job runs in scope, so cancelling that scope stops all popover
 * tracking.
 */
class Popovers(
    internal val context: Application,
    private val scope: CoroutineScope
) : KoinComponent {
    /**
     * Returns the lazily injected store; the class reads preferences through this function rather
     * than the property.
     */
    fun dataStore(): BooperDataStore = dataStore

    /**
     * All dependencies are lazy Koin injections guarded by a lock, so each is resolved on first
     * use, which for most happens inside init.
     */
    private val verifyAnotherDevice: VerifyAnotherDevice by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Gets the constructor scope as a Koin parameter, like the banner and the labels flag below.
     */
    private val chatAccountList: ChatAccountList by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(scope) }
    private val lapsedSubscriptionBanner: LapsedSubscriptionBanner by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(scope) }

    private val incomingMessageProcessor: IncomingMessageProcessor by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val dataStore: BooperDataStore by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val networkStateHolder: NetworkStateReceiver by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val reviewPromptController: ReviewPromptController by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val bridgeAccountStateRepository: BridgeAccountStateRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val nightliesUpdateManager: NightliesUpdateManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val recoveryKeyStorageUseCase: RecoveryKeyStorageUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val lifecycle: Lifecycle by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * The qualifier selects the reactive flag that, together with the Labels V2 preference,
     * decides the migration prompt.
     */
    private val changeStore: BeeperReactiveData<Boolean> by inject(named("hasLabelsV1"), LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(scope) }

    /**
     * Single source of truth for the UI. It only changes through atomic update calls, so
     * concurrent collectors cannot lose each other's edits. Order is insertion order.
     */
    val popoverKinds = MutableStateFlow<ImmutableList<PopoverKind>>(persistentListOf())

    /**
     * Each call only launches a collector and returns, so the order here does not decide the order
     * of popovers in the list.
     */
    init {
        processBridgeStateUpdates()
        processReviewPrompt()
        processVerificationPopover()
        processSyncWarningPopover()
        processDoubleNotificationsPopover()
        processNetworkRestrictionPopover()
        processRecoveryCodeReminderPopover()
        processConnectMoreAccountsPopover()
        processLabelsV2MigrationPrompt()
        processLapsedSubscriptionPopover()
        processNightlyBuildUpdates()
    }

    /**
     * Re-evaluates every bridge account whenever the states or the foreground flag change, so
     * returning to the foreground replays states that were skipped in the background.
     */
    private fun processBridgeStateUpdates() {
        // Pending (possibly delayed) update per bridge account
        val pendingUpdates = LinkedHashMap<String, Job>()
        // STARTED or above counts as foreground. The pair is re-emitted on every lifecycle change,
        // even when the states are unchanged.
        combine(bridgeAccountStateRepository.accountStatesFlow, lifecycle.currentStateFlow) { states, lifecycleState ->
            states to lifecycleState.isAtLeast(Lifecycle.State.STARTED)
        }.onEach { (states, isForeground) ->
            states.forEach { state ->
                val key = "${state.bridgeID}_${state.accountID}"
                // Cancelling the earlier job for the same bridge and account lets a newer state
                // supersede a transient one still waiting out its delay. For example, a disconnect
                // at t=0 followed by a connect at t=2s never shows the disconnect.
                pendingUpdates.remove(key)?.cancel()
                // The map keeps only the latest job per key, and only this collector touches it,
                // since onEach runs sequentially.
                pendingUpdates[key] = scope.launch { processSingleBridgeState(state, isForeground) }
            }
        }.launchIn(scope)
    }

    private fun processReviewPrompt() {
        // A null lab preference counts as off; either a pending review prompt or the lab override
        // shows the popover.
        combine(reviewPromptController.shouldPromptForReview(), prefFlow(LabsPrefs.alwaysShowRateBeeper, dataStore())) { shouldPrompt, enabled ->
            shouldPrompt || enabled == true
        }.onEach { shouldShow ->
            if (shouldShow) {
                // Each popover carries its creation time followed by two -1 timestamps; onDismiss
                // later fills userDismissedAt.
                showPopover(PopoverKind.RateBeeperPopover(System.currentTimeMillis(), -1L, -1L))
            } else {
                hidePopovers { it is PopoverKind.RateBeeperPopover }
            }
        }.launchIn(scope)
    }

    /**
     * The popover tracks an in-progress verification exactly. Any non-active state, including
     * Cancelled set by cancelVerification, removes it.
     */
    private fun processVerificationPopover() {
        verifyAnotherDevice.state.onEach { state ->
            if (state is ActiveTransaction) {
                showPopover(PopoverKind.VerificationPopover(System.currentTimeMillis(), -1L, -1L))
            } else {
                hidePopovers { it is PopoverKind.VerificationPopover }
            }
        }.launchIn(scope)
    }

    private fun processSyncWarningPopover() {
        // Instant.MAX marks "no sync started"; Starting records the sync's start, and the warning
        // text shows once a sync has run for more than 2 seconds.
        val syncStartTime = Ref.ObjectRef<Instant?>().apply { element = Instant.MAX }
        // The shared ref lets updateSyncWarningPopover carry the start time across emissions of
        // the same collector.
        incomingMessageProcessor.syncState.onEach { syncState ->
            updateSyncWarningPopover(syncState, syncStartTime)
        }.launchIn(scope)
    }

    /**
     * The store decides when the duplicate-notifications hint applies; this only mirrors its
     * boolean.
     */
    private fun processDoubleNotificationsPopover() {
        dataStore().shouldDisplayNotificationTurnOff().onEach { shouldDisplay ->
            if (shouldDisplay) {
                showPopover(PopoverKind.DoubleNotificationsPopover(System.currentTimeMillis(), -1L, -1L))
            } else {
                hidePopovers { it is PopoverKind.DoubleNotificationsPopover }
            }
        }.launchIn(scope)
    }

    private fun processNetworkRestrictionPopover() {
        // Shown only while the network is restricted and the debug preference is explicitly true;
        // a null preference hides it.
        combine(networkStateHolder.restrictedStateFlow, prefFlow(DebugPrefs.showNetworkRestrictionWarningInInbox, dataStore())) { networkRestricted, enabled ->
            networkRestricted && enabled == true
        }.onEach { shouldShow ->
            if (shouldShow) {
                showPopover(PopoverKind.DisableDataRestrictionsPopover(System.currentTimeMillis(), -1L, -1L))
            } else {
                hidePopovers { it is PopoverKind.DisableDataRestrictionsPopover }
            }
        }.launchIn(scope)
    }

    private fun processRecoveryCodeReminderPopover() {
        recoveryKeyStorageUseCase.state.onEach { reminder ->
            if (reminder != null && reminder.recoveryReminderVisible) {
                // Because showPopover keeps an existing popover of the same class, later changes
                // to the saved or backing-up flags do not replace a reminder already in the list.
                showPopover(
                    PopoverKind.RecoveryCodeReminderPopover(
                        reminder.recoveryReminderSaved,
                        reminder.markingRecoveryCodeBackedUp,
                        System.currentTimeMillis(),
                        -1L,
                        -1L
                    )
                )
            } else {
                hidePopovers { it is PopoverKind.RecoveryCodeReminderPopover }
            }
        }.launchIn(scope)
    }

    private fun processConnectMoreAccountsPopover() {
        // Showing and hiding happen inside the combine transform itself, and launchIn only drives
        // the collection. The cloud networks are captured when the popover is first added.
        combine(chatAccountList(), dataStore().shouldShowConnectMoreAccountsPopover()) { chatAccountListState, shouldShow ->
            if (shouldShow) {
                showPopover(PopoverKind.ConnectMoreAccountsPopover(chatAccountListState.cloudNetworks, System.currentTimeMillis(), -1L, -1L))
            } else {
                hidePopovers { it is PopoverKind.ConnectMoreAccountsPopover }
            }
        }.launchIn(scope)
    }

    private fun processLabelsV2MigrationPrompt() {
        // The prompt needs Labels V2 on, existing V1 labels, and no acknowledgement. A null
        // timestamp becomes -1, so null, 0 or negative means unacknowledged. After onDismiss
        // stores the current millis, the third input turns positive and the prompt is hidden.
        combine(
            dataStore().settingFlow(LabelsV2Pref, PreferenceScope.Global),
            changeStore.data,
            prefFlow(InternalPrefs.labelsV2MigrationAcknowledgedTimestamp, dataStore())
        ) { labelsV2Enabled, hasLabelsV1, acknowledgedAt ->
            labelsV2Enabled == true && hasLabelsV1 == true && (acknowledgedAt ?: -1L) <= 0L
        }.onEach { shouldShow ->
            if (shouldShow) {
                showPopover(PopoverKind.LabelsV2MigrationPromptPopover(System.currentTimeMillis(), -1L, -1L))
            } else {
                hidePopovers { it is PopoverKind.LabelsV2MigrationPromptPopover }
            }
        }.launchIn(scope)
    }

    private fun processLapsedSubscriptionPopover() {
        lapsedSubscriptionBanner.state.onEach { subscription ->
            if (subscription.visible) {
                // The boolean argument is true only for the EXPIRED lapse type.
                showPopover(
                    PopoverKind.SubscriptionWarningPopover(
                        subscription.type,
                        subscription.type == SubscriptionLapseBannerState.Type.EXPIRED,
                        System.currentTimeMillis(),
                        -1L,
                        -1L
                    )
                )
            } else {
                hidePopovers { it is PopoverKind.SubscriptionWarningPopover }
            }
        }.launchIn(scope)
    }

    /**
     * Updates reach the overload only while an update exists and the app is at least STARTED;
     * otherwise any nightly popover is removed.
     */
    private fun processNightlyBuildUpdates() {
        // The nightly popover is hidden whenever the app drops below STARTED, and re-added on return
        // (shown from now only while an update is available).
        combine(nightliesUpdateManager.updateState, lifecycle.currentStateFlow) { update, lifecycleState ->
            if (update != null && lifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
                processNightlyBuildUpdates(update, lifecycleState)
            } else {
                hidePopovers { it is PopoverKind.NightlyUpdatePopover }
            }
        }.launchIn(scope)
    }

    // Adds the popover unless one of the same kind is already present
    private fun showPopover(popover: PopoverKind) {
        // Identity is by concrete class, not equality. A second RateBeeperPopover with a newer
        // timestamp leaves the first one untouched.
        popoverKinds.update { popovers ->
            if (popovers.any { it::class == popover::class }) popovers else (popovers + popover).toPersistentList()
        }
    }

    /**
     * Removes every matching entry. Bridge state popovers are never removed here;
     * updateBridgeStatePopover only replaces or appends them.
     */
    private fun hidePopovers(predicate: (PopoverKind) -> Boolean) {
        popoverKinds.update { popovers -> popovers.filterNot(predicate).toPersistentList() }
    }

    /**
     * Runs as the job stored per account in processBridgeStateUpdates, so cancellation can
     * interrupt it only during the delay.
     */
    private suspend fun processSingleBridgeState(bridgeAccountState: BridgeAccountState, isForeground: Boolean) {
        val bridgeAccountStateKey = "Bridge ${bridgeAccountState.bridgeID}/${bridgeAccountState.accountID}"

        // A null remote state counts as not transient, so it is emitted immediately.
        val isTransient = bridgeAccountState.state?.state == RemoteStateEvent.TRANSIENT_DISCONNECT
        val isUserDismissed = bridgeAccountState.userDismissed
        val emitThroughPopoverState = { updateBridgeStatePopover(bridgeAccountState) }

        when {
            // The user-dismissed check comes first, so a dismissed account is applied at once even
            // when its state is transient.
            isUserDismissed -> {
                Timber.tag("Popovers").i("$bridgeAccountStateKey is user dismissed, clearing immediately")
                emitThroughPopoverState()
            }

            // Transient disconnects are held for 5 seconds in the foreground so that brief drops
            // never reach the list if a newer state arrives first.
            isTransient && isForeground -> {
                Timber.tag("Popovers").i("$bridgeAccountStateKey is transient, buffering for 5s")
                delay(5000)
                emitThroughPopoverState()
            }

            // Reached only when the state is not transient, whatever the foreground flag.
            !isTransient -> {
                Timber.tag("Popovers").i("$bridgeAccountStateKey is normal, emitting immediately")
                emitThroughPopoverState()
            }

            else -> {
                // A transient state in the background is dropped. The next lifecycle change
                // re-emits all states and re-evaluates it.
                Timber.tag("Popovers").i("$bridgeAccountStateKey is transient but app backgrounded, skipping")
            }
        }
    }

    /**
     * Only the "open" action on a bridge state popover does anything; other actions and kinds are
     * just logged.
     */
    fun performPopoverAction(action: String, popoverKind: PopoverKind, context: Context) {
        Timber.tag("Popovers").i("Action performed on popover: $popoverKind, action: ${action}")
        if (popoverKind is PopoverKind.BridgeStatePopover) {
            if (action == "open") {
                val bridgeType = popoverKind.bridgeType
                val pkg = bridgeType?.let {
                    AppUtils.packageForService(it)
                }
                // The app opens only when the bridge type maps to a package that is enabled on the
                // device; otherwise a warning is logged.
                if (pkg != null && AppUtils.isPackageEnabled(context, pkg)) {
                    AppUtils.launchApp(context, pkg, popoverKind.networkTitle)
                } else {
                    Timber.tag("Popovers").w("Can't open app for bridge: ${popoverKind.bridgeType}")
                }
            }
        }
    }


    /**
     * Does nothing unless a verification is active, so repeated calls send at most one
     * cancellation per transaction.
     */
    fun cancelVerification() {
        val state = verifyAnotherDevice.state.value
        if (state is ActiveTransaction) {
            // Setting Cancelled synchronously hides the verification popover through its collector
            // before the SDK call finishes.
            verifyAnotherDevice.state.value = VerifyAnotherDeviceState.Cancelled
            scope.launch {
                // A failed remote cancel is logged only. The local state stays Cancelled.
                runCatching {
                    verifyAnotherDevice.beeperSdk.cancelVerification(
                        state.activeTransactionId,
                        "m.user",
                        "User cancelled the transaction."
                    )
                }.onFailure { exception ->
                    Timber.tag("Popovers").e(exception, "Failed to cancel verification")
                }
            }
        }
    }

    /**
     * Keeps the popover in the list and stamps userDismissedAt, so the show paths, which check
     * only the class, do not add it again.
     */
    fun onDismiss(popoverKind: PopoverKind) {
        Timber.tag("Popovers").i("Dismissed popover: $popoverKind")
        // Matching uses equality, so only entries equal to the dismissed object are stamped. An
        // entry replaced since it was rendered stays unstamped.
        popoverKinds.update { prevPopoverKinds ->
            prevPopoverKinds.map { kind ->
                if (kind != popoverKind) kind else {
                    // The when covers every kind listed, and each branch copies with the same
                    // time.
                    val time = System.currentTimeMillis()
                    when (kind) {
                        is PopoverKind.VerificationPopover -> kind.copy(userDismissedAt = time)
                        is PopoverKind.BridgeStatePopover -> kind.copy(userDismissedAt = time)
                        is PopoverKind.SubscriptionWarningPopover -> kind.copy(userDismissedAt = time)
                        is PopoverKind.ConnectMoreAccountsPopover -> kind.copy(userDismissedAt = time)
                        is PopoverKind.RateBeeperPopover -> kind.copy(userDismissedAt = time)
                        is PopoverKind.SyncWarningPopover -> kind.copy(userDismissedAt = time)
                        is PopoverKind.DoubleNotificationsPopover -> kind.copy(userDismissedAt = time)
                        is PopoverKind.DisableDataRestrictionsPopover -> kind.copy(userDismissedAt = time)
                        is PopoverKind.RecoveryCodeReminderPopover -> kind.copy(userDismissedAt = time)
                        is PopoverKind.NightlyUpdatePopover -> kind.copy(userDismissedAt = time)
                        is PopoverKind.LabelsV2MigrationPromptPopover -> kind.copy(userDismissedAt = time)
                    }
                }
            }.toPersistentList()
        }

        // Side effects persist the dismissal for the three kinds whose visibility depends on
        // stored or remote state; other kinds only get the timestamp.
        if (popoverKind is PopoverKind.ConnectMoreAccountsPopover) {
            scope.launch {
                dataStore().dismissConnectMoreAccountsNetworkPopover()
            }
        } else if (popoverKind is PopoverKind.NightlyUpdatePopover) {
            scope.launch {
                nightliesUpdateManager.dismissUpdate(popoverKind)
            }
        } else if (popoverKind is PopoverKind.LabelsV2MigrationPromptPopover) {
            // The local timestamp makes the migration prompt collector hide the popover; the same
            // value is also sent to account data.
            scope.launch {
                val currentTimestamp = System.currentTimeMillis()
                dataStore().set(
                    InternalPrefs.labelsV2MigrationAcknowledgedTimestamp,
                    currentTimestamp,
                    PreferenceScope.Global
                )
                // The account data payload holds only the dismissal timestamp, encoded with the
                // shared serializer.
                val serializedData = Serializers.primarySerializer.encodeToString(
                    LabelsV2MigrationDismissedAccountData.serializer(),
                    LabelsV2MigrationDismissedAccountData(currentTimestamp)
                )

                // Queued as background work, so the account data upload can finish after this
                // coroutine returns.
                WorkRequests.SetAccountData.enqueueSetAccountData(
                    context,
                    "com.fenlavel.labels_v2.legacy_labels_alert_dismissed",
                    serializedData,
                )
            }
        }

    }

    /**
     * Only nightly update popovers react to a tap, by opening the app distribution page in the
     * background.
     */
    fun onTap(popoverKind: PopoverKind) {
        Timber.tag("Popovers").i("Tapped on popover: $popoverKind")
        if (popoverKind is PopoverKind.NightlyUpdatePopover) {
            scope.launch {
                nightliesUpdateManager.openAppDistribution(context)
            }
        }
    }

    /**
     * Merges one bridge account state into the list as a single BridgeStatePopover per bridge and
     * account pair.
     */
    private fun updateBridgeStatePopover(bridgeAccountState: BridgeAccountState) {
        val bridgeID = bridgeAccountState.bridgeID
        val userDismissed = bridgeAccountState.userDismissed
        val accountID = bridgeAccountState.accountID
        val state = bridgeAccountState.state

        // Bridges whose ID starts with "sh-" never produce a popover.
        if (bridgeID.startsWith("sh-")){
            return
        }

        // Lookup and replacement happen in the same atomic update, so a concurrent edit cannot
        // slip in between.
        popoverKinds.update { popovers ->
            val currentPopoverIndex =
                popovers.indexOfFirst { it is PopoverKind.BridgeStatePopover && it.bridgeId == bridgeID && it.accountId == accountID }
            val currentBridgeStatePopover =
                if (currentPopoverIndex >= 0) popovers[currentPopoverIndex] as PopoverKind.BridgeStatePopover else null
            val bridgeId = "${bridgeID}_${accountID}"

            // Transient disconnects, bad credentials and unknown errors count as errors; any other
            // state, including null, does not.
            val errorEvents = listOf(
                RemoteStateEvent.TRANSIENT_DISCONNECT,
                RemoteStateEvent.BAD_CREDENTIALS,
                RemoteStateEvent.UNKNOWN_ERROR
            )
            val isInError = state?.state in errorEvents
            val currentTimeMillis = System.currentTimeMillis()
            Timber.tag("Popovers").i("Updating bridge state popover for $bridgeId: isInError=$isInError, userDismissed=$userDismissed")

            // A connected state only turns an existing error popover into a short-lived connected
            // one. With no earlier popover, or one whose showFrom is below zero, the list is
            // returned unchanged.
            val isConnected: Boolean = state?.state == RemoteStateEvent.CONNECTED
            var connectedTimestamp = -1L
            if (isConnected) {
                val previousPopoverState = currentBridgeStatePopover

                // Connected popovers are built with showFrom -1, so later connected updates for
                // the same account take this early return.
                if (previousPopoverState == null || previousPopoverState.showFrom < 0) {
                    Timber.tag("Popovers").i("Skip connected bridge state $bridgeId popover update without previous visible popover")
                    return@update popovers
                }

                // Use previous dismissTimestamp unless previously user dismissed
                val previousDismissAt = previousPopoverState.takeIf { it.connected && it.userDismissedAt < 0 }?.dismissAt?.takeIf { it > 0 }
                Timber.tag("Popovers").i("Update connected bridge state $bridgeId popover with previous dismiss-timestamp: $previousDismissAt")
                // For example, an error popover shown at t=1000 that reconnects at t=5000 gets
                // dismissAt 8000, three seconds after the reconnect.
                connectedTimestamp = previousDismissAt ?: (currentTimeMillis + 3000)
            }

            // Errors get showFrom set to now; other states get -1, which means hidden, and
            // dismissAt stays -1 unless connected.
            val newPopoverKind = PopoverKind.BridgeStatePopover(
                bridgeType = bridgeAccountState.bridge.type,
                networkTitle = bridgeAccountState.network?.displayName ?: bridgeAccountState.displayName,
                networkIcon = null,
                isTransient = state?.state == RemoteStateEvent.TRANSIENT_DISCONNECT,
                userAction = state?.userAction,
                bridgeId = bridgeAccountState.bridgeID,
                accountId = bridgeAccountState.accountID,
                connected = isConnected,
                isInError = isInError,
                showFrom = if (isInError) currentTimeMillis else -1,
                dismissAt = connectedTimestamp,
                userDismissedAt = if (userDismissed) System.currentTimeMillis() else -1
            )
            Timber.tag("Popovers").i("New popover: $newPopoverKind")

            // Replaces the old entry at its index to keep the list order, or appends a new entry
            // at the end.
            if (currentPopoverIndex >= 0) {
                popovers.toPersistentList().set(currentPopoverIndex, newPopoverKind)
            } else {
                (popovers + newPopoverKind).toPersistentList()
            }
        }
    }
}
