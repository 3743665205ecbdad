/*
 * Renders the manage-label sheet's sticky action button from the holder's state flow, recomposing
 * on each new state; the search header row shows that state and passes title edits to
 * holder.updateTitle.
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.inbox.viewmodel.ManageLabelStateHolder

/** Sticky actions of the manage-label sheet, driven by [holder]'s state. */
@Composable
fun ManageLabelStickyActions(holder: ManageLabelStateHolder) {
    val state = holder.stateFlow.collectAsState().value
    // Remembered so the same no-op tap handler is passed on every recomposition.
    val noopTap = remember { { } }
    val titleEmpty: @Composable () -> Unit = BottomSheetComposables.sheetTitleLambda
    val contentEmpty: @Composable () -> Unit = BottomSheetComposables.sheetContentLambda
    ActionButton(
        Modifier,
        noopTap,
        titleEmpty,
        { SearchHeaderRowContent(state, holder::updateTitle) },
        contentEmpty,
        null,
        0f,
    )
}
