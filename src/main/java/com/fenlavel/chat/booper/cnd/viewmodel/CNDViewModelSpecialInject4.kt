/*
 * Acts as a factory function that gets an Android Context from Koin on each invocation, using the
 * stored qualifier and parameters.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * scopeRegistry is internal Koin API, so using it needs this opt-in.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class CNDViewModelSpecialInject4(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Context {
    override fun invoke(): Context {
        // Own scope when the component has one, otherwise the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The result is looked up fresh each time rather than kept, and get throws when Koin has
        // no matching Context definition.
        return scope.get(Context::class, qualifier, parameters)
    }
}
