/*
 * Provides a BridgeStateRepository from Koin when called, using the scope of a KoinScopeComponent
 * if available and otherwise the root scope of the component's Koin instance.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.fenlavel.chat.booper.core.work

import com.fenlavel.database.persistent.bridges.BridgeStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BugReportWorkerSpecialInjectDefault13(
    private val `$this$inject`: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BridgeStateRepository {
    /**
     * Each call repeats the lookup with the saved qualifier and parameters; this class holds no
     * reference to the result.
     */
    override fun invoke(): BridgeStateRepository = ((`$this$inject` as? KoinScopeComponent)?.scope ?: `$this$inject`.getKoin().scopeRegistry.rootScope).get(
        qualifier,
        parameters
    )
}
