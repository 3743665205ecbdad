/*
 * A second preview entry point that renders the same shared preview.
 */
package com.fenlavel.compose.pinneditems

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PreviewInboxPinnedItem() {
  PreviewInboxPinnedItems()
}
