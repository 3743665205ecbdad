/*
 * Supplies an AnalyticsTracker from Koin on demand, taking the scope of a KoinScopeComponent when
 * there is one and falling back to the root scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.fenlavel.chat.booper.core.work

import com.fenlavel.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BugReportWorkerSpecialInjectDefault10(
    private val `$this$inject`: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AnalyticsTracker {
    /**
     * The qualifier and parameters lambda are passed through unchanged on every call, and this
     * class keeps no instance of its own.
     */
    override fun invoke(): AnalyticsTracker = ((`$this$inject` as? KoinScopeComponent)?.scope ?: `$this$inject`.getKoin().scopeRegistry.rootScope).get(
        qualifier,
        parameters
    )
}
