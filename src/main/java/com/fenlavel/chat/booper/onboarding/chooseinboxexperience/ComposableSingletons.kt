/*
 * Keeps one composable lambda that draws ChooseInboxExperienceScreen with nothing selected and
 * callbacks that do nothing.
 */
package com.fenlavel.chat.booper.onboarding.chooseinboxexperience

import androidx.compose.runtime.Composable

public object ComposableSingletons {
    public val `lambda-1`: @Composable () -> Unit = {
        ChooseInboxExperienceScreen(
            InboxCategory.NoSelection,
            { },
            { },
        )
    }
}
