/*
 * Acts as a three-argument callback that, inside the given scope, closes the drawer, waits 250 ms,
 * then toggles the chosen bridge space on the inbox view model.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox

import androidx.compose.material3.DrawerState
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BridgeSelectHandler(
    private val scope: CoroutineScope,
    private val sheetState: DrawerState,
    private val viewModel: InboxViewModel
) : (BridgeType, String, String?) -> Unit {

    override fun invoke(bridgeType: BridgeType, bridgeId: String, accountName: String?) {
        scope.launch {
            sheetState.close()
            // The pause starts only after close() returns, so the toggle comes once the sheet is
            // shut; cancelling scope first skips the toggle.
            delay(250)
            // accountName may be null.
            viewModel.toggleSpace(bridgeType, bridgeId, accountName)
        }
    }
}
