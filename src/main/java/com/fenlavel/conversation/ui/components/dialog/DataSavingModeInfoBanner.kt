package com.fenlavel.conversation.ui.components.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun DataSavingModeInfoBanner(
    turnOnFor: (DataSavingSettings) -> Unit,
    onDismiss: () -> Unit,
) {
    // Remembered, so recomposition keeps it true and the enter animation plays once each time the
    // banner enters composition.
    var visible by remember { mutableStateOf(false) }
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.fillMaxWidth()
    ) {
        // onDismiss passes straight through and never resets visible; the caller hides the banner.
        DataSavingModeCard(turnOnFor, onDismiss)
    }
    // Starts hidden and becomes visible on first composition so the banner animates in
    LaunchedEffect(Unit) {
        visible = true
    }
}
