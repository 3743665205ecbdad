/*
 * Wraps the view model as a function value that takes an InboxExperience, so a selection can be
 * passed as a plain callback; each call forwards straight to selectExperience.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.onboarding.chooseinboxexperience.ChooseInboxExperienceViewModel
import com.fenlavel.chat.booper.onboarding.chooseinboxexperience.InboxExperience

private class ChooseInboxExperienceSelection(
    private val viewModel: ChooseInboxExperienceViewModel
) : (InboxExperience) -> Unit {
    override fun invoke(selectedExperience: InboxExperience) {
        viewModel.selectExperience(selectedExperience)
    }
}
