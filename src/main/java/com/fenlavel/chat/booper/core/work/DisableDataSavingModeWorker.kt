/*
 * Turns the data saving mode preference off in the global preference scope as a WorkManager job.
 * doWork writes false to AppPrefs.dataSavingMode on the IO dispatcher and reports success. An
 * exception from the write is not caught, so it reaches WorkManager. getForegroundInfo builds a
 * notification from the "SILENT_NOTIFICATION_CHANNEL_ID" channel id and the disabling title.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.random.Random
import org.koin.core.annotation.KoinInternalApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import q3.o_2
import qs.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

@OptIn(KoinInternalApi::class)
class DisableDataSavingModeWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KoinComponent {
    /**
     * Fetched from Koin on first use, from this worker's scope if it has one and otherwise from
     * the root scope.
     */
    private val dataStore: BooperDataStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<BooperDataStore>(BooperDataStore::class, null, null)
    }

    override
    suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Logger2.tag("DisableDataSavingModeWorker")
        // Logs the wall-clock time in milliseconds, which marks when the disable ran.
        Logger2.d("Disabling the data saving mode: ${System.currentTimeMillis()}")
        dataStore.set(AppPrefs.dataSavingMode, false, PreferenceScope.GlobalScope)
        Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val context = applicationContext
        val builder = o_2(context, "SILENT_NOTIFICATION_CHANNEL_ID")
        builder.e = o_2.d(context.getString(R.string.notification_disabling_the_data_saving_mode_title))
        builder.O.icon = R.drawable.app_icon_small
        builder.B = "service"
        builder.m = -1
        val notification = builder.b()
        // A new random id is drawn and negated on each call, and 0 is passed as the foreground
        // service type.
        return ForegroundInfo(
            -abs(Random.nextInt()),
            notification,
            0,
        )
    }
}
