/*
 * Defers resolving BridgeCredentials from Koin until the function is called. Each invocation does
 * a fresh lookup, so a scoped component sees its own scope's credentials while any other component
 * gets the root scope's.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeCredentials
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is for reading scopeRegistry, an internal Koin API.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class InjectBridgeCredentials(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BridgeCredentials {
    // Resolves from the component's own scope if it has one, otherwise from the root scope.
    override fun invoke(): BridgeCredentials {
        val component = koinComponent
        // parameters, when given, is only called here during resolution and passes its values to
        // the definition.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(BridgeCredentials::class, qualifier, parameters)
    }
}
