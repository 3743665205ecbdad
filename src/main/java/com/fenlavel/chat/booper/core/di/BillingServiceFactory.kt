package com.fenlavel.chat.booper.core.di

import android.app.Application
import com.fenlavel.analytics.Analytics
import com.fenlavel.billing.PlaySubscriptionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds PlaySubscriptionManager from Analytics and Application resolved from the
 * scope; params are ignored.
 */
internal class BillingServiceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = PlaySubscriptionManager(
            analytics = scope.get<Analytics>(), application = scope.get<Application>()
    )
}
