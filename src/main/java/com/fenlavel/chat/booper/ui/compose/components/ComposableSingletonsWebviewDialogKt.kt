/*
 * Holds two composable lambdas for the webview dialog: an icon with a content description from a
 * string resource, and a preview that renders WebviewDialog with an empty string and null.
 */
package com.fenlavel.chat.booper.ui.compose.components

import Q.k_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

val webviewDialogIcon: @Composable () -> Unit = {
    Icon(k_2.a(), stringResource(2131886124))
}

val webviewDialogPreviewContent: @Composable () -> Unit = {
    WebviewDialog("", null)
}
