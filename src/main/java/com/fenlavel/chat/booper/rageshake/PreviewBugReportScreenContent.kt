package com.fenlavel.chat.booper.rageshake

import androidx.compose.runtime.Composable

/** Bug report screen backed by the fake state, for the preview. */
internal class PreviewBugReportScreenContent(
    private val fake: FakeBugReportState,
) {

    @Composable
    operator fun invoke() {
        // Null for the first three arguments and a no-op action, with the fake state passed last.
        BugReportScreen(null, null, null, PreviewEmptyAction, fake)
    }
}
