/*
 * Schedules and cancels one DisableDataSavingModeWorker run through WorkManager. Both functions
 * use the same unique work name, so cancelling reaches exactly the run that enqueueing created.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit
import logging.Logger2

internal fun Context.cancelDisableDataSavingWork() {
    Logger2.also {
        it.tag("DisableDataSavingModeWorker")
        it.log("Cancelling the enqueued worker")
    }

    val context = applicationContext
    val workManager = WorkManagerImpl.getInstance(context)

    workManager.cancelUniqueWork("DisableDataSavingModeWorker")
}

/**
 * Turns the data saving mode off again at [untilMs]: DisableDataSavingModeWorker, under the name
 * [cancelDisableDataSavingWork] cancels; a later end time replaces an earlier one.
 */
internal fun Context.enqueueDisableDataSavingWork(untilMs: Long) {
    // The delay is the time left until untilMs, floored at zero, so an end time already in the
    // past runs the worker at once; e.g. untilMs 90000 ms from now gives a 90000 ms delay.
    val request = OneTimeWorkRequest.Builder(DisableDataSavingModeWorker::class.java)
        .setInitialDelay((untilMs - System.currentTimeMillis()).coerceAtLeast(0L), TimeUnit.MILLISECONDS)
        .build()
    Logger2.also {
        it.tag("DisableDataSavingModeWorker")
        it.log("Enqueueing the worker for $untilMs")
    }
    WorkManagerImpl.getInstance(applicationContext)
        .enqueueUniqueWork("DisableDataSavingModeWorker", ExistingWorkPolicy.REPLACE, request)
}
