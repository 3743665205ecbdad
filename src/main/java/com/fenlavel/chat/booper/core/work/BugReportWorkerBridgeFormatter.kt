/*
 * Turns a bridge state into one list line: a dash, a space, then its name.
 */
package com.fenlavel.chat.booper.core.work

import com.fenlavel.database.persistent.bridges.BridgeState

private object BugReportWorkerBridgeFormatter : Function1<BridgeState, CharSequence> {
    override fun invoke(bridgeState: BridgeState): CharSequence = "- ${bridgeState.name}"
}
