package com.fenlavel.inbox

import com.fenlavel.core.changes.impl.BeeperReactiveData

internal class ChangesServiceFactory(
    private val koinComponent: Popovers,
    private val qualifier: zr.b_2,
    private val parameters: androidx.activity.m_2
) : Function0<Any?> {
    override fun invoke(): Any? {
        val component: sr.a_2 = koinComponent
        // Uses the component's own scope when it is an sr.b_2, otherwise the scope reached through
        // getKoin().
        val scope =
            if (component is sr.b_2) component.c()
            else component.getKoin().c.d
        return scope.a(BeeperReactiveData::class, qualifier, parameters)
    }
}
