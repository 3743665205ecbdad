/*
 * Starts device verification only while the view model's state is IdleState, so calls made in any
 * other state do nothing.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.onboarding.login.view.VerifyDeviceState
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel

fun verifyDeviceStepAction(viewModel: VerifyThisDeviceViewModel) {
    if (viewModel.state.value == VerifyDeviceState.IdleState) {
        viewModel.startVerification()
    }
}
