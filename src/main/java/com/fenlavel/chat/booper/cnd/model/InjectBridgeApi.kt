package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.matrix.BridgeApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazy provider that does a fresh lookup on every call; a null qualifier or parameters means an
 * unqualified, parameterless lookup.
 */
internal class InjectBridgeApi(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BridgeApi {
    // Resolves from the component's own scope if it has one, otherwise from the root scope.
    override fun invoke(): BridgeApi {
        val component = koinComponent
        // Throws if the chosen scope cannot resolve a BridgeApi for this qualifier.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(BridgeApi::class, qualifier, parameters)
    }
}
