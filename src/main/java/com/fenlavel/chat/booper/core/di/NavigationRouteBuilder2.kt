/*
 * Supplies composable bodies for two destinations. The inbox route forwards its destination value
 * to Inbox4Route. The emoji destination ignores its value and shows AllVerificationEmojisScreen,
 * an import alias of ChatSettingsScreen.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4Route
import com.fenlavel.chat.booper.ui.navigation.settings.AllVerificationEmojisDestination
import org.koin.core.scope.Scope
import app.util3.ChatSettingsScreen as AllVerificationEmojisScreen

object NavigationRouteBuilder2 {
    val primary: @Composable Scope.(Inbox4Route) -> Unit = { route ->
        Inbox4Route(route)
    }

    val secondary: @Composable Scope.(AllVerificationEmojisDestination) -> Unit = { _ ->
        AllVerificationEmojisScreen()
    }
}
