package com.fenlavel.chat.booper.ui.navigation.inbox

import androidx.compose.material3.DrawerState
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NetworkSelectHandler(
    private val scope: CoroutineScope,
    private val sheetState: DrawerState,
    private val viewModel: InboxViewModel
) : (BridgeType, String, String?) -> Unit {

    /**
     * accountName may be null and is passed on as is; toggling follows sheetState.close() and a
     * 250 ms pause, and is dropped if scope is cancelled.
     */
    override fun invoke(bridgeType: BridgeType, bridgeId: String, accountName: String?) {
        scope.launch {
            sheetState.close()
            delay(250)
            viewModel.toggleSpace(bridgeType, bridgeId, accountName)
        }
    }
}
