/*
 * Watches WorkManager jobs on a background coroutine and hands every update to a
 * WorkStatusCollector. The collector reads dateFormat from this instance, so both share one
 * formatter.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkStatusLogger {
    val scope = CoroutineScope(Dispatchers.Default)
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    fun start(context: Context) {
        scope.launch {
            val workManager = WorkManagerImpl.getInstance(context)
            // WorkManager tags each request with its worker class name, so these tags match every
            // job of those four workers.
            val flow = workManager.getWorkInfosFlow(
                WorkQuery.fromTags(
                    listOf(
                        AttachmentDownloadWorker::class.java.name,
                        SendMessageWorker::class.java.name,
                        SendReactionWorker::class.java.name,
                        RageshakeWorker::class.java.name,
                    )
                )
            )
            val logger = WorkStatusCollector(this@WorkStatusLogger)
            // collect suspends while the flow emits, so this coroutine runs until the scope is
            // cancelled.
            flow.collect(logger)
        }
    }
}
