/*
 * Supplies the composable content for two navigation destinations, chosen by the index fixed at
 * construction. Each call casts its untyped arguments to a destination, a Composer and change
 * bits, then renders one screen through runComposable.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationRoute
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import androidx.compose.runtime.lowered.runComposable
import com.fenlavel.chat.booper.settings.TopLevelSettingsScreen
import com.fenlavel.chat.booper.ui.navigation.LocalComposeStateSaver
import org.koin.compose.viewmodel.koinViewModel

/**
 * Index 0 draws the conversation destination's route, and any other index handles
 * TopLevelSettingsDestination. Both branches cast p1 to org.koin.core.scope.Scope, so any other scope type throws
 * ClassCastException.
 */
class NavigationBuilderLambda(@JvmField val index: Int) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        p1 as org.koin.core.scope.Scope
        when (index) {
            0 -> {
                val route = p2 as ConversationDestination
                val composer = p3 as Composer
                val changed = p4 as Int
                // Shifting right by 3 and masking with 0xe moves the destination's bits from the
                // second slot to the first, where ConversationRoute takes it: changed 32 passes 4.
                runComposable(composer, (changed shr 3) and 0xe) { ConversationRoute(route) }
            }
            else -> {
                p2 as TopLevelSettingsDestination
                val composer = p3 as Composer
                p4 as Int
                // The settings screen gets its view model from koinViewModel, plus navigate and
                // pop bound to one LocalComposeStateSaver.current value.
                runComposable(composer, 0) { LocalComposeStateSaver.current.let { TopLevelSettingsScreen(koinViewModel(), navigate = it::navigate, onBackPressed = it::pop) } }
            }
        }
    }
}
