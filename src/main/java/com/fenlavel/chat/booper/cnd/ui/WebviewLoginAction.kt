package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

/**
 * Lambda class for [ConnectNetworkScreen] WebviewLoginAction lambda function.
 *
 * Sends [CNDViewModel.Event.InitiateWebviewLogin] for the disclaimer's chat network to [viewModel].
 */
internal class WebviewLoginAction(
  val viewModel: CNDViewModel,
  val beeperSheetState: CNDViewModel.SheetState.Disclaimer,
  val context: Context

) : () -> Unit {

  override fun invoke() {
    // The network comes from the Disclaimer state captured at construction, not from the sheet
    // state current at click time.
    viewModel.handle(CNDViewModel.Event.InitiateWebviewLogin(beeperSheetState.chatNetwork), context )
  }
}
