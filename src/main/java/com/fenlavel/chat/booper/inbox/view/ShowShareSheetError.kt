/*
 * Shows a pending share-sheet error once as a long toast and then clears it in the state holder,
 * so later passes find null and do nothing.
 */
package com.fenlavel.chat.booper.inbox.view

import android.content.Context
import android.widget.Toast
import com.fenlavel.chat.booper.inbox.viewmodel.ShareSheetState
import com.fenlavel.chat.booper.inbox.viewmodel.ShareSheetStateHolder
import kotlinx.coroutines.flow.updateAndGet

fun showShareSheetError(
    shareSheetState: ShareSheetState,
    context: Context,
    shareSheetStateHolder: ShareSheetStateHolder
) {
    shareSheetState.lastError?.let {
        Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        // The updated value returned by updateAndGet is discarded; only the reset of lastError
        // matters.
        shareSheetStateHolder.uiStateMutable.updateAndGet {
            it.copy(lastError = null)
        }
    }
}
