/*
 * Shows a dialog of battery usage statistics for a recent time window that the user can pick. The
 * function keeps the window length in seconds and a load state. A LaunchedEffect keyed on that
 * window sets the state to Loading, runs the injected generator on the IO dispatcher, and stores
 * either Failure or Loaded. The dialog body switches on the state: it shows an error text, a
 * spinner, or the window buttons followed by one heading and summary per usage state. Pressing a
 * button changes the window, which restarts the effect and reloads.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.fenlavel.perf.BatteryStatsGenerator
import com.fenlavel.perf.describe
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject

@Composable
fun BatteryStatsDialog(onDismiss: () -> Unit) {
    // The generator is resolved through Koin, so it must be registered in the Koin graph for the
    // dialog to compose.
    val batteryStatsGenerator: BatteryStatsGenerator = koinInject()

    // Starts as Loading, so the first frames show the spinner until the effect stores a result.
    val stats: MutableState<BatteryStatsState> = remember { mutableStateOf(BatteryStatsState.Loading) }

    // The window is held in seconds and defaults to one day, which is 86400.
    var statsDuration by remember { mutableLongStateOf(1.days.inWholeSeconds) }
    // Regenerate the stats whenever the selected time window changes
    LaunchedEffect(statsDuration) {
        // Resetting to Loading first swaps the old list for the spinner while the new window is
        // computed, which also hides the window buttons until loading ends.
        stats.value = BatteryStatsState.Loading
        withContext(Dispatchers.IO) {
            // A null result from the generator is mapped to Failure, and any other result is
            // wrapped in Loaded.
            val loadedStats = batteryStatsGenerator.generateStats(statsDuration)
            stats.value =
                if (loadedStats == null) BatteryStatsState.Failure
                else BatteryStatsState.Loaded(loadedStats)
        }
    }

    // The confirm button and title reuse the shared lambdas from SettingsLambdas.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = SettingsLambdas.footerLambda,
        title = SettingsLambdas.headerLambda,
        text = {
            Box(modifier = Modifier.requiredHeight(LocalContainerSize.current.height)) {
                // Reading the state into a local value lets the Loaded branch smart-cast and reach
                // batteryStats.
                when (val currentStats = stats.value) {
                    BatteryStatsState.Failure -> {
                        Box(modifier = Modifier.fillMaxSize()) {
                            Text(
                                "Error in stats generation",
                                modifier = Modifier.align(Alignment.Center),
                            )
                        }
                    }

                    BatteryStatsState.Loading -> {
                        Box(modifier = Modifier.fillMaxSize()) {
                            CircularProgressIndicator(
                                color = MaterialTheme.colorScheme.onSurface,
                                strokeCap = StrokeCap.Round,
                                modifier = Modifier.align(Alignment.Center),
                            )
                        }
                    }

                    is BatteryStatsState.Loaded -> {
                        // All four buttons sit in one leading item, so they scroll with the list.
                        // They exist only in the Loaded branch, so the window cannot be changed
                        // while loading or after a failure.
                        LazyColumn {
                            item {
                                // Choosing the window that is already selected leaves the effect
                                // key unchanged, so nothing reloads.
                                FilledTonalButton(onClick = {
                                    statsDuration = 1.days.inWholeSeconds
                                }) {
                                    Text(text = "Last 24 hours")
                                }
                                FilledTonalButton(onClick = {
                                    statsDuration = (12.hours).inWholeSeconds
                                }) {
                                    Text(text = "Last 12 hours")
                                }
                                FilledTonalButton(onClick = {
                                    statsDuration = (5.minutes).inWholeSeconds
                                }) {
                                    Text(text = "Last 5 minutes")
                                }
                                FilledTonalButton(onClick = {
                                    statsDuration = (1.minutes).inWholeSeconds
                                }) {
                                    Text(text = "Last minute")
                                }
                            }
                            // The map is turned into a list of pairs, and each pair is split into
                            // its usage class and its basic stats.
                            items(currentStats.batteryStats.usageByState.toList()) { (usageClass, appUsageBasicStats) ->
                                Text(
                                    "${describe(usageClass.foregroundKind)}, ${usageClass.chargeKind}",
                                    modifier = Modifier.padding(
                                        top = 16.dp,
                                        bottom = 8.dp
                                    ),
                                    style = MaterialTheme.typography.titleMedium,
                                    color = MaterialTheme.colorScheme.onSurface,
                                )
                                val summary = StringBuilder()
                                // The state's duration is divided by the whole stats duration and
                                // multiplied by 100. For example, 6 hours of a 24-hour total gives
                                // "25.00 %". String.format uses the default locale, so the decimal
                                // separator can differ.
                                summary.append("Duration: ${String.format("%.2f", appUsageBasicStats.duration.toDouble() / currentStats.batteryStats.duration * 100)} %")
                                // The charge and discharge lines are added only when their values
                                // are nonzero. The discharge value is printed without an added
                                // sign, so any minus comes from the value itself.
                                if (appUsageBasicStats.batteryLevelDiffPositive != 0.0) {
                                    summary.append("\nCharge: +${String.format("%.1f", appUsageBasicStats.batteryLevelDiffPositive)}")
                                }
                                if (appUsageBasicStats.batteryLevelDiffNegative != 0.0) {
                                    summary.append("\nDischarge: ${String.format("%.1f", appUsageBasicStats.batteryLevelDiffNegative)}")
                                }
                                Text(
                                    summary.toString(),
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                        }
                    }
                }
            }
        },
    )
}
