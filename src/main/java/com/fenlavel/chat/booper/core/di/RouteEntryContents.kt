@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.lowered.runComposable
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationNavHost
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.MigrationDestination
import com.fenlavel.chat.booper.ui.navigation.MigrationRoute
import com.fenlavel.chat.booper.ui.navigation.MissingVerificationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4Route
import com.fenlavel.inbox4.ui.InboxContentKt
import org.koin.core.scope.Scope
import p7.a

/** Entry content that hands the destination and the scope to one of the shared route lambdas. */
open class SharedRouteContent(val scope: Scope, private val lambda: ComposableLambdaImpl) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(item: Any, composer: Composer, changed: Int) {
        var flags = changed
        if ((flags and 6) == 0) {
            flags = flags or if (if ((flags and 8) == 0) composer.changed(item) else composer.changedInstance(item)) 4 else 2
        }
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            lambda.invoke(scope, item, composer, flags shl 3 and 0x70)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** InboxDestination's content: the inbox route. */
class InboxContentBuilder(scope: Scope) : SharedRouteContent(scope, ComposableLambdas.lambda1)

/** ConversationSearchDestination's content: the search route. */
class ComposableCallLambda(scope: Scope) : SharedRouteContent(scope, ComposableLambdas.lambda4)

/** EditLabelMembersDestination's content. */
class ScopedComposableWrapperOne(scope: Scope) : SharedRouteContent(scope, ComposableLambdas.lambda5)

/** EditLabelDetailsDestination's content. */
class InboxRouteContent(scope: Scope) : SharedRouteContent(scope, ComposableLambdas.lambda6)

/** Entry content of Inbox4Route: the inbox content for the route. */
class InboxEntryContent(val scope: Scope) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(item: Any, composer: Composer, changed: Int) {
        InboxContentKt.InboxContent(item as Inbox4Route, composer, changed and 0xe)
    }
}

/** Registers ConversationDestination with its scoped content (the conversation route). */
class ConversationNavigationRegistrar(val options: Map<String, Any>, val scope: Scope) : Function1<p7.h_2, Unit> {
    override fun invoke(builder: p7.h_2) {
        builder.a(ConversationDestination::class, ToStringFunction.SECOND, options, composableLambdaInstance(2040161391, true, ScopedComposableWrapper(scope)))
    }
}

/** MissingVerificationDestination's content: the missing-verification route. */
class MissingVerificationEntryContent(val scope: Scope) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(item: Any, composer: Composer, changed: Int) = runComposable(composer, 0) { MissingVerificationRoute() }
}

/** The migration destination's content (ComposableContentWrapperThree hands it the scope and route). */
object ComposableConversationContent {
    private val migration: @Composable (Scope, Any) -> Unit = { _, route -> MigrationRoute(route as MigrationDestination) }
    val destinationContent: ComposableLambdaImpl = ComposableLambdaImpl(-1, migration, false)
}

/** InboxAndConversationBaseDestination's content (DestinationContentWrapper): the inbox and conversation host. */
val homeContent: @Composable (Scope, Any) -> Unit = { _, _ -> InboxAndConversationNavHost(LocalBeeperNavigation.current) }
