/*
 * Wraps the network-selection callback as a Function0 object that forwards each invocation
 * unchanged.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

internal class NetworkSelectionClick(
  private val onClickNetworkSelection: () -> Unit,
) : Function0<Unit> {
  override operator fun invoke() {
    onClickNetworkSelection()
  }
}
