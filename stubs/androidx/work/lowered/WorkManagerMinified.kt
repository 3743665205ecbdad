// Stand-in: shipped minified members of WorkManager and WorkContinuation (androidx.work, served):
// a = beginUniqueWork, m = getWorkInfosFlow, d = cancelWorkById, WorkContinuation.u = enqueue.
package androidx.work.lowered

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkContinuation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import java.util.UUID
import kotlinx.coroutines.flow.Flow

fun WorkManager.a(uniqueWorkName: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest): WorkContinuation =
    beginUniqueWork(uniqueWorkName, policy, request)

fun WorkManager.m(query: WorkQuery): Flow<List<WorkInfo>> = getWorkInfosFlow(query)

fun WorkManager.d(id: UUID): Operation = cancelWorkById(id)

fun WorkContinuation.u(): Operation = enqueue()
