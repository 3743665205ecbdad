/*
 * Shows the experiment screen inside the app theme for the IDE preview, with a click callback that
 * ignores both values.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Preview(showBackground = true)
@Composable
fun ChatMergingExperimentScreenPreview() {
    BooperTheme {
        ChatMergingExperimentScreen(onCreateRandomChatClicked = { _, _ -> })
    }
}
