/*
 * Resolves UserManager from Koin only when the returned function is called. It chooses the
 * component's scope or the root scope the same way as the other Inject classes, so it shares the
 * same lookup rules and failure behaviour.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.core.UserManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in covers scopeRegistry, which Koin marks internal. A null qualifier resolves the
 * unqualified definition.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class InjectUserManager(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserManager {
    // Resolves from the component's own scope if it has one, otherwise from the root scope.
    override fun invoke(): UserManager {
        val component = koinComponent
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(UserManager::class, qualifier, parameters)
    }
}
