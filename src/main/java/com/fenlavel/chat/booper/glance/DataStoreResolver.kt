/*
 * Resolves one of three values chosen by variant: a BooperDataStore from an InboxWidget's Koin
 * lookup, a value built by ag.p_2.C from a ConversationKey, or a ReviewPromptController from
 * Popovers.
 */
package com.fenlavel.chat.booper.glance

import com.fenlavel.conversation.model.ConversationKey
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox.Popovers
import com.fenlavel.review.ReviewPromptController
import kotlin.jvm.functions.Function0

class DataStoreResolver(
    @JvmField val receiver: Any?,
    @JvmField val variant: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        // receiver must match the chosen variant, or the cast throws ClassCastException; every
        // variant other than 0 and 1 takes the Popovers path.
        return when (variant) {
            0 -> {
                val component: org.koin.core.component.KoinComponent = receiver as InboxWidget
                (if (component is org.koin.core.component.KoinScopeComponent) component.c() else component.getKoin().c.d)
                    .a(BooperDataStore::class, null, null)
            }
            1 -> {
                val key = receiver as ConversationKey
                // The array always holds roomId first and eventId second.
                ag.p_2.C(arrayOf<Any?>(key.roomId, key.eventId))
            }
            else -> {
                val component: org.koin.core.component.KoinComponent = receiver as Popovers
                (if (component is org.koin.core.component.KoinScopeComponent) component.c() else component.getKoin().c.d)
                    .a(ReviewPromptController::class, null, null)
            }
        }
    }
}
