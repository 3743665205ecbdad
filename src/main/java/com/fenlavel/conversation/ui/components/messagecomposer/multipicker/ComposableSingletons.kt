/*
 * Defines three composable lambdas for a RowScope slot such as a button's content, each showing
 * one string resource as Text.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.multipicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Text labels shown inside the multi-picker's buttons.
val firstButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(
            2131886164
        )
    )
}

/**
 * Same shape as firstButtonLabel; only the string resource it resolves differs.
 */
val secondButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(
            2131886182
        )
    )
}

val thirdButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(
            2131886119
        )
    )
}
