/*
 * Suspends until the given sheet state has been shown, so it can only be called from a coroutine.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenlavel.chat.booper.cnd.ui

import androidx.compose.material3.SheetState

private suspend fun showSheet21(sheetState: SheetState) {
  sheetState.show()
}
