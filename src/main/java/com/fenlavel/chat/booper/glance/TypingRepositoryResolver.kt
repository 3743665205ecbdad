/*
 * Resolves a TypingRepository for an InboxWidget or a BridgeAccountStateRepository for Popovers,
 * chosen by variant, using the same Koin lookup pattern as the other resolvers in this package.
 */
package com.fenlavel.chat.booper.glance

import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.inbox.Popovers
import com.fenlavel.typing.TypingRepository
import kotlin.jvm.functions.Function0

class TypingRepositoryResolver(
    @JvmField val koinScope: org.koin.core.component.KoinComponent,
    @JvmField val variant: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                val component: org.koin.core.component.KoinComponent = koinScope as InboxWidget
                (if (component is org.koin.core.component.KoinScopeComponent) component.c() else component.getKoin().c.d)
                    .a(TypingRepository::class, null, null)
            }
            else -> {
                // Any variant other than 0 lands here, so koinScope must then be a Popovers or the
                // cast throws ClassCastException.
                val component: org.koin.core.component.KoinComponent = koinScope as Popovers
                (if (component is org.koin.core.component.KoinScopeComponent) component.c() else component.getKoin().c.d)
                    .a(BridgeAccountStateRepository::class, null, null)
            }
        }
    }
}
