/*
 * Resolves MessageDao4 for kind 0, or SenderBucketAssigner for any other kind, from Koin each time
 * it is invoked.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.messages.MessageDao4
import fenralia.SenderBucketAssigner
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent

@OptIn(KoinInternalApi::class)
class ServiceLocatorLambda2(
    val viewModel: ConversationViewModel,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // The scope is picked on every call: the view model's own scope if it implements
        // KoinScopeComponent, otherwise the root scope.
        val scope =
            when (val viewModel = viewModel) {
                is KoinScopeComponent -> viewModel.scope
                else -> viewModel.getKoin().scopeRegistry.rootScope
            }
        return when (kind) {
            0 -> scope.get(MessageDao4::class, null, null)
            else -> scope.get(SenderBucketAssigner::class, null, null)
        }
    }
}
