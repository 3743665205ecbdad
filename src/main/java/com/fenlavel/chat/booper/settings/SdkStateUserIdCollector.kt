/*
 * Adapts a collector of strings to receive SdkState values by forwarding each state's userId.
 */
package com.fenlavel.chat.booper.settings

import app.ipc.model.SdkState
import kotlinx.coroutines.flow.FlowCollector

internal class SdkStateUserIdCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<SdkState> {
    override suspend fun emit(value: SdkState) {
        collector.emit(value.userId)
    }
}
