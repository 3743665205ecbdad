/*
 * Keeps the notification prompt's button label as one shared composable lambda, used as the Button
 * content in NotificationPrompt.
 */
package com.fenlavel.chat.booper.permissions

import com.fenlavel.android.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ComposableSingletonsNotificationPrompt {

    /**
     * Plain Text with no style, so it takes the text style the enclosing Button provides.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.notifications_prompt_turn_on))
    }
}
