package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R

/** SignOutModal's composable singletons: the cancel button's label (a), the proceed button's (b) and the preview's dialog (c). */
internal object `ComposableSingletons$SignOutModalKt` {
    val a: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.sign_out_modal_cancel)) }
    val b: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.sign_out_modal_proceed)) }
    val c: @Composable () -> Unit = { SignOutModal(onCancel = {}, onProceed = {}) }
}
