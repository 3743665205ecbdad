/*
 * Builds the second subscription preview as a full-size, surface-colored column inset by the
 * Scaffold's padding. The background comes before the padding, so the color also fills the inset
 * area.
 */
package com.fenlavel.chat.booper.onboarding.subscription.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Preview body: SubscriptionUI with no-op callbacks inside the scaffold padding.
internal val secondPreviewBody: @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(paddingValues)
    ) {
        // This passes the same false flag as the other previews and wires in the second preview's
        // empty callbacks, so nothing responds to input.
        SubscriptionUI(false, secondPreviewOnPlanSelected, secondPreviewEmptyAction)
    }
}
