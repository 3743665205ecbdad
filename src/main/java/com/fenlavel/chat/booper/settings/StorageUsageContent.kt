/*
 * Shows an internal storage usage summary in a column: a header row, the known and unknown counts,
 * and, when the map has entries, one line per storage type with its file count and combined size.
 * Sizes are summed from each LocalStorageInfo and turned into text by Android's Formatter using
 * the captured context.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.core.work.LocalStorageInfo
import com.fenlavel.chat.booper.core.work.StorageType
import textstyle.emphasized

/**
 * All four values are fixed at construction, so showing changed counts or usage needs a new
 * instance.
 */
internal class StorageUsageContent(
    val knownCount: Int,
    val unknownCount: Int,
    val usageByType: Map<StorageType, List<LocalStorageInfo>>,
    val context: Context,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "[INTERNAL ONLY]",
                    style = MaterialTheme.typography.titleMedium.emphasized(),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "(Long press to dismiss)",
                )
            }
            Text(text = "Known: $knownCount, Unknown: $unknownCount")

            // An empty map hides the "By type:" heading as well as the list, leaving only the
            // header and counts.
            if (usageByType.isNotEmpty()) {
                Text(text = "By type:")
                Column(
                    modifier = Modifier.padding(start = 16.dp),
                ) {
                    // Rows appear in the map's iteration order, one per storage type.
                    usageByType.forEach { (type, files) ->
                        // The summed size is only reformatted when the file list changes.
                        val formattedSize = remember(files) {
                            // For files of 1000 and 2500 bytes totalSize is 3500, and the row
                            // shows the type's name, then 2 and the formatted 3500 bytes in
                            // parentheses.
                            val totalSize = files.sumOf { it.size }
                            Formatter.formatFileSize(context, totalSize)
                        }
                        Text(text = "${type.name}: ${files.size} ($formattedSize)")
                    }
                }
            }
        }
    }
}
