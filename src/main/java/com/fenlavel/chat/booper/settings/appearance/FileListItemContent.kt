/*
 * Draws one item of a lazy list of background image files. The file at the index is previewed
 * inside a selection border and marked selected when its absolute path equals currentPath. Tapping
 * the item reports that path through onPathSelected.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import java.io.File

internal class FileListItemContent(
    private val files: List<File>,
    private val currentPath: String,
    private val onPathSelected: (String) -> Unit,
    private val onRemove: (String) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
	override fun invoke(p1: LazyItemScope, p2: Int) {val file = files[p2]
        val isSelected = file.absolutePath == currentPath
        val itemClickCallback = remember(onPathSelected, file) { FileSelectedCallback(onPathSelected, file) }
        // The preview also carries the remove icon, wired to onRemove.
        val itemBackgroundImagePreview = rememberComposableLambda(1093951248, true, BackgroundImagePreview(onRemove, file))
        SelectionBorder(isSelected, itemClickCallback, content = itemBackgroundImagePreview)
    }
}
