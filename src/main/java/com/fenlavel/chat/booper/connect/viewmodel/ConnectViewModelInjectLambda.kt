/*
 * Resolves a BridgeAccountStateRepository from Koin each time it is invoked, passing through the
 * stored qualifier and parameters.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.bridge.BridgeAccountStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@org.koin.core.annotation.KoinInternalApi
class ConnectViewModelInjectLambda(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<BridgeAccountStateRepository> {
    override fun invoke(): BridgeAccountStateRepository {
        // A component that carries its own Koin scope is resolved from that scope; any other
        // component falls back to the root scope.
        val scope = (thisInject as? org.koin.core.component.KoinScopeComponent)?.scope
            ?: thisInject.getKoin().scopeRegistry.rootScope
        return scope.get<BridgeAccountStateRepository>(qualifier = qualifier, parameters = parameters)
    }
}
