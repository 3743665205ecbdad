/*
 * Adds IncomingVerificationDestination to the builder passed to invoke. A ScopedContentRenderer
 * bound to the Koin scope is wrapped as tracked composable content and passed with the
 * TO_STRING_SECOND content key and the unchanged metadata.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.IncomingVerificationDestination
import org.koin.core.scope.Scope

class IncomingVerificationRouteRegistrar(
    val metadata: Map<String, Any>,
    val scope: Scope,
) : (p7.h_2) -> Unit {
    override fun invoke(graphBuilder: p7.h_2) {
        val renderer = ScopedContentRenderer(scope)
        // 2040161391 is the group key of the entry's composable content.
        val content = composableLambdaInstance(2040161391, true, renderer)
        val contentKey = ToStringFunction7.TO_STRING_SECOND
        graphBuilder.a(IncomingVerificationDestination::class, contentKey, metadata, content)
    }
}
