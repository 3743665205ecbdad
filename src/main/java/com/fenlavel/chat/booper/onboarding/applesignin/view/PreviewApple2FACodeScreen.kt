/*
 * Renders the screen content from Apple2FACodePreviewContent inside AppTheme, as a no-argument
 * composable lambda for previews.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.Composable
import theme.AppTheme

internal class PreviewApple2FACodeScreen(
    private val changed: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppTheme(Apple2FACodePreviewContent.screen)
    }
}
