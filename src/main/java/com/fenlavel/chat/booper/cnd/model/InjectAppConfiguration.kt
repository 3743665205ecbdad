/*
 * Wraps a Koin lookup of AppConfiguration in a no-argument function that can be called later. Each
 * call repeats the lookup, and whether that returns one shared instance depends on how the
 * definition is registered.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.core.config.AppConfiguration
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * scopeRegistry is internal Koin API, hence the opt-in. A null qualifier selects the unqualified
 * definition.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class InjectAppConfiguration(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AppConfiguration {
    // Resolves from the component's own scope if it has one, otherwise from the root scope.
    override fun invoke(): AppConfiguration {
        val component = koinComponent
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(AppConfiguration::class, qualifier, parameters)
    }
}
