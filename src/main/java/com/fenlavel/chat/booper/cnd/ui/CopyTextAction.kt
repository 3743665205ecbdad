/*
 * Takes the text to copy and sends it as a CopyTextClick event to the view model, passing the
 * captured Context alongside.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class CopyTextAction(
    private val viewModel: CNDViewModel,
    private val context: Context,
) : (String) -> Unit {

    override fun invoke(text: String) {
        viewModel.handle(CNDViewModel.Event.CopyTextClick(text), context)
    }
}
