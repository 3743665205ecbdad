/*
 * Shows a web page in a modal bottom sheet. It keeps loading, progress and title state that the
 * WebView clients update and WebPageSheetContent displays.
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import theme.isDarkTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewDialog(
    modifier: Modifier = Modifier,
    url: String,
    title: String?,
    script: String? = null,
    onDismiss: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState()
    val darkTheme = isDarkTheme()

    // Starts as loading with zero progress until the chrome or web client reports otherwise.
    val showLoading = remember { mutableStateOf(true) }
    val loadProgress = remember { mutableIntStateOf(0) }
    // Remembered without a key, so a later change to the title parameter does not replace it; a
    // null title starts as empty.
    val title = remember { mutableStateOf(title ?: "") }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        content = {
            WebPageSheetContent(
                onDismiss,
                title,
                showLoading,
                loadProgress,
                darkTheme,
                url,
                script,
            )
        },
    )
}
