/*
 * Builds the chat accounts bottom sheet body: it remembers two callbacks made from the sheet
 * state, visibility state and coroutine scope, and passes both to DataWarningDialog.show.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.x_2
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.transcription.DataWarningDialog
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsActionInvoker
import kotlinx.coroutines.CoroutineScope

/** Content of the chat accounts modal bottom sheet. */
internal class ChatAccountsSheetContent(
    private val sheetState: SheetState,
    private val visibleState: MutableState,
    private val scope: CoroutineScope,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Both callbacks are remembered with scope and sheetState as keys, so the same objects
        // survive recomposition and are rebuilt only when one of those two changes.
        val onShowCreateScreen = remember(scope, sheetState) {
            ChatAccountsActionInvoker(sheetState, visibleState, scope)
        }
        val onGoBack = remember(scope, sheetState) {
            x_2(scope, 3, sheetState, visibleState)
        }
        DataWarningDialog.show(onShowCreateScreen, onGoBack)
    }
}
