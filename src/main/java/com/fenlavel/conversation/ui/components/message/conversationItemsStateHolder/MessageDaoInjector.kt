/*
 * Returns a MessageDao by calling b with the stored parameters, qualifier and the MessageDao
 * class. The scope used is chosen on every call: the component's own scope if it is a
 * KoinScopeComponent, otherwise one reached through getKoin().
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.database.persistent.messages.MessageDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class MessageDaoInjector(
    private val thisInject: KoinComponent,
    private val qualifier: fb.a_2?,
    private val parameters: O9.a_2?,
) : () -> MessageDao {
    override fun invoke(): MessageDao {
        return (
            if (thisInject is KoinScopeComponent) {
                thisInject.scope
            } else {
                thisInject.getKoin().a.d
            }
        ).b(parameters, qualifier, MessageDao::class)
    }
}
