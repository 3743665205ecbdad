/*
 * Builds the top bar's bug report button with a click handler that wraps submitBugReport in a
 * TopBarBugReportAction, remembered across recompositions.
 */
package com.fenlavel.chat.booper.cnd.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.iconButtonStyle

/**
 * Lambda class for [ConnectNetworkScreen] TopBar icon-buttons.
 *
 * Shows the bug report IconButton in the TopAppBar actions row.
 */
internal class TopBarActions(
  val submitBugReport: () -> Unit,

  ) {

  @Composable
  operator fun invoke(scope: RowScope) {
    // Keyed on submitBugReport, so the same handler object is reused across recompositions and
    // rebuilt only when a different callback instance arrives.
    val onClick = remember(submitBugReport) { TopBarBugReportAction(submitBugReport) }
    // Padding is applied before iconButtonStyle, so the styling applies inside the 8dp margin.
    IconButton(
      onClick = onClick,
      modifier = Modifier.padding(8.dp).iconButtonStyle()
    ) {
      Icon(Icons.Filled.BugReport, contentDescription = null)
    }
  }
}
