/*
 * Holds two composable lambdas as single object-level values for bottom sheet slots: one draws the
 * Material drag handle, the other a column wrapping an empty horizontal padding container.
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable

/**
 * Shared composable lambda instances for bottom sheet slots.
 */
internal object BottomSheetComposables {

    @Suppress("LambdaUsedAsComposable")
    val sheetTitleLambda =
        @Composable {
            // The handle colour comes from basePaddings rather than the default handle colour.
            BottomSheetDefaults.DragHandle(
                color = basePaddings.dragHandleColor,
            )
        }

    @Suppress("LambdaUsedAsComposable")
    val sheetContentLambda: @Composable ColumnScope.() -> Unit =
        @Composable {
            Column {
                ModalSheetHorizontalPadding {}
            }
        }
}
