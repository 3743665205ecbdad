package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelDetailsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import navscreens.NavigationScreens

class NavigationDestinationContent(val contentType: Int) :
    Function4<cs.a_2, Any, Composer, Int, Unit> {
    /**
     * Route flags arrive in the second-parameter slot; shr 3 and 14 moves them to the first, e.g.
     * 0x20 becomes 0x4.
     */
    override fun invoke(scope: cs.a_2, any: Any, composer: Composer, scopeDsl: Int) {
        when (contentType) {
            0 -> kotlinx.coroutines.g0_2.b(
                any as EditLabelDetailsDestination,
                composer,
                scopeDsl shr 3 and 14
            )
            else -> NavigationScreens.chatAccounts(
                any as ChatAccountsDestination,
                composer,
                scopeDsl shr 3 and 14
            )
        }
    }
}
