/*
 * Sends the phone string exactly as received in a SubmitWhatsAppPhone event to the view model,
 * together with the captured Context.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class SubmitWhatsAppPhoneAction(
    private val viewModel: CNDViewModel,
    private val context: Context,
) : (String) -> Unit {

    override fun invoke(phone: String) {
        viewModel.handle(CNDViewModel.Event.SubmitWhatsAppPhone(phone), context)
    }
}
