/*
 * Shows a dialog that loads a database statistics snapshot off the main thread and displays it,
 * with Close and Copy buttons. DbStatsDialog keeps three remembered state values, a loading flag,
 * an error text and the loaded snapshot, which one launched effect fills in. The dialog body
 * checks them in that order to show a spinner, the error, or the scrolling stats. DbStatsContent
 * only formats a snapshot that is already loaded: row totals, derived counts, a percentage per
 * message type, and table sizes listed largest first.
 */
package com.fenlavel.chat.booper.settings

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.database.persistent.system.DbStatsGenerator
import com.fenlavel.database.persistent.system.DbStatsSnapshot
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import timber.log.Timber
import java.util.Locale

@Composable
internal fun DbStatsDialog(onDismiss: () -> Unit,) {
    val dbStatsGenerator: DbStatsGenerator = koinInject()
    val context = LocalContext.current
    var isLoading by remember { mutableStateOf(true) }
    var errorText by remember { mutableStateOf<String?>(null) }
    var statsResult by remember { mutableStateOf<DbStatsSnapshot?>(null) }

    // Reset state when the dialog is disposed
    DisposableEffect(Unit) {
        onDispose {
            isLoading = true
            errorText = null
            statsResult = null
        }
    }

    // Keyed on Unit, so the snapshot is generated once each time the dialog enters composition,
    // not on every recomposition. Catching Throwable turns any failure into errorText. The finally
    // block clears the loading flag on both paths, which also enables the Copy button.
    LaunchedEffect(Unit) {
        isLoading = true
        errorText = null
        statsResult = null
        try {
            // generate runs on CoroutineScopes.dispatcher, and the state writes after it resume on
            // the effect's own context.
            val result = withContext(CoroutineScopes.dispatcher) {
                dbStatsGenerator.generate()
            }
            statsResult = result
        } catch (t: Throwable) {
            Timber.e(t, "Failed to load DB stats")
            // A throwable with no message is shown as "Unknown error".
            errorText = t.message ?: "Unknown error"
        } finally {
            isLoading = false
        }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("Close")
            }
        },
        dismissButton = {
            // Copies the loaded stats (or the error) to the clipboard
            TextButton(
                onClick = {
                    val clipText = statsResult?.toString() ?: errorText.orEmpty()
                    val clipboard = context.getSystemService(ClipboardManager::class.java)
                    clipboard?.setPrimaryClip(ClipData.newPlainText("DB stats", clipText))
                },
                enabled = !isLoading,
            ) {
                Text("Copy")
            }
        },
        title = {
            Text("Database stats")
        },
        text = {
            val stats = statsResult
            val error = errorText
            when {
                // While loading, the spinner hides any other content. If loading ends with neither
                // an error nor a snapshot, the body is left empty.
                isLoading -> CircularProgressIndicator()
                error != null -> Text(error)
                stats != null -> Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    DbStatsContent(stats)
                }
            }
        },
    )
}

/**
 * Renders rows from a snapshot without any further loading, so it is only called once statsResult
 * is non-null.
 */
@Composable
private fun DbStatsContent(stats: DbStatsSnapshot) {
    // Totals
    InfoRow(key = "Total messages", value = "${stats.rowCounts["Messages"]}")
    // Each total is looked up by table name in rowCounts, and a name missing from the map is
    // rendered as the text "null".
    InfoRow(key = "Total rooms", value = "${stats.rowCounts["Rooms"]}")
    InfoRow(key = "Total chats", value = "${stats.rowCounts["ChatPreview"]}")
    InfoRow(key = "Total reactions", value = "${stats.rowCounts["Reactions"]}")

    // Derived metrics
    InfoRow(key = "Unique senders", value = "${stats.uniqueSenders}")
    InfoRow(key = "Edited messages", value = "${stats.editedMessages}")
    InfoRow(key = "Deleted messages", value = "${stats.deletedMessages}")
    InfoRow(key = "Link previews", value = "${stats.linkPreviews}")
    InfoRow(key = "Replies", value = "${stats.replies}")
    InfoRow(key = "Reply threads", value = "${stats.replyThreads}")

    // Message type distribution with percentages
    Spacer(modifier = Modifier.height(12.dp))
    Text("Messages by type", style = MaterialTheme.typography.titleMedium)
    // If "Messages" is absent, the total falls back to 1, so each percentage becomes count times
    // 100. A present zero total takes the else branch and shows 0.0. For example, a count of 25
    // out of 200 gives 12.5.
    val total = stats.rowCounts["Messages"] ?: 1L
    stats.messageTypeCounts.toList().sortedByDescending { it.second }.forEach { (name, count) ->
        val pct = if (total > 0) (count.toDouble() / total.toDouble()) * 100.0 else 0.0
        // Locale.US keeps a dot as the decimal separator on any device locale, and "%%" prints a
        // literal percent sign, giving "12.5%".
        val pctStr = String.format(Locale.US, "%.1f%%", pct)
        InfoRow(key = name, value = "$count ($pctStr)")
    }

    // Raw table sizes
    Text("Table sizes", style = MaterialTheme.typography.titleMedium)
    // Lists every rowCounts entry, including the ones already shown as totals, sorted by count
    // with the largest first.
    stats.rowCounts.toList().sortedByDescending { it.second }.forEach { (label, count) ->
        InfoRow(key = label, value = "$count")
    }
}
