/*
 * Resolves an instance of b_2 from Koin for an inject delegate, using the component's scope when
 * it is a KoinScopeComponent and the root scope otherwise.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.fenlavel.chat.booper.core.work

import h4.b_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BugReportWorkerSpecialInjectDefault2(
    private val `$this$inject`: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> b_2 {
    /**
     * Each call does a new lookup with the stored qualifier and parameters; nothing is cached
     * here.
     */
    override fun invoke(): b_2 = ((`$this$inject` as? KoinScopeComponent)?.scope ?: `$this$inject`.getKoin().scopeRegistry.rootScope).get(
        qualifier,
        parameters
    )
}
