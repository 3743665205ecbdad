/*
 * Two zero-argument suppliers fetch the conversation view model's dependencies from Koin, and kind
 * chooses which dependency. Each call resolves through the view model's own scope when it is a
 * KoinScopeComponent and through Koin's root scope otherwise. The opt-in covers that use of Koin's
 * internal scope registry.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.perf.PerformanceTracker
import org.koin.core.component.KoinComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent

/**
 * Kind 0 supplies the ChatPreviewRepository. Any other kind supplies the FeatureFlagsRepository.
 */
@OptIn(KoinInternalApi::class)
private class ConversationScreenFeatures(
    private val kind: Int,
    private val viewModel: ConversationViewModel,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // Koin's get throws if no definition for the type exists in the chosen scope, so
                // this branch never returns null.
                val component: KoinComponent = viewModel
                (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                    .get<ChatPreviewRepository>()
            }
            else -> {
                val component: KoinComponent = viewModel
                (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                    .get<FeatureFlagsRepository>()
            }
        }
}

/**
 * Kind 0 supplies the PerformanceTracker. Any other kind, such as 1 or 5, supplies the
 * BridgeAccountStateRepository.
 */
@OptIn(KoinInternalApi::class)
private class ConversationDependencySupplier(
    private val kind: Int,
    private val viewModel: ConversationViewModel,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // The lookup is repeated on every invoke, so the result depends on how Koin
                // defines the type in that scope.
                val component: KoinComponent = viewModel
                (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                    .get<PerformanceTracker>()
            }
            else -> {
                val component: KoinComponent = viewModel
                (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                    .get<BridgeAccountStateRepository>()
            }
        }
}
