/*
 * Holds two composable lambdas as shared singletons, each drawing a localized call-to-action label
 * in buttonTextStyle over bodyLarge, for use as a button's row content slot.
 */
package com.fenlavel.chat.booper.onboarding.youreincontrol

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R

import textstyle.buttonTextStyle

object ComposableSingletonsYoureInControlScreen {

    /**
     * Label for the turn-notifications-on action; the string resolves during composition, not when
     * the object is created.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.onboarding_youreincontrol_cta_turn_notifications_on),
            style = buttonTextStyle(MaterialTheme.typography.bodyLarge),
        )
    }

    /**
     * Label for the come-back-later action, styled the same as buttonLambda so both buttons match.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.onboarding_youreincontrol_cta_ill_be_back_later),
            style = buttonTextStyle(MaterialTheme.typography.bodyLarge),
        )
    }
}
