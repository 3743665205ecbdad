package com.fenlavel.chat.booper.ui.compose

import androidx.compose.runtime.O0_2
import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.onboarding.login.view.LoginState
import kotlinx.coroutines.CoroutineScope

// Effect block that opens the inbox once the login state is the logged-in one
internal fun navigateToInboxWhenLoggedIn(state: O0_2<LoginState>, navController: NavHostController): suspend CoroutineScope.() -> Unit = {
  if (state.getValue() is LoginState.LoggedIn) {
    // The state is checked once per run of the block, so any state other than LoggedIn does
    // nothing.
    navController.navigate(route = "inbox")
  }
}
