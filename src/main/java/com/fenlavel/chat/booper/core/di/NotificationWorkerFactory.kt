/*
 * Koin definition that builds NotificationWorker from the scope's Analytics, NotificationWorkImpl
 * and Context plus WorkerParameters. It matches NotificationBatchWorkerFactory except that no
 * PushPayloadDao is passed, and it resolves NotificationWorkImpl from the scope in the same way.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import androidx.work.WorkerParameters
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.core.work.NotificationWorkImpl
import com.fenlavel.chat.booper.core.work.NotificationWorker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * WorkerParameters comes from the scope, not from params, so it must be provided there.
 */
internal class NotificationWorkerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = NotificationWorker(analytics = scope.get<Analytics>(),
            notificationWorkImpl = scope.get<NotificationWorkImpl>(),
            context = scope.get<Context>(),
            params = scope.get<WorkerParameters>()
    )
}
