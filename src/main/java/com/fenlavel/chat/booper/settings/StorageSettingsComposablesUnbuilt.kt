package com.fenlavel.chat.booper.settings

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.MaterialTheme
import com.fenlavel.chat.booper.settings.StorageScreenViewModel.ViewState

// StorageSettingsComposables.kt's storage details dialog, moved unchanged and kept out of the build
// (excluded.txt, README): nothing in the build calls it, and it names what no file holds
// (Modifier.clickableHaptic, StorageScreenViewModel.ViewState).

@Composable
fun StorageDetailsDialog(
    state: ViewState,
    onDismiss: () -> Unit
) {
    val usage = remember(state) { state.storageInfo }
    val knownFiles = remember(usage) { usage.count { it.known } }
    // Entries not marked known. For example, 10 entries with 7 known give 3 here.
    val unknownUsage = remember(usage) { usage.size - knownFiles }
    val usageByType = remember(usage) { usage.groupBy { it.storageType } }
    val context = LocalContext.current
    SettingsSurface(modifier = Modifier.clickableHaptic(onDismiss, {})) {
        // This shows the known count over the unknown count, not over the total. With the example
        // above it reads "7 / 3".
        Text(text = "$knownFiles / $unknownUsage")
    }
}
