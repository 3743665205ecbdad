/*
 * Keeps five shared composable lambdas, built once and reused: four RowScope ones each showing one
 * looked-up string, and one drawing TelegramLoginUI.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import strings.stringResource

object `ComposableSingletons$TelegramLoginUIKt` {
    /**
     * lambda_1 to lambda_3 are identical and show the same id's text; lambda_4 uses the id the
     * Slack object also uses.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131886127))
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131886127))
    }

    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131886127))
    }

    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131886165))
    }

    /**
     * Starts in the default phone entry state, and the four empty lambdas make every callback do
     * nothing.
     */
    internal val lambda_5: @Composable () -> Unit = {
        TelegramLoginUI(
            CNDViewModel.SheetState.Telegram.PhoneEntry.Default,
            {},
            {},
            {},
            {},
        )
    }
}
