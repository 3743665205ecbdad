/*
 * Resolves from Koin a SenderDao for an AppearanceSettingsViewModel when kind is 0, and a
 * BooperDataStore for a MessageComposerStateHolder for any other kind.
 */
package com.fenlavel.chat.booper.settings.appearance

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.datastore.BooperDataStore
import io.ActionCallback
import org.koin.core.component.KoinComponent
import sr.KoinScopeProvider

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AppearanceRepositoryResolver(
    val owner: KoinComponent,
    val kind: Int,
) : ActionCallback<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val viewModel: KoinComponent = owner as AppearanceSettingsViewModel
                // The owner's own scope is used when it implements KoinScopeProvider. Otherwise
                // the lookup falls back to the root scope of the Koin instance it reports.
                val scope = if (viewModel is KoinScopeProvider) {
                    viewModel.scope
                } else {
                    viewModel.getKoin().scopeRegistry.rootScope
                }
                // No qualifier or parameters are passed, so the unqualified definition of the
                // class is looked up.
                scope.get(SenderDao::class, null, null)
            }
            else -> {
                val stateHolder: KoinComponent = owner as MessageComposerStateHolder
                val scope = if (stateHolder is KoinScopeProvider) {
                    stateHolder.scope
                } else {
                    stateHolder.getKoin().scopeRegistry.rootScope
                }
                scope.get(BooperDataStore::class, null, null)
            }
        }
    }
}
