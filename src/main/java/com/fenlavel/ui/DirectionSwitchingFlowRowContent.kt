/*
 * Lays out items in a FlowRow while composing each item under parentDirection instead of the
 * layout direction in effect where invoke() is called. All FlowRow settings are captured at
 * construction and passed through unchanged, so an instance is invoked like a composable from
 * composition.
 */
package com.fenlavel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

internal class DirectionSwitchingFlowRowContent(
    private val modifier: Modifier,
    private val horizontalArrangement: Arrangement.Horizontal,
    private val verticalArrangement: Arrangement.Vertical,
    private val maxItemsInEachRow: Int,
    private val parentDirection: LayoutDirection,
    private val content: @Composable FlowRowScope.() -> Unit,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // FlowRow takes the direction in effect at this call, so only row placement, and not the
        // items, follows the outer direction.
        FlowRow(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            verticalArrangement = verticalArrangement,
            maxItemsInEachRow = maxItemsInEachRow,
        ) {
            // The items themselves are composed in the parent's layout direction.
            CompositionLocalProvider(
                LocalLayoutDirection provides parentDirection,
            ) {
                content()
            }
        }
    }
}
