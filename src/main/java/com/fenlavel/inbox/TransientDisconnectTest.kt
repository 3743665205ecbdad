/*
 * Runs an endless loop that picks one bridge-state popover at random, marks it as transiently
 * disconnected, waits, and then marks it as just reconnected, rewriting _popovers each time. The
 * loop never returns on its own. It stops only when the calling coroutine is cancelled, since
 * delay is a cancellation point. Popovers are matched by networkTitle, so all bridge popovers that
 * share the chosen title change together.
 */
package com.fenlavel.inbox

import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind.BridgeStatePopover
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun Popovers.runTransientDisconnectTest(
    disconnectDurationMs: Long,
    intervalBetweenDisconnectsMs: Long
) {
    qs.a_2.a.m("Popovers")
    qs.a_2.a.a(
        "Starting transient disconnect test (disconnect: ${disconnectDurationMs}ms, interval: ${intervalBetweenDisconnectsMs}ms)"
    )
    while (true) {
        // The wait comes before each round, including the first one and every round after an empty
        // list.
        delay(intervalBetweenDisconnectsMs)
        // Get all BridgeStatePopover instances
        val bridgePopovers = _popovers.value.filterIsInstance<BridgeStatePopover>()
        // When no bridge popover exists, the round is skipped and the loop waits another full
        // interval.
        if (bridgePopovers.isEmpty()) {
            qs.a_2.a.m("Popovers")
            qs.a_2.a.a("Test: No bridge popovers to test with")
            continue
        }

        // Randomly select one bridge
        val selectedPopover = bridgePopovers.random()
        qs.a_2.a.m("Popovers")
        qs.a_2.a.a("Test: Simulating transient disconnect for ${selectedPopover.networkTitle}")

        // Set transient disconnect for the selected bridge only
        _popovers.update { list ->
            kp.a_2.i(
                list.map { popover ->
                    when {
                        // Entering the disconnected state clears errorMessage and justReconnected,
                        // and sets both reconnectionInProgress and dismissAt to -1.
                        popover is BridgeStatePopover && popover.networkTitle == selectedPopover.networkTitle ->
                            popover.copy(
                                transientDisconnect = true,
                                errorMessage = null,
                                justReconnected = false,
                                showFrom = System.currentTimeMillis(),
                                reconnectionInProgress = -1L,
                                dismissAt = -1L
                            )

                        else -> popover
                    }
                }
            )
        }

        // Wait for disconnect duration
        delay(disconnectDurationMs)

        // Clear transient disconnect and mark as recovered
        qs.a_2.a.m("Popovers")
        qs.a_2.a.a("Test: Recovering ${selectedPopover.networkTitle} to connected state")
        // update works on the current list, so changes made during the wait are kept. If the
        // chosen popover was removed in the meantime, nothing matches and nothing changes.
        _popovers.update { list ->
            kp.a_2.i(
                list.map { popover ->
                    when {
                        popover is BridgeStatePopover && popover.networkTitle == selectedPopover.networkTitle ->
                            popover.copy(
                                transientDisconnect = false,
                                justReconnected = true,
                                showFrom = popover.showFrom,
                                reconnectionInProgress = System.currentTimeMillis() + 3000
                            )

                        else -> popover
                    }
                }
            )
        }
    }
}
