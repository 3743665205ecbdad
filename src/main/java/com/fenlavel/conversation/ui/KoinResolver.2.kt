/*
 * Maps an integer kind to one owner type and one dependency class, and looks the dependency up
 * again on every call. The component passed in must match the owner type cast for its kind, or the
 * cast throws ClassCastException before any lookup.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.Lifecycle
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.stickers.StickerDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox.Popovers
import com.fenlavel.messages.ReadReceiptsRepository
import com.fenlavel.messages.ReadReceiptsSendRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

// Resolves a dependency from Koin on behalf of the owner selected by kind.
class KoinResolver(
    private val component: KoinComponent,
    private val kind: Int,
) : () -> Any {

    /**
     * Each branch uses the owner's own scope when it is a KoinScopeComponent and otherwise the
     * root scope of its Koin instance, then gets the class with no qualifier and no parameters.
     */
    override fun invoke(): Any = when (kind) {
        // Kind 0 yields a StickerDao.
        0 -> {
            val vm = component as ConversationViewModel
            (if (vm is KoinScopeComponent) vm.scope else vm.getKoin().scopeRegistry.rootScope)
                .get<Any>(StickerDao::class, null, null)
        }

        // Kind 1 yields a Lifecycle.
        1 -> {
            val data = component as BeeperReactiveData
            (if (data is KoinScopeComponent) data.scope else data.getKoin().scopeRegistry.rootScope)
                .get<Any>(Lifecycle::class, null, null)
        }

        // Kind 2 yields a BooperDataStore.
        2 -> {
            val popovers = component as Popovers
            (if (popovers is KoinScopeComponent) popovers.scope else popovers.getKoin().scopeRegistry.rootScope)
                .get<Any>(BooperDataStore::class, null, null)
        }

        else -> {
            // Any kind other than 0, 1 and 2, negatives included, lands here and needs a
            // ReadReceiptsSendRepository.
            val repo = component as ReadReceiptsSendRepository
            (if (repo is KoinScopeComponent) repo.scope else repo.getKoin().scopeRegistry.rootScope)
                .get<Any>(ReadReceiptsRepository::class, null, null)
        }
    }
}
