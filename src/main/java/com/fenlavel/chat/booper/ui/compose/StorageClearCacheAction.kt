/*
 * Zero-argument function object that forwards each call to the storage view model's clearCache.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.settings.StorageScreenViewModel

class StorageClearCacheAction(
  private val viewModel: StorageScreenViewModel,
) : () -> Unit {

  public override operator fun invoke(): Unit {
    this@StorageClearCacheAction.viewModel.clearCache()
  }
}
