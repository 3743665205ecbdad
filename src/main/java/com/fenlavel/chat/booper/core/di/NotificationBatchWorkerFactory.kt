/*
 * Koin definition that builds NotificationBatchWorker from Analytics, NotificationWorkImpl,
 * PushPayloadDao, Context and WorkerParameters, all resolved from the scope. WorkerParameters is
 * read from the scope as well, not from params, so it must be registered in the scope used for
 * each worker instance.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import androidx.work.WorkerParameters
import app.database.dao.PushPayloadDao
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.core.work.NotificationBatchWorker
import com.fenlavel.chat.booper.core.work.NotificationWorkImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NotificationBatchWorkerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = NotificationBatchWorker(analytics = scope.get<Analytics>(),
            notificationWorkImpl = scope.get<NotificationWorkImpl>(),
            pushPayloadDao = scope.get<PushPayloadDao>(),
            context = scope.get<Context>(),
            params = scope.get<WorkerParameters>()
    )
}
