/*
 * Resolves one of two dependencies from Koin for a ConversationViewModel, with the kind given at
 * construction choosing which. Kind 0 yields a RoomAccountDataDao and any other value yields a
 * DelayedSendObserver.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.messages.DelayedSendObserver
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeProvider

internal class ChatDaoProvider(
    private val model: ConversationViewModel,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val koinComponent = model as KoinComponent
                // Each call looks the type up in the model's own scope when it provides one, and
                // otherwise in Koin's root scope. The cast throws if the model is not a
                // KoinComponent.
                val scope = if (koinComponent is KoinScopeProvider) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
                scope.get(RoomAccountDataDao::class, null, null)
            }
            else -> {
                val koinComponent = model as KoinComponent
                val scope = if (koinComponent is KoinScopeProvider) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
                scope.get(DelayedSendObserver::class, null, null)
            }
        }
    }
}
