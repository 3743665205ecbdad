/*
 * Shows one of two screens for a navigation route. contentType 0 casts the route to
 * EditLabelDetailsDestination and shows its label's details screen. Any other value casts it to
 * ChatAccountsDestination and shows the accounts screen.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelDetailsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import androidx.compose.runtime.lowered.runComposable
import com.fenlavel.chat.booper.connect.ui.ChatAccountsScreen
import com.fenlavel.chat.booper.ui.navigation.LocalComposeStateSaver
import com.fenlavel.inbox4.ui.EditLabelDetailsScreen

class NavigationDestinationContent(val contentType: Int) :
    Function4<org.koin.core.scope.Scope, Any, Composer, Int, Unit> {
    override fun invoke(scope: org.koin.core.scope.Scope, any: Any, composer: Composer, scopeDsl: Int) {
        when (contentType) {
            // scopeDsl shr 3 and 14 moves the route's change flags from the second-parameter slot
            // to the first, so for example 0x20 becomes 4.
            0 -> runComposable(composer, scopeDsl shr 3 and 14) { EditLabelDetailsScreen((any as EditLabelDetailsDestination).labelKey) }
            else -> runComposable(composer, scopeDsl shr 3 and 14) {
                any as ChatAccountsDestination
                ChatAccountsScreen(destination = any, onBackPressed = LocalComposeStateSaver.current::pop)
            }
        }
    }
}
