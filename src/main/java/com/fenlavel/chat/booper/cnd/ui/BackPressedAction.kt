package com.fenlavel.chat.booper.cnd.ui

import androidx.compose.runtime.MutableState

/**
 * Lambda class for [ConnectNetworkScreen] onBackPressed logic.
 *
 * This class implements [com.fenlavel.chat.booper.cnd.ui.ConnectNetworkScreen.onBackPressed], which is
 * passed into the screen via lambda.  This simple logic checks [backPressed] state
 * so as not to proc onBackPressed lambda multiple times.
 */
internal class BackPressedAction(
  val onBackPressed: () -> Unit,
  val backPressed: MutableState<Boolean>
) : () -> Unit {

  /**
   * The flag is set before onBackPressed runs, so a repeat or re-entrant call made meanwhile is
   * ignored. Nothing here clears it, so the action fires at most once until backPressed is reset
   * elsewhere.
   */
  override fun invoke() {
    if (backPressed.value.not()) {
      backPressed.value = true
      onBackPressed()
    }
  }
}
