package com.fenlavel.chat.booper.ui.navigation.inbox

import androidx.compose.material3.m7_2
import app.bridge.protocols.BridgeSpec
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NetworkSelectHandler(
    private val scope: CoroutineScope,
    private val sheetState: m7_2,
    private val viewModel: InboxViewModel
) : (BridgeSpec, String?, String?) -> Unit {

    /**
     * roomId may be null and is passed on as is; toggling follows sheetState.close() and a 250 ms
     * pause, and is dropped if scope is cancelled.
     */
    override fun invoke(network: BridgeSpec, bridgeType: String?, roomId: String?) {
        scope.launch {
            sheetState.close()
            delay(250)
            viewModel.toggleSpace(roomId)
        }
    }
}
