/*
 * Function object that hands each query string, unchanged and unfiltered, straight to the storage
 * view model's updateQuery.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.settings.StorageScreenViewModel

class StorageQueryChangeHandler(
  private val viewModel: StorageScreenViewModel,
) : (String) -> Unit {

  public override operator fun invoke(query: String): Unit {
    this@StorageQueryChangeHandler.viewModel.updateQuery(query)
  }
}
