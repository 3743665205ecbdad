/*
 * Wraps text in a plain-text clip under the given label and hands it to the Compose clipboard.
 */
package com.fenlavel.util

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard

internal suspend fun copyTextToClipboard(clipboard: Clipboard, label: String, text: String) {
    val clip = ClipData.newPlainText(label, text)
    clipboard.setClipEntry(ClipEntry(clip))
}
