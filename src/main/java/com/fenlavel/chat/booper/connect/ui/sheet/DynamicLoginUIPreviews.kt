/*
 * Provides small composables: two icons with localized content descriptions, and four RowScope
 * text labels that read their words from string resources.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R

@Composable
fun ShareIcon() {
    // The Share glyph is labelled with the forward string, not a share string.
    Icon(Icons.Filled.Share, stringResource(R.string.action_forward))
}

@Composable
fun CopyIcon() {
    Icon(painterResource(R.drawable.copy_24px), stringResource(R.string.action_copy))
}

/**
 * This and the three below draw only a Text with no click handler, and the RowScope receiver lets
 * them be called only inside a Row; CancelButton shows the same string.
 */
@Composable
fun RowScope.CancelActionButton() {
    Text(stringResource(R.string.action_cancel))
}

@Composable
fun RowScope.CancelButton() {
    Text(stringResource(R.string.action_cancel))
}

@Composable
fun RowScope.OpenSignalAppButton() {
    Text(stringResource(R.string.cnd_open_signal_app))
}

@Composable
fun RowScope.ContinueButton() {
    Text(stringResource(R.string.action_continue))
}
