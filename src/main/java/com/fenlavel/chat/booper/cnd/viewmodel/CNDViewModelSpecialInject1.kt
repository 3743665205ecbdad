/*
 * Serves as a no-argument function that looks up a BridgeStateRepository in Koin on each call,
 * using the qualifier and parameters fixed when it is built.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.database.persistent.bridges.BridgeStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is required because scopeRegistry is part of Koin's internal API.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class CNDViewModelSpecialInject1(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> BridgeStateRepository {
    override fun invoke(): BridgeStateRepository {
        // Own scope when the component has one, otherwise the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Nothing is cached, so every call repeats the lookup. If no definition matches, get
        // throws instead of returning null.
        return scope.get(BridgeStateRepository::class, qualifier, parameters)
    }
}
