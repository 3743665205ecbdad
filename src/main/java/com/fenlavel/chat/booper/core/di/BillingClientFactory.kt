/*
 * Koin definition returning a new BillingDependencies with no arguments; neither scope nor params
 * is read.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.billing.BillingDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BillingClientFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = BillingDependencies()
}
