/*
 * Shows the caller's text as plain content inside a row, such as a button's.
 */
package com.fenlavel.stickers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ButtonLabelContent(label: String) {
  Text(text = label)
}
