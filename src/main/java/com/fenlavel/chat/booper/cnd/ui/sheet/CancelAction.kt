/*
 * Adapts a cancel callback into a no-argument click handler for the waiting sheet.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class CancelAction(
    private val onCancel: (Network.Local) -> Unit,
    private val state: CNDViewModel.SheetState.Dynamic.DisplayAndWait,
) : () -> Unit {
    override fun invoke() {
        // The state's network must be a Network.Local, or this cast throws ClassCastException.
        this.onCancel.invoke(this.state.network as Network.Local)
    }
}
