/*
 * Copies the label to the clipboard when the attached element is long-pressed, passing the same
 * string as both the clip label and the clip text.
 */
package com.fenlavel.util

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.Clipboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CopyTextOnLongPressHandler(
    private val scope: CoroutineScope,
    private val clipboard: Clipboard,
    private val label: String
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The long-press callback cannot suspend, so the suspending clipboard write is launched in
        // the supplied scope instead.
        detectTapGestures(onLongPress = {
            scope.launch { copyTextToClipboard(clipboard, label, label) }
        })
    }
}
