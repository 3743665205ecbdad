package com.fenlavel.chat.booper.ui.navigation.onboarding

import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel

// Helper function for magic code collection
suspend fun collectMagicCode(
    sharedViewModel: SharedViewModel,
    viewModel: GetStartedScreenViewModel
): Nothing =
    sharedViewModel.magicCodeFlow.collect(
        ViewModelStringCollector(
            viewModel
        )
    )
