/*
 * Handles an edited email on the get-started screen. It reads the view model's current state and
 * acts only when that state carries both a profile and an email and is Filled or Error. In that
 * case it writes a new Filled state built from the current profile, the new email, the current
 * email and the current details. Any other state is left unchanged.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.EmailState
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.ProfileState

internal class GetStartedEmailHandler(
    private val viewModel: GetStartedScreenViewModel
) : Function1<String, Unit> {

    override fun invoke(newEmail: String) : Unit {
        val model: GetStartedScreenViewModel = this.viewModel
        val currentState = model.stateHolder.state.value as GetStartedState
        if(currentState is ProfileState && currentState is EmailState) {
            if((currentState is GetStartedState.Filled || currentState is GetStartedState.Error)) {
                val newState = GetStartedState.Filled(
                    (currentState as ProfileState).profile,
                    newEmail,
                    (currentState as EmailState).email,
                    currentState.details
                )

                model.mutableState.value = newState
            }
        }

    }

}
