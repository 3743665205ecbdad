/*
 * Zero-argument function object that schedules one CacheCleanupWork run through WorkManager, using
 * the context held by the storage view model.
 */
package com.fenlavel.chat.booper.ui.compose

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import com.fenlavel.chat.booper.core.work.CacheCleanupWork
import com.fenlavel.chat.booper.settings.StorageScreenViewModel

class StorageCacheWorkEnqueuer(
  private val viewModel: StorageScreenViewModel,
) : () -> Unit {

  public override operator fun invoke(): Unit {
    val context: Context = this@StorageCacheWorkEnqueuer.viewModel.context
    val manager: WorkManagerImpl = WorkManagerImpl.getInstance(context)
    // Each call builds a new one-time request with no unique work name, so repeated calls enqueue
    // separate, independent cleanup runs.
    val workRequest: WorkRequest = OneTimeWorkRequest.Builder(CacheCleanupWork::class.java).build()
    manager.enqueue(listOf(workRequest))
  }
}
