/*
 * Unlike the Signal action, sends the dedicated OpenWhatsAppClick event with the captured Context
 * on each invocation.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class OpenWhatsAppClickAction(
    private val viewModel: CNDViewModel,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        viewModel.handle(CNDViewModel.Event.OpenWhatsAppClick, context)
    }
}
