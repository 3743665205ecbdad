/*
 * Shows a spinning progress indicator pinned to the top-start corner of the enclosing Box, but
 * only while the DebugPrefs.perfFrameDropCanary preference reads true. When the preference is
 * false, nothing is emitted.
 */
package com.fenlavel.chat.booper.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fenlavel.datastore.collectPrefValue
import com.fenlavel.datastore.prefs.DebugPrefs

@Composable
public fun BoxScope.InsetsSpacer(): Unit {
  if (collectPrefValue(DebugPrefs.perfFrameDropCanary)) {
    // Padding is applied before the height modifier, so the indicator sits 16dp in from the corner
    // and is as tall as the status-bar inset. zIndex 10 draws it above sibling children.
    CircularProgressIndicator(
      modifier =
        Modifier.align(Alignment.TopStart)
          .padding(16.dp)
          .zIndex(10f)
          .windowInsetsTopHeight(WindowInsets.statusBars),
    )
  }
}
