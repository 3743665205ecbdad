/*
 * Each call wraps the phone string in a SubmitTelegramPhone event and hands it, with the Context
 * given at construction, to the view model's handle.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

private class ConnectNetworkSubmitTelegramPhone(
  private val viewModel: CNDViewModel,
  private val context: Context,
) : (String) -> Unit {
  override fun invoke(phone: String) {
    viewModel.handle(CNDViewModel.Event.SubmitTelegramPhone(phone), context)
  }
}
