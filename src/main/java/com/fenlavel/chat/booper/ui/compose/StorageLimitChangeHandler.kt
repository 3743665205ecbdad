/*
 * Function object that passes an Int unchanged to the storage view model's updateLimit, with no
 * range check here.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.settings.StorageScreenViewModel

class StorageLimitChangeHandler(
  private val viewModel: StorageScreenViewModel,
) : (Int) -> Unit {

  public override operator fun invoke(limit: Int): Unit {
    this@StorageLimitChangeHandler.viewModel.updateLimit(limit)
  }
}
