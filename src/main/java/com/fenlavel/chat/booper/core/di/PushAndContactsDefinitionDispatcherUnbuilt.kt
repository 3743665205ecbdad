package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.inbox.viewmodel.StartNewChatHelper
import com.fenlavel.conversation.ui.components.details.viewmodel.ContactInfoViewModel
import injection.Scope2
import org.koin.core.parameter.ParametersHolder

// App case 8 of the R8-merged Koin holder PushAndContactsDefinitionDispatcher, kept out of the build (excluded.txt): nothing
// constructs PushAndContactsDefinitionDispatcher with case 8 (no module registers it), and it builds ContactInfoViewModel, which doesn't compile yet (the contact lookups it calls are in no file). PushAndContactsDefinitionDispatcher.kt throws
// for it.
class PushAndContactsDefinitionDispatcherUnbuilt(val caseIndex: Int) {
    fun invoke(scope: Scope2, params: ParametersHolder): Any? {
        return when (caseIndex) {
            8 -> {
                // Parameters are positional: two Strings, then a List. Swapping the two ids is not
                // caught, because both casts are to String.
                val primaryId = params.elementAt(0, String::class) as String
                val secondaryId = params.elementAt(1, String::class) as String
                // Unchecked cast: list elements are not checked here.
                val list = params.elementAt(2, List::class) as List<String>
                val helper = scope.get(StartNewChatHelper::class, null, null) as StartNewChatHelper
                ContactInfoViewModel(primaryId, secondaryId, list, helper)
            }
            else -> throw IllegalArgumentException("PushAndContactsDefinitionDispatcherUnbuilt holds case 8 only")
        }
    }
}
