/*
 * A click handler that puts the waiting sheet state's data on the system clipboard as plain text
 * labelled code.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class CopyCodeAction(
    private val context: Context,
    private val state: CNDViewModel.SheetState.Dynamic.DisplayAndWait,
) : () -> Unit {
    /**
     * Each click replaces the current primary clip, using the data read from the state at that
     * moment.
     */
    override fun invoke() {
        (context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText(
                "code",
                this@CopyCodeAction.state.data
            )
        )
    }
}
