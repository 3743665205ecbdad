/*
 * Each time it is invoked, sends the OpenGoogleMessagesClick event to the view model with the
 * Context captured at construction.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class OpenGoogleMessagesAction(
    private val viewModel: CNDViewModel,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        viewModel.handle(CNDViewModel.Event.OpenGoogleMessagesClick, context)
    }
}
