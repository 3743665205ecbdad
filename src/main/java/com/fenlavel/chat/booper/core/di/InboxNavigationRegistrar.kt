/*
 * Registers the inbox destination: invoke wraps InboxEntryContent(scope) as a composable and adds
 * it to the registry under Inbox4Route, with the INBOX key mapper and the given options.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4Route
import injection.Scope2
import navigation.NavEntryRegistry
import navigation.addEntry

class InboxNavigationRegistrar(val options: Map<*, *>, val scope: Scope2) : Function1<NavEntryRegistry, Unit> {
    override fun invoke(builder: NavEntryRegistry) {
        val content = InboxEntryContent(scope)
        val composable = composableLambdaInstance(2040161391, true, content)
        val keyMapper = ToStringMapper2.INBOX
        builder.addEntry(Inbox4Route::class, keyMapper, options, composable)
    }
}
