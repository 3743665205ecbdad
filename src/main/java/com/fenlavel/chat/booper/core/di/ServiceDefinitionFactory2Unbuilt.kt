package com.fenlavel.chat.booper.core.di

import com.fenlavel.conversation.ui.components.lightbox.LightboxNavViewModel
import com.fenlavel.messages.MessageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// App kind 9 of the R8-merged Koin holder ServiceDefinitionFactory2, kept out of the build (excluded.txt): nothing
// constructs ServiceDefinitionFactory2 with kind 9 (no module registers it), and it builds LightboxNavViewModel, which no file holds. ServiceDefinitionFactory2.kt throws for it.
class ServiceDefinitionFactory2Unbuilt(@JvmField val kind: Int) {
    fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        // Here the list is parameter 0, not 1 as in kind 0.
        9 -> { val list = params.elementAt<List<*>>(0, List::class); val repository = scope.get<MessageRepository>(MessageRepository::class, null, null); LightboxNavViewModel(list, repository) }
        else -> throw IllegalArgumentException("ServiceDefinitionFactory2Unbuilt holds kind 9 only")
    }
}
