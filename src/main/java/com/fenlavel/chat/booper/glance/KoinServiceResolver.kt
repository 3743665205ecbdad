/*
 * Resolves one of five services from Koin, with declaredTypeCount choosing both the expected class
 * of koinComponent and the type looked up. Each branch casts koinComponent and then runs the
 * lookup. The lookup goes through c() when the component is a KoinScopeComponent and through
 * getKoin().c.d otherwise, with no qualifier or parameters.
 */
package com.fenlavel.chat.booper.glance

import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.core.AppSettingsRepository
import com.fenlavel.chat.booper.settings.appearance.AppearanceSettingsViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox.InboxRepository
import com.fenlavel.inbox.Popovers
import com.fenlavel.inbox4.usecase.InboxUseCase
import messaging.ComposerSettings
import kotlin.jvm.functions.Function0

class KoinServiceResolver(
    @JvmField val koinComponent: org.koin.core.component.KoinComponent,
    @JvmField val declaredTypeCount: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The mapping is: 0 gives InboxRepository from an InboxWidget, 1 gives
        // AppSettingsRepository from an AppearanceSettingsViewModel, 2 gives ComposerSettings from
        // a MessageComposerStateHolder, and 3 gives IncomingMessageProcessor from Popovers. Any
        // other value gives BooperDataStore from an InboxUseCase.
        return when (declaredTypeCount) {
            0 -> {
                // A koinComponent of the wrong class for its number throws ClassCastException at
                // the cast in that branch.
                val component: org.koin.core.component.KoinComponent = koinComponent as InboxWidget
                (if (component is org.koin.core.component.KoinScopeComponent) component.c() else component.getKoin().c.d)
                    .a(InboxRepository::class, null, null)
            }
            1 -> {
                val component: org.koin.core.component.KoinComponent = koinComponent as AppearanceSettingsViewModel
                (if (component is org.koin.core.component.KoinScopeComponent) component.c() else component.getKoin().c.d)
                    .a(AppSettingsRepository::class, null, null)
            }
            2 -> {
                val component: org.koin.core.component.KoinComponent = koinComponent as MessageComposerStateHolder
                (if (component is org.koin.core.component.KoinScopeComponent) component.c() else component.getKoin().c.d)
                    .a(ComposerSettings::class, null, null)
            }
            3 -> {
                val component: org.koin.core.component.KoinComponent = koinComponent as Popovers
                (if (component is org.koin.core.component.KoinScopeComponent) component.c() else component.getKoin().c.d)
                    .a(IncomingMessageProcessor::class, null, null)
            }
            else -> {
                // Negative values and values above 3 all land here, so an unexpected
                // declaredTypeCount selects BooperDataStore unless the cast to InboxUseCase
                // throws.
                val component: org.koin.core.component.KoinComponent = koinComponent as InboxUseCase
                (if (component is org.koin.core.component.KoinScopeComponent) component.c() else component.getKoin().c.d)
                    .a(BooperDataStore::class, null, null)
            }
        }
    }
}
