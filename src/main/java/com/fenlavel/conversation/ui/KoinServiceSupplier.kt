/*
 * A zero-argument supplier whose kind picks the value. Kind 0 gives a ConversationService and kind
 * 1 a SenderDao, both fetched from Koin through the view model. Any other kind returns the holder
 * cast to a list.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.members.SenderDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import services.ConversationService

private class KoinServiceSupplier(
    private val kind: Int,
    private val holder: Any?,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // The holder must be a ConversationViewModel. Its own scope is used when it is a
                // KoinScopeComponent, and Koin's root scope otherwise.
                val component: KoinComponent = holder as ConversationViewModel
                (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                    .get<ConversationService>()
            }
            1 -> {
                val component: KoinComponent = holder as ConversationViewModel
                (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                    .get<SenderDao>()
            }
            else -> holder as List<*>
        }
}
