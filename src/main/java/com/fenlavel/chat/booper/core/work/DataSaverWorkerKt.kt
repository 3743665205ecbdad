package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import logging.Logger2

/**
 * The same name serves as the log tag and as the argument passed to the work manager.
 */
internal fun Context.cancelDisableDataSavingWork() {
    Logger2.also {
        it.tag("DisableDataSavingModeWorker")
        it.log("Cancelling the enqueued worker")
    }

    val context = applicationContext
    val workManager = WorkManagerImpl.getInstance(context)

    workManager.cancelUniqueWork("DisableDataSavingModeWorker")
}
