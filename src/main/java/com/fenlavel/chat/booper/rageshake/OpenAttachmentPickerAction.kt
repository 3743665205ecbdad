/*
 * Opens the system content picker for several items; the launcher returns the chosen items as a
 * list of URIs.
 */
package com.fenlavel.chat.booper.rageshake

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

private class OpenAttachmentPickerAction(
    private val attachmentActivityLauncher: ManagedActivityResultLauncher<Array<String>, List<Uri>>
) : () -> Unit {
    override fun invoke() {
        // Each entry is a MIME filter, so only images and videos can be picked.
        attachmentActivityLauncher.launch(
            arrayOf(
                "image/*",
                "video/*",
            )
        )
    }

}
