/*
 * Gets an AnalyticsTracker from Koin each time it is called, using the component's own scope when
 * it is a KoinScopeComponent.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CNDViewModelSpecialInject7(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker {
        // Own scope when the component has one, otherwise the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().a.d
        // The arguments are passed as parameters, then qualifier, then class. Keep this order,
        // since swapping the two nullable arguments could still compile.
        return scope.b<AnalyticsTracker>(parameters, qualifier, AnalyticsTracker::class)
    }
}
