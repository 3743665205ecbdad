/*
 * Creates a new fake bug report state on each composition and renders the preview screen inside
 * BooperTheme.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.runtime.Composable

import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Composable
internal fun PreviewBugReportScreen() {
    val fake = FakeBugReportState()
    BooperTheme {
        PreviewBugReportScreenContent(fake)()
    }
}
