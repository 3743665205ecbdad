/*
 * Sends the bug report with the stored message, room and email values and then leaves the screen.
 */
package com.fenlavel.chat.booper.rageshake

import android.content.Context
import androidx.compose.runtime.State

private class SubmitReportAction(
    private val uiState: State<BugReportUiState>,
    private val viewModel: BugReportViewModel,
    private val messageId: String,
    private val roomId: String,
    private val email: String,
    private val context: Context,
    private val onBackPressed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // With a blank description nothing is sent and the screen stays open.
        if (uiState.value.description.isNotBlank()) {
            viewModel.onAction(BugReportAction.SubmitReport(messageId, roomId, email), context)
            onBackPressed()
        }
    }

}
