/*
 * Renders the label inside a settings button row, chosen by a fixed integer kind: 0 shows the
 * localized select action, 1 and 2 show fixed English labels, and any other value shows the
 * localized cancel action in the action text style.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import textstyles.actionTextStyle

class SettingsButtonContent(private val kind: Int) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        when (kind) {
            0 -> Text(text = stringResource(R.string.action_select))
            1 -> Text(text = "Drop non-main timelines")
            2 -> Text(text = "Regenerate chat previews")
            else -> Text(
                text = stringResource(R.string.action_cancel),
                style = actionTextStyle(MaterialTheme.typography.bodyMedium),
            )
        }
    }
}
