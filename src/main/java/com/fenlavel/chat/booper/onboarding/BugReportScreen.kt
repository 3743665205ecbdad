package com.fenlavel.chat.booper.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The onboarding frame: [header] over the current step ([body]), with an optional bottom
 * [action]. While [handleBack] is set, system back goes to [onBackPressed] (the onboarding graph
 * hands it the bug report screen's back).
 */
@Composable
fun BugReportScreen(
    onBackPressed: () -> Unit,
    handleBack: Boolean,
    header: @Composable () -> Unit,
    action: (@Composable () -> Unit)?,
    body: @Composable () -> Unit,
) {
    BackHandler(enabled = handleBack, onBack = onBackPressed)
    Scaffold(
        topBar = header,
        bottomBar = { action?.invoke() },
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            body()
        }
    }
}
