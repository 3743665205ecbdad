/*
 * Chooses by variant between three actions: resolve the aliased MediaRepository for an
 * InboxWidget, run a stored Function0, or resolve a NetworkRepository for Popovers.
 */
package com.fenlavel.chat.booper.glance

import com.fenlavel.inbox.Popovers
import com.fenlavel.media.AttachmentRepository as MediaRepository
import com.fenlavel.network.NetworkRepository
import kotlin.jvm.functions.Function0

class MediaNetworkResolver(
    @JvmField val receiver: Any?,
    @JvmField val variant: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                val component: org.koin.core.component.KoinComponent = receiver as InboxWidget
                (if (component is org.koin.core.component.KoinScopeComponent) component.c() else component.getKoin().c.d)
                    .a(MediaRepository::class, null, null)
            }
            1 -> {
                (receiver as Function0<*>).invoke()
                Unit
            }
            else -> {
                // Every variant other than 0 and 1 uses this branch, so receiver must then be a
                // Popovers or the cast throws ClassCastException.
                val component: org.koin.core.component.KoinComponent = receiver as Popovers
                (if (component is org.koin.core.component.KoinScopeComponent) component.c() else component.getKoin().c.d)
                    .a(NetworkRepository::class, null, null)
            }
        }
    }
}
