package com.fenlavel.chat.booper.ui.navigation.inbox

import androidx.compose.material3.m7_2
import app.bridge.protocols.BridgeSpec
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BridgeSelectHandler(
    private val scope: CoroutineScope,
    private val sheetState: m7_2,
    private val viewModel: InboxViewModel
) : (BridgeSpec, String, String?) -> Unit {

    /**
     * Returns at once; the toggle runs in scope after sheetState.close() and 250 ms, and
     * cancelling scope first skips it.
     */
    override fun invoke(network: BridgeSpec, bridgeId: String, homeserver: String?) {
        scope.launch {
            sheetState.close()
            delay(250)
            // A new Bridge is built for each selection; homeserver may be null.
            viewModel.toggleSpace(Bridge(network, null, bridgeId, homeserver))
        }
    }
}
