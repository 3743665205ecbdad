/*
 * Renders the shared pinned-items preview in the IDE preview pane.
 */
package com.fenlavel.compose.pinneditems

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PreviewInboxPinnedItem2() {
  PreviewInboxPinnedItems()
}
