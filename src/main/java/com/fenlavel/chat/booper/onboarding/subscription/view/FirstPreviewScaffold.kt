/*
 * Hosts the first preview in a full-size Material Scaffold whose content slot, firstPreviewBody,
 * receives the Scaffold's inner padding.
 */
package com.fenlavel.chat.booper.onboarding.subscription.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val firstPreviewScaffold: @Composable () -> Unit = {
    Scaffold(modifier = Modifier.fillMaxSize(), content = firstPreviewBody)
}
