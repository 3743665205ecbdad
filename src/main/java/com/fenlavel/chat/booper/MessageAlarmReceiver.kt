/*
 * Turns an alarm broadcast carrying a message id into one run of scheduled-message processing.
 * onReceive reads the id, then launches a coroutine that pulls its dependencies from Koin and
 * picks one of two paths. One path is a unique WorkManager request for
 * ProcessScheduledMessageWorker. The other hands the same Params to WorkerlessManager. Both paths
 * get the same NetworkConstraints instance, so the network condition is the same whichever path
 * runs.
 */
package com.fenlavel.chat.booper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenlavel.chat.booper.core.work.NetworkConstraints
import com.fenlavel.chat.booper.core.work.WorkerlessManager
import com.fenlavel.chat.booper.core.work.isBelowAndroid12
import com.fenlavel.chat.booper.core.work.toWorkConstraints
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.DebugPrefs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.component.KoinComponent
import unnamed.ProcessScheduledMessageWorkImpl as ProcessScheduledMessageWork
import unnamed.ProcessScheduledMessageWorker

class MessageAlarmReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent) {
        // Without a messageId extra this is null. Nothing is launched, and only the first debug
        // line is logged.
        val messageId = intent.getStringExtra("messageId")

        Logger2.tag("MessageAlarmReceiver")
        Logger2.debug("⏰ MessageAlarmReceiver#onReceive for $messageId - the alarm has been triggered!")

        if (messageId != null) {
            val params = ProcessScheduledMessageWork.Params(messageId)
            // launch returns at once, so onReceive finishes and the "Enqueued" log below can run
            // before the work is actually queued.
            GlobalScope.launch {
                val constraints = NetworkConstraints()
                // When this is true, the && below stops before reading
                // DebugPrefs.preferWorkerless, so the workerless branch is taken.
                val skipWorker = isBelowAndroid12
                // With KEEP, a second alarm that arrives while work named params.workName is still
                // pending or running leaves that work in place and drops the new request.
                val policy = ExistingWorkPolicy.KEEP
                val koin = getKoin()
                val app = koin.get<Context>()
                val workerlessManager = koin.get<WorkerlessManager>()
                val dataStore = koin.get<BooperDataStore>()
                // WorkManager is only used when neither the flag nor the preference asks for the workerless path.
                if (!skipWorker && !dataStore.get(DebugPrefs.preferWorkerless, PreferenceScope.Global)) {
                    Logger2.tag("WorkerOrNot")
                    Logger2.info("Launching ${params.kind} with worker")
                    val workManager = WorkManager.getInstance(app)
                    workManager.enqueueUniqueWork(
                        params.workName,
                        policy,
                        OneTimeWorkRequest.Builder(ProcessScheduledMessageWorker::class.java)
                            .setInputData(params.request())
                            .setConstraints(constraints.toWorkConstraints())
                            .build(),
                    )
                } else {
                    Logger2.tag("WorkerOrNot")
                    Logger2.info("Launching ${params.kind} workerless")
                    val work = koin.get<ProcessScheduledMessageWork>()
                    workerlessManager.launchWorker(work, params, constraints)
                }
            }

            Logger2.tag("MessageAlarmReceiver")
            Logger2.debug("Enqueued send work for $messageId")
        }
    }
}
