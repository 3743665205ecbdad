/*
 * On each invoke, wraps an InboxContentBuilder bound to the captured Koin scope in a tracked
 * composable lambda. It then passes InboxDestination's class, a toString key mapper, the metadata
 * and that lambda to the module's a.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination

class InboxScreenRegistration(
    val metadata: Map<String, Any>,
    val scope: org.koin.core.scope.Scope
) : Function1<p7.h_2, Unit> {
    override fun invoke(module: p7.h_2) {
        val content = composableLambdaInstance(2040161391, true, InboxContentBuilder(scope))
        module.a(
            InboxDestination::class,
            ToStringMapperInbox.routeKeyMapper,
            metadata,
            content
        )
    }
}
