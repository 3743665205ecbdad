/*
 * A no-argument callback that hands the LearnMore event, together with the Context given at
 * construction, to the view model's handle.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

private class ConnectNetworkLearnMore2(private val viewModel: CNDViewModel, private val context:
    Context) : () -> Unit {
  override fun invoke() {
    viewModel.handle(CNDViewModel.Event.LearnMore, context)
  }
}
