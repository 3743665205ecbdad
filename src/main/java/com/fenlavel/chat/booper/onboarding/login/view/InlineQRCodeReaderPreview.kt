/*
 * Renders the QR reader inside the app theme for the IDE preview. It passes a preview permission
 * state built with 0 and a callback that ignores detected codes.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.google.accompanist.permissions.ExperimentalPermissionsApi

@OptIn(ExperimentalPermissionsApi::class)
@Preview
@Composable
private fun InlineQRCodeReaderPreview() {
    BooperTheme {
        InlineQRCodeReader(
            permissionState = InlineQRCodeReaderPreviewPermissionState(0)
        ) { code ->

        }
    }
}
