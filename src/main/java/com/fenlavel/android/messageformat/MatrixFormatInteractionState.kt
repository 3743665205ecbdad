/*
 * Tracks which item indices can expand and which currently are expanded.
 */
package com.fenlavel.android.messageformat

import androidx.compose.runtime.MutableState

data class MatrixFormatInteractionState(
    val expandableItems: Set<Int>,
    val expandedItems: MutableState<Set<Int>>,
)
