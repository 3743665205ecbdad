/*
 * Shows migration progress and signals when the inbox is ready. Values from the preferences store,
 * via VariantFlow, are read as Booleans: true calls onInboxReady, false enqueues a unique
 * "regenerate_inbox" worker. A second collector watches that same unique work and copies its
 * progress into state. Both collectors run in viewModelScope.
 */
package com.fenlavel.chat.booper.onboarding.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.fenlavel.chat.booper.core.work.RegenerateChatPreviewsWorker
import com.fenlavel.chat.booper.inbox.viewmodel.VariantFlow
import com.fenlavel.chat.booper.util.CombineFlow
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent

class MigratingScreenViewModel(
	context: Context,
	store: BooperDataStore,
	onInboxReady: () -> Unit,
) : KoinComponent,
	ViewModel() {
	private val mutableState = MutableStateFlow(ViewState())
	val state = mutableState.asStateFlow()

	init {
		CombineFlow(
			{
				if (it as Boolean) {
					onInboxReady()
				} else {
					// KEEP leaves an already enqueued or running job in place, so repeated false
					// values do not restart it. When the expedited quota runs out, the job runs as
					// normal work.
					WorkManagerImpl
						.getInstance(context)
						.enqueueUniqueWork(
							"regenerate_inbox",
							ExistingWorkPolicy.KEEP,
							OneTimeWorkRequest
								.Builder(RegenerateChatPreviewsWorker::class.java)
								.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
								.build(),
						)
				}
			},
			VariantFlow(store.preferencesStore(store.context).data, 1),
		).launchIn(viewModelScope)
		val workManager = WorkManagerImpl.getInstance(context)
		// The name must match the enqueued name, or progress is never seen.
		val workInfosFlow =
			workManager.getWorkInfosForUniqueWorkFlow("regenerate_inbox")
		CombineFlow(
			{ workInfos ->
				(workInfos as List<WorkInfo>).firstOrNull()?.let { workInfo ->
					val progress = workInfo.progress.getInt("progress", 0)
					// Missing "total" yields -1, keeping started false; progress 3 with total 10
					// gives started true.
					val total = workInfo.progress.getInt("total", -1)
					mutableState.update { ViewState(progress = progress, started = total >= 0, total = total) }
				}
			},
			workInfosFlow as kotlinx.coroutines.flow.Flow<Any?>,
		).launchIn(viewModelScope)
	}

	data class ViewState(
		val started: Boolean = false,
		val progress: Int = 0,
		val total: Int = 0,
	)
}
