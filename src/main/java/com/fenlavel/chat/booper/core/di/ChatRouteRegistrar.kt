package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.lowered.runComposable
import com.fenlavel.conversation.ui.ChatMediaPage
import com.fenlavel.conversation.ui.ChatPinnedMessagesPage
import com.fenlavel.conversation.ui.ChatRoute
import navigation.EntryBuilder
import navigation.define

/**
 * Registers the chat details' pages as FeedNavigationRegistrar registers the chat search: kind 0 ChatRoute.Media
 * (the chat's media), any other kind ChatRoute.PinnedMessages (its pinned messages); routeRegistry goes to define unchanged.
 */
class ChatRouteRegistrar(val routeRegistry: Map<String, Any>, val kind: Int) : Function1<EntryBuilder, Unit> {
    override fun invoke(p1: EntryBuilder) {
        if (kind == 0) {
            p1.define(ChatRoute.Media::class, ToStringFunction4.DEFAULT, routeRegistry, composableLambdaInstance(2040161391, true, ChatRouteContent(0)))
        } else {
            p1.define(ChatRoute.PinnedMessages::class, ToStringFunction4.DEFAULT, routeRegistry, composableLambdaInstance(2040161391, true, ChatRouteContent(1)))
        }
    }

    /** The Koin definition of the registrar of [kind] (as CoreModules' MapSingletonFactory4 builds the search's). */
    class Definition(val map: Map<String, Any>, val kind: Int) : Function2<Any?, Any?, Any> {
        override fun invoke(a0: Any?, a1: Any?): Any = ChatRouteRegistrar(map, kind)
    }
}

/** The entry content of ChatRouteRegistrar's route of [kind]: its page. */
class ChatRouteContent(val kind: Int) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(item: Any, composer: Composer, changed: Int) = runComposable(composer, 0) {
        if (kind == 0) ChatMediaPage(item as ChatRoute.Media) else ChatPinnedMessagesPage(item as ChatRoute.PinnedMessages)
    }
}
