/*
 * No-argument callback that sends the Cancel event to the view model when invoked.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class CancelAction(private val viewModel: CNDViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.handle(CNDViewModel.Event.Cancel)
    }
}
