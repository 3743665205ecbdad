package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun GalleryTopBarPreview() {
    // selectEnabled is false, so the label reads Select; the named lambda is onSelectClick.
    GalleryTopBar(
        {}, false, onSelectClick = { }
    )
}
