/*
 * Exposes SdkState's userId as a Flow<String>; each collect starts a fresh upstream collection
 * through SdkStateUserIdCollector.
 */
package com.fenlavel.chat.booper.settings

import app.ipc.model.SdkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserIdFlow(
    private val sdkState: Flow<SdkState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        sdkState.collect(SdkStateUserIdCollector(collector))
    }
}
