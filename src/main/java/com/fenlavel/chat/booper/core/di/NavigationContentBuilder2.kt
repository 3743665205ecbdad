/*
 * Supplies the composable bodies for two destinations; both ignore the Koin Scope receiver and the
 * destination value.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.ui.navigation.IncomingVerificationDestination
import com.fenlavel.chat.booper.ui.navigation.IncomingVerificationRoute
import com.fenlavel.chat.booper.ui.navigation.settings.HapticFeedbackTesterDestination
import com.fenlavel.chat.booper.settings.HapticFeedbackTesterScreen
import com.fenlavel.chat.booper.ui.navigation.LocalComposeStateSaver
import org.koin.core.scope.Scope

object NavigationContentBuilder2 {
    val primary: @Composable Scope.(IncomingVerificationDestination) -> Unit = {
        IncomingVerificationRoute()
    }

    /**
     * The screen's back action is a bound reference to pop on the LocalComposeStateSaver value
     * that is current at this composition.
     */
    val secondary: @Composable Scope.(HapticFeedbackTesterDestination) -> Unit = { _ ->
        HapticFeedbackTesterScreen(LocalComposeStateSaver.current::pop)
    }
}
