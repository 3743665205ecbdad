/*
 * Starts a bug report submission. It logs under the tag BugReportViewModel, records a
 * ReportBugSubmit performance event with the view model's SDK, and then launches two coroutines in
 * viewModelScope.
 */
package com.fenlavel.chat.booper.rageshake

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.perf.PerfTracker2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import qs.a_2

class SubmitBugReportAction(
    val viewModel: BugReportViewModel,
    val context: Context,
) : () -> Unit {
    override fun invoke() {
        val log = a_2.a
        log.m("BugReportViewModel")
        log.a("Preparing to enqueue a bug report job...")

        val perfTrackerCompanion = PerfTracker2.PerfTrackerCompanion
        // The SDK comes from the view model's beeperSdkLazy.value, which is passed into the
        // performance tracking call.
        val beeperSdkLazy: BeeperSdk = viewModel.beeperSdkLazy.value
        perfTrackerCompanion.track("ReportBugSubmit", context, beeperSdkLazy)

        // The two launches are separate jobs: the first uses the scope's own dispatcher and the
        // second uses Dispatchers.Main, and nothing here makes either wait for the other.
        viewModel.viewModelScope.launch {
            viewModel.enqueueBugReport(context)
        }

        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.submitBugReportOnMain(context)
        }
    }
}
