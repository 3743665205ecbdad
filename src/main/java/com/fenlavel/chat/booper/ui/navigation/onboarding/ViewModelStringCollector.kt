/*
 * Turns each non-null flow emission into a code entry by updating the view model's code, then
 * submitting it.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

class ViewModelStringCollector(
    private val viewModel: GetStartedScreenViewModel
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Null emissions are dropped silently.
        if (value != null) {
            viewModel.updateCode(value)
            viewModel.submitCode()
        }
    }
}
