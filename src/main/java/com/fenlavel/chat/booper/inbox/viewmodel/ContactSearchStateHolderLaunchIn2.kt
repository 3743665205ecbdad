/*
 * Turns stored bridge entities into a BridgeConnectionState emitted on the holder's search results
 * flow. The work is timed and logged under the SearchPerf tag.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.bridges.api.BridgeInfo
import com.fenlavel.database.persistent.bridges.BridgeEntity
import java.time.Duration
import java.time.Instant
import logging.AppLog

internal class ContactSearchStateHolderLaunchIn2(
    private val holder: ContactSearchStateHolder,
) {

    // Publishes the bridge capabilities and logs how long it took
    suspend fun invoke(list: List<BridgeEntity>) {
        val str = "bridge-cap"
        val now = Instant.now()
        AppLog.setTag("SearchPerf")
        AppLog.debug("Start for $str")
        try {
            // Entities whose bridge id BridgeInfo.find cannot resolve are dropped. The second flag
            // is true if at least one bridge is known, and the third if any known bridge is
            // connected.
            val bridgeInfos = list.mapNotNull { BridgeInfo.find(it.bridgeId) }
            holder.searchResultsMutable.emit(
                BridgeConnectionState(
                    BridgeCapabilities.of(list),
                    bridgeInfos.isNotEmpty(),
                    bridgeInfos.any { it.isConnected() },
                )
            )
            val millis = Duration.between(now, Instant.now()).toMillis()
            AppLog.setTag("SearchPerf")
            AppLog.info("${millis}ms to finish for $str")
        } catch (th: Throwable) {
            AppLog.setTag("SearchPerf")
            AppLog.info("Canceled $str")
            throw th
        }
    }
}
