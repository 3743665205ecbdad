package com.fenlavel.chat.booper.cnd.ui

import androidx.compose.runtime.MutableIntState

/**
 * Lambda class for [ConnectNetworkScreen] click counter.
 *
 * Counts clicks and invokes [skipCND] once five or more clicks have been counted.
 */
internal class IncrementClickCount(
  val clickCount: MutableIntState,
  val skipCND: () -> Unit
) : () -> Unit {

  override fun invoke() {
    // Nothing here resets the count, so clicks one to four do nothing, and the fifth and every
    // later click each call skipCND.
    clickCount.intValue += 1
    if (clickCount.intValue >= 5) {
      skipCND()
    }
  }
}
