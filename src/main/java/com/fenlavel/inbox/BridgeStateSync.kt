/*
 * Reconciles bridge popovers and per-account jobs with the latest list of bridge account states.
 * Popovers and jobs for accounts no longer listed are dropped, and each listed account gets a
 * fresh job in the popovers' scope.
 */
package com.fenlavel.inbox

import androidx.lifecycle.Lifecycle
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kp.i

class BridgeStateSync(
    private val popovers: Popovers,
    private val bridgeJobs: MutableMap<String, Job>,
) {
    operator fun invoke(state: Pair<List<BridgeAccountState>, Lifecycle.State>) {
        val (bridgeAccountStates, lifecycleState) = state
        val isResumed = lifecycleState.isAtLeast(Lifecycle.State.RESUMED)
        // Keys join the bridge and account IDs with an underscore, e.g. bridge "b1" and account
        // "a2" give "b1_a2".
        val newStateKeys = bridgeAccountStates.map { "${it.bridgeID}_${it.accountID}" }.toSet()
        popovers.popoverKinds.update { state ->
            state.filter { kind ->
                if (kind is PopoverKind.BridgeStatePopover) {
                    "${kind.bridgeId}_${kind.accountId}" in newStateKeys
                } else {
                    true
                }
            }.i()
        }
        // Removed accounts' jobs are cancelled before their keys are dropped, so none keeps
        // running untracked.
        bridgeJobs.filterKeys { it !in newStateKeys }.values.forEach { it.cancel() }
        bridgeJobs.keys.retainAll(newStateKeys)
        bridgeAccountStates.forEach { account ->
            val key = "${account.bridgeID}_${account.accountID}"
            // Any job already running for this key is cancelled first, leaving one job per
            // account.
            bridgeJobs[key]?.cancel()
            bridgeJobs[key] = popovers.scope.launch {
                with(popovers) { account.processSingleBridgeState(isResumed) }
            }
        }
    }
}
