/*
 * Suspends while the quick-picker bottom sheet animates open, using Material3's experimental sheet
 * API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenlavel.conversation.ui.components

import androidx.compose.material3.SheetState

private suspend fun showQuickPickerSheet(quickPickerSheetState: SheetState) {
    quickPickerSheetState.show()
}
