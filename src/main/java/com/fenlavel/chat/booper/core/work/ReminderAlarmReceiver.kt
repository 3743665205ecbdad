/*
 * Handles a reminder alarm broadcast by starting reminder work for the room named in the intent's
 * "roomId" extra. Under runBlocking it reads a global debug preference and then either enqueues a
 * unique one-time ReminderWork through WorkManager with KEEP policy, or hands a ReminderWorkImpl
 * to WorkerlessManager, with the same params and constraints on both paths.
 */
package com.fenlavel.chat.booper.core.work

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.DebugPrefs
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ReminderAlarmReceiver : BroadcastReceiver(), KoinComponent {

	override fun onReceive(context: Context, intent: Intent) {
		// Null when the extra is absent; the null goes into Params unchanged.
		val roomId = intent.getStringExtra("roomId")
		val log = qs.a_2.a
		log.m("ReminderWork")
		log.a("\u23f0 ReminderAlarmReceiver#onReceive for $roomId - the alarm has been triggered!")

		val params: WorkIdentity = ReminderWorkImpl.Params(roomId)
		// Blocks the broadcast thread until the preference read and dispatch finish, since the
		// receiver may be torn down once onReceive returns.
		runBlocking {
			val constraints = NetworkConstraints(network = false)
			val workerless = isBelowAndroid12
			// KEEP drops the new request when unique work under the same workName is still pending
			// or running, so repeated alarms do not stack.
			val policy = ExistingWorkPolicy.KEEP
			val appContext = get<Context>()
			val manager = get<WorkerlessManager>()
			val dataStore = get<BooperDataStore>()
			// Uses WorkManager unless workerless execution is forced or switched on in the prefs
			if (!workerless && !dataStore.getPref(DebugPrefs.preferWorkerless, PreferenceScope.Global)) {
				log.m("WorkerOrNot")
				log.j("Launching ${params.kind} with worker")
				WorkManager.getInstance(appContext)
					.enqueueUniqueWork(
						params.workName,
						policy,
						OneTimeWorkRequest.Builder(ReminderWork::class.java)
							.setInputData(params.request())
							.setConstraints(constraints.toWorkConstraints())
							.build()
					)
			} else {
				log.m("WorkerOrNot")
				log.j("Launching ${params.kind} workerless")
				manager.launchWorker(
					get<ReminderWorkImpl>(), params, constraints
				)
			}
		}

		log.m("ReminderWork")
		log.a("Enqueued reminder work for $roomId")
	}
}
