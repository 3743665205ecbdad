/*
 * Previews the file bubble three ways: sent by the local user with a size, received with a size,
 * and received with no size, which leaves out the size line.
 */
package com.fenlavel.conversation.ui.components.content

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.fenlavel.database.persistent.messages.MessageFile

@Composable
@Preview
private fun FileContentPreview() {
    Column {
        FileContent(
            MessageFile(
                fileName = "story.pdf",
                filePath = "/full/path/to/story.pdf",
                mimeType = "application/pdf",
                fileSize = 12345678,
                caption = "Caption",
            ),
            true,
        )
        // Same file as above but received, to compare the received colors.
        FileContent(
            MessageFile(
                "story.pdf",
                "/full/path/to/story.pdf",
                "application/pdf",
                caption = "Caption",
                fileSize = 12345678,
            ),
            false,
        )
        // A null size checks that the bubble renders with only the name and caption.
        FileContent(
            MessageFile(
                "story.pdf",
                "/full/path/to/story.pdf",
                "application/pdf",
                caption = "Caption",
                fileSize = null,
            ),
            false,
        )
    }
}
