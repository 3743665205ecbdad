/*
 * Adds EditMeltaVikDestination to the builder passed to invoke. It pairs the destination with
 * tracked composable content drawn by a renderer bound to the Koin scope, a content key that
 * returns toString(), and the metadata given at construction.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditMeltaVikDestination
import org.koin.core.scope.Scope

class Inbox4RouteRegistrar(
    val metadata: Map<String, Any>,
    val scope: Scope,
) : (p7.h_2) -> Unit {
    override fun invoke(inbox4: p7.h_2) {
        val renderer = ScreenContentLambda(scope)
        // 2040161391 is the group key of the entry's composable content.
        val content = composableLambdaInstance(2040161391, true, renderer)
        val contentKey = ToStringMapperA.primary
        inbox4.a(EditMeltaVikDestination::class, contentKey, metadata, content)
    }
}
