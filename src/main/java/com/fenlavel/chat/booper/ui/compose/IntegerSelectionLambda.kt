/*
 * A null value clears the shared view model's selection; any other integer is passed to select
 * instead.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.shared.SharedViewModel

internal class IntegerSelectionLambda(private val sharedViewModel: SharedViewModel): (Int?) -> Unit {
  override operator fun invoke(value: Int?) {
    if (value == null) sharedViewModel.clearSelection()
    else {sharedViewModel.select(value)}
  }
}
