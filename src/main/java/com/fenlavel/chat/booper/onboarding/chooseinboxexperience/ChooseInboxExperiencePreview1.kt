/*
 * Renders the inbox choice screen in the Compose preview inside BooperTheme with NoSelection, so
 * the button shows disabled with its Continue label, and every callback is a no-op.
 */
package com.fenlavel.chat.booper.onboarding.chooseinboxexperience

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.chat.booper.onboarding.chooseinboxexperience.InboxCategory.NoSelection
import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Preview
@Composable
fun ChooseInboxExperiencePreview() {
    BooperTheme {
        ChooseInboxExperienceScreen(
            selectedInboxExperience = NoSelection,
            onExperienceSelected = {},
            onNextClicked = {}
        )
    }
}
