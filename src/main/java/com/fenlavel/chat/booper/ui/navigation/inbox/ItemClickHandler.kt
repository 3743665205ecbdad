package com.fenlavel.chat.booper.ui.navigation.inbox

import androidx.compose.material3.DrawerState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ItemClickHandler(
    private val scope: CoroutineScope,
    private val sheetState: DrawerState,
    private val viewModel: InboxViewModel
) : (String) -> Unit {

    /**
     * The bridge space's id goes to toggleSpace unchanged, but only after sheetState.close()
     * returns and 250 ms pass; cancelling scope first skips it.
     */
    override fun invoke(bridgeSpaceId: String) {
        scope.launch {
            sheetState.close()
            delay(250)
            viewModel.toggleSpace(bridgeSpaceId)
        }
    }
}
