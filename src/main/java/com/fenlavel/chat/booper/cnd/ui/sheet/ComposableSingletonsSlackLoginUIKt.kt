/*
 * Keeps two shared composable lambdas: a RowScope one showing one looked-up string, and one
 * drawing SlackLoginUI with fixed inputs.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import strings.stringResource

object `ComposableSingletons$SlackLoginUIKt` {
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131886165))
    }

    /**
     * A fixed PostSetup state and an empty callback mean nothing here reacts to user input.
     */
    internal val lambda_2: @Composable () -> Unit = {
        SlackLoginUI(CNDViewModel.SheetState.Slack.PostSetup, {})
    }
}
