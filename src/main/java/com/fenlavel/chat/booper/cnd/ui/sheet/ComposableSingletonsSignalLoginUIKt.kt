/*
 * Keeps six composable lambdas as fields of one singleton object, so each is created once and the
 * same instance is reused wherever it is passed; four have a RowScope receiver for button content.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object `ComposableSingletons$SignalLoginUIKt` {
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        SignalLoginFirstButtonContent()
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        SignalLoginSecondButtonContent()
    }

    /**
     * Runs inside an AnimatedContentScope and passes the back stack entry through unchanged to
     * SignalLoginDestination.
     */
    internal val lambda_3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        SignalLoginDestination(entry)
    }

    internal val lambda_4: @Composable () -> Unit = {
        SignalLoginContent()
    }

    internal val lambda_5: @Composable RowScope.() -> Unit = {
        SignalLoginThirdButtonContent()
    }

    internal val lambda_6: @Composable RowScope.() -> Unit = {
        SignalLoginFourthButtonContent()
    }
}
