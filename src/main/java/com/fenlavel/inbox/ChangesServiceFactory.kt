package com.fenlavel.inbox

import com.fenlavel.core.changes.impl.BeeperReactiveData

internal class ChangesServiceFactory(
    private val koinComponent: Popovers,
    private val qualifier: org.koin.core.qualifier.Qualifier,
    private val parameters: androidx.activity.m_2
) : Function0<Any?> {
    override fun invoke(): Any? {
        val component: org.koin.core.component.KoinComponent = koinComponent
        // Uses the component's own scope when it is an org.koin.core.component.KoinScopeComponent, otherwise the scope reached through
        // getKoin().
        val scope =
            if (component is org.koin.core.component.KoinScopeComponent) component.c()
            else component.getKoin().c.d
        return scope.a(BeeperReactiveData::class, qualifier, parameters)
    }
}
