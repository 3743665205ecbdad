/*
 * Resolves one of two dependencies from Koin for a ConversationViewModel, with the constructor's
 * kind choosing which. Kind 0 yields RoomDao2 and any other value yields a StickerManager.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.stickers.StickerManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeProvider

internal class RoomStickerProvider(
    private val model: ConversationViewModel,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val koinComponent = model as KoinComponent
                // The lookup uses the model's own scope when it provides one, and otherwise Koin's
                // root scope. The cast throws if the model is not a KoinComponent.
                val scope = if (koinComponent is KoinScopeProvider) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
                scope.get(RoomDao2::class, null, null)
            }
            else -> {
                val koinComponent = model as KoinComponent
                val scope = if (koinComponent is KoinScopeProvider) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
                scope.get(StickerManager::class, null, null)
            }
        }
    }
}
