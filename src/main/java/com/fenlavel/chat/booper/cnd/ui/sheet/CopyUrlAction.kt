/*
 * A click handler that hands the signal QR state's url to the caller's text-copy callback.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class CopyUrlAction(
    private val onTextCopy: (String) -> Unit,
    private val signalQrState: CNDViewModel.SheetState.Dynamic.DisplayAndWaitForSignalQR,
) : () -> Unit {
    override fun invoke() {
        onTextCopy.invoke(signalQrState.url)
    }
}
