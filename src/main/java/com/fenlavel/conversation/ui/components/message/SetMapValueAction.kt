/*
 * Writes the negation of the captured currentValue under key in a snapshot map, so composables
 * reading that entry recompose.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class SetMapValueAction(
    private val expandedMap: SnapshotStateMap<String, Boolean>,
    private val key: String,
    private val currentValue: Boolean,
) : () -> Unit {
    override fun invoke() {
        // currentValue is fixed at construction, so repeated calls write the same value rather
        // than flipping it back.
        expandedMap[key] = !currentValue
    }
}
