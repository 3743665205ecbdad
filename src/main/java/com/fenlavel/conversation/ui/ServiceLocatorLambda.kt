/*
 * Resolves a service from Koin on each call: MessageRepository for kind 0 and BooperDataStore for
 * any other kind.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.messages.MessageRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent

/**
 * Service locator lambda for resolving DI services from ConversationViewModel.
 * Kind 0: MessageRepository
 * Other kinds: BooperDataStore
 */
class ServiceLocatorLambda(
    val viewModel: ConversationViewModel,
    val kind: Int
) : Function0<Any> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        // Uses the view model's own scope when it is a KoinScopeComponent and otherwise falls back
        // to the root scope of its Koin instance.
        val scope = when (viewModel) {
            is KoinScopeComponent -> viewModel.scope
            else -> viewModel.getKoin().scopeRegistry.rootScope
        }
        // Nothing is cached, so every invoke performs a fresh lookup, and a missing definition
        // makes get throw.
        return when (kind) {
            0 -> scope.get(MessageRepository::class, null, null)
            else -> scope.get(BooperDataStore::class, null, null)
        }
    }
}
