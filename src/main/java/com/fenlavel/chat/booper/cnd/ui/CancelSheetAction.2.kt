/*
 * Callback that sends the same Cancel event to the view model on each invocation.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class CancelSheetAction(private val viewModel: CNDViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.handle(CNDViewModel.Event.Cancel)
    }
}
