/*
 * Adapts a Material3 SheetState into a suspending callback that takes a CoroutineScope, so
 * invoking it suspends until sheetState.hide() returns.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * The scope argument is unused; only sheetState.hide() runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class LabsSettingsDismiss1(private val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { sheetState.hide() }
}
