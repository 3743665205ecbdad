/*
 * Builds composable content lambdas for two settings entries: a diagnostics-sharing switch
 * followed by an extra action, and a cache-cleanup size picker. Each lambda captures its state and
 * callbacks and remembers wrapped callbacks keyed on their inputs, so the wrappers are rebuilt
 * only when those inputs change.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.InsertChart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.report2.BugReportState
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.ConnectNestedInvokeLambda

/**
 * The switch ignores the value it is handed and writes the negation of
 * state.value.shareDiagnostics, read at click time. For example, when the state holds true, the
 * model receives false.
 */
internal fun ShareDiagnosticsSection(
    state: State<BugReportState>,
    model: SettingsViewModel,
    context: Context,
): @Composable ColumnScope.() -> Unit = {
    val imageVector = Icons.Outlined.InsertChart
    val stringResource = stringResource(R.string.pref_share_diagnostics_title)
    val booleanValue = state.value.shareDiagnostics
    SettingsSwitchRow(
        null,
        stringResource,
        booleanValue,
        imageVector,
        { _ -> model.setShareDiagnostics(context, !state.value.shareDiagnostics) },
    )
    val onClick = remember(model, context) { SettingsFaqLambda(model, context, 1) }
    SettingsActionHandler(null, onClick)
}

/**
 * Four fixed labels are offered, the last being the infinity sign. The stored setting is passed
 * through unchanged. Each wrapper is remembered per callback, so passing a new onSettingChange or
 * onConfirm creates a new wrapper.
 */
internal fun CacheCleanupItem(
    storageState: StorageScreenViewModel.UiState,
    onSettingChange: (Float) -> Unit,
    onConfirm: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    val options = listOf("5GB", "10GB", "20GB", "\u221e")
    val cacheCleanupSetting = storageState.cacheCleanupSetting
    val floatCallbackAdapter = remember(onSettingChange) { FloatCallbackAdapter(onSettingChange) }
    val confirmAction = remember(onConfirm) { ConnectNestedInvokeLambda(1, onConfirm) }
    CacheCleanupPicker(
        options,
        cacheCleanupSetting,
        floatCallbackAdapter,
        confirmAction,
    )
}
