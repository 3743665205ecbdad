package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

/**
 * Lambda class for [ConnectNetworkScreen] network selection.
 *
 * Sends [CNDViewModel.Event.NetworkSelected] for the chosen network to [viewModel].
 */
internal class SelectNetworkAction(
  val viewModel: CNDViewModel,
  val context: Context
) : (Network) -> Unit {

  override fun invoke(network: Network) {
    // Every event carries the context captured at construction, not a fresh one.
    viewModel.handle(CNDViewModel.Event.NetworkSelected(network), context)
  }
}
