package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.wear.WearRefresher
import com.google.android.horologist.data.WearDataLayerRegistry
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// App index 1 of the Koin holder CoreDefinitions, kept out of the build (excluded.txt): it builds
// the watch refresher WearRefresher, which does not compile yet. CoreDefinitions.kt
// throws for it.
class CoreDefinitionsUnbuilt(@JvmField val index: Int) {
    fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as Scope
        val params = o1 as ParametersHolder
        when (index) {
            1 -> {
                // The same app scope goes both into the registry's parameters and into the
                // refresher.
                val appScope = scope.get<CoroutineScope>(named("appCoroutineScope"), null)
                val context = androidx.compose.foundation.layout.e1_2.c(scope)
                val registry = scope.get<WearDataLayerRegistry>(null) {
                    parametersOf(androidx.compose.foundation.layout.e1_2.b(scope), appScope)
                }
                val processor = scope.get<IncomingMessageProcessor>(null, null)
                return WearRefresher(context, registry, appScope, processor)
            }
            else -> throw IllegalArgumentException("CoreDefinitionsUnbuilt holds index 1 only")
        }
    }
}
