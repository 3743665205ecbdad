/*
 * Fills the widget's lazy list with one item per Thumbnail in conversations, in list order. Each
 * item is drawn by InboxConversationRow with the shared appContext, the koin map of
 * TypingIndicator values and locale. An empty list adds no items.
 */
package com.fenlavel.chat.booper.glance

import android.content.Context
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.appwidget.lazy.items
import com.fenlavel.conversation.model.Thumbnail
import presence.TypingIndicator
import java.util.Locale
import kotlin.jvm.functions.Function1

class InboxListLambda(
    @JvmField val conversations: List<Thumbnail>,
    @JvmField val appContext: Context,
    @JvmField val koin: kotlinx.collections.immutable.ImmutableMap<String, TypingIndicator>,
    @JvmField val locale: Locale
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(conversations) { conversation ->
            InboxConversationRow(conversation, appContext, koin, locale)
        }
    }
}
