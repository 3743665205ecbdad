/*
 * Sends the generic OpenExternalAppClick event with the fixed key "signal", rather than an event
 * of its own, along with the captured Context.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class OpenSignalAppAction(
    private val viewModel: CNDViewModel,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        viewModel.handle(CNDViewModel.Event.OpenExternalAppClick("signal"), context)
    }
}
