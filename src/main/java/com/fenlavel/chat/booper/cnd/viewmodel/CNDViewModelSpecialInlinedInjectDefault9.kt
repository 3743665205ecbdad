/*
 * Resolves a BridgeApi from Koin each time it is invoked, looking it up in the component's own
 * scope if it has one, and otherwise in the root scope.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import functions.ComposeFunction0
import com.fenlavel.chat.booper.matrix.BridgeApi
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import qualifier.Qualifier

class CNDViewModelSpecialInlinedInjectDefault9(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ComposeFunction0?):
    Lambda<Any?>(0), ComposeFunction0 {
    /**
     * The optional qualifier and parameters go straight to the scope lookup, so every call runs a
     * fresh resolution.
     */
    override fun invoke(): Any? = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get<BridgeApi>(
        parameters,
        qualifier,
        BridgeApi::class
    )
}
