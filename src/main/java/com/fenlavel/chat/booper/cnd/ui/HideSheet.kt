@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenlavel.chat.booper.cnd.ui

import androidx.compose.material3.SheetState

/**
 * Hides the bottom sheet.  Callers launch this in their own coroutine scope.
 */
internal suspend fun hideSheet(sheetState: SheetState) {
  // Suspends until the hide animation ends; cancellation interrupts it.
  sheetState.hide()
}
