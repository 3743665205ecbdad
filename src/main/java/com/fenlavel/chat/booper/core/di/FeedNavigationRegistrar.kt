/*
 * Adds the ConversationSearchDestination entry to a navigation builder, turning routes into text
 * with ToStringFunction4.DEFAULT and rendering through ComposableCallLambda, which receives this
 * registrar's scope.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.ConversationSearchDestination
import navigation.EntryBuilder
import navigation.define
import scope.Scope2

class FeedNavigationRegistrar(val routeRegistry: Map<String, Any>, val scope: Scope2) : Function1<EntryBuilder, Unit> {
    override fun invoke(p1: EntryBuilder) {
        p1.define(ConversationSearchDestination::class, ToStringFunction4.DEFAULT, routeRegistry, composableLambdaInstance(2040161391, true, ComposableCallLambda(scope)))
    }
}
