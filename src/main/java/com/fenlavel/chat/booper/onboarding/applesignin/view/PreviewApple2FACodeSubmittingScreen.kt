/*
 * Renders the submittingScreen content from Apple2FACodePreviewContent inside AppTheme, as a
 * no-argument composable lambda for use in previews.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.Composable
import theme.AppTheme

internal class PreviewApple2FACodeSubmittingScreen(
    private val changed: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppTheme(Apple2FACodePreviewContent.submittingScreen)
    }
}
