/*
 * Acts as a one-argument callback that, inside the given scope, closes the drawer, waits 250 ms
 * and then toggles the chosen inbox filter mode.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox

import androidx.compose.material3.DrawerState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FilterTypeSelectHandler(
    private val scope: CoroutineScope,
    private val sheetState: DrawerState,
    private val viewModel: InboxViewModel
) : (InboxMode) -> Unit {

    override fun invoke(mode: InboxMode) {
        scope.launch {
            sheetState.close()
            delay(250)
            // Runs only if scope was not cancelled during close() or the delay.
            viewModel.toggleFilter(mode)
        }
    }
}
