/*
 * Launches showSheet16 in a new coroutine on the given scope, so non-suspending code can open the
 * sheet without waiting for it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenlavel.chat.booper.cnd.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun showSheetInScope16(scope: CoroutineScope, sheetState: SheetState) {
  scope.launch { showSheet16(sheetState) }
}
