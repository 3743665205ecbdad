/*
 * Renders the Apple ID re-login flow as one screen whose body switches on the view model's state
 * flow. Each state class picks one of three shared onboarding forms: email and password,
 * two-factor code, or app-specific password. Form callbacks either call view model methods that do
 * the work, or write the state flow directly to move between steps. Examples are going back to
 * Login.Idle, or moving from a 2FA or failed step to AppSpecificPassword.Requested with the same
 * credentials. The back arrow in the top bar only calls onBackPressed and leaves the state as it
 * is.
 */
package com.fenlavel.chat.booper.auth.relogin.apple_relogin.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel.AppleReloginViewModel
import com.fenlavel.chat.booper.onboarding.applesignin.view.Apple2FACodeUI
import com.fenlavel.chat.booper.onboarding.applesignin.view.AppleAppSpecificPasswordUI
import com.fenlavel.chat.booper.onboarding.applesignin.view.AppleIdEmailPasswordUI
import theme.AppTheme

import logging.Logger
import relogin.AppleReloginState

/**
 * Material3 TopAppBar is marked experimental, so this function needs the opt-in to use it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppleReloginInScreen(
    appleReloginViewModel: AppleReloginViewModel,
    onBackPressed:()->Unit,
){
    // Captured during composition so the bug-report handlers, which run later as click callbacks,
    // can pass an Android context to reportBug.
    val context = LocalContext.current
    // Collecting as Compose state makes each value the flow emits recompose the screen, so the
    // direct writes to state.value below also redraw it.
    val state by appleReloginViewModel.state.collectAsState()
    AppTheme {
        // The padding from Scaffold is applied after the background, so the background fills the
        // whole area while the content starts below the top bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { ComposableSingletons.refreshAppleIdLabel() },
                    navigationIcon = {
                        IconButton(onClick = {
                            onBackPressed.invoke()
                        }) {
                            ComposableSingletons.backIcon()
                        }
                    }
                )
            },
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(paddingValues)) {
                // Binding the value to currentState lets each branch receive the smart-cast
                // subtype. Any state outside Login, TwoFactor and AppSpecificPassword falls to the
                // empty else branch and leaves the box blank.
                when(val currentState = state){
                    is AppleReloginState.Login -> AppleIdEmailPasswordUI(
                        state = currentState,
                        submitAppleId = {
                            appleReloginViewModel.submitAppleCredentials(it)
                        },
                        onCreateAppleIdClicked = {},
                        onLinkClicked = {}
                    )
                    is AppleReloginState.TwoFactor -> Apple2FACodeUI(
                        currentState,
                        submit2FA = { c, code ->
                            appleReloginViewModel.submitAppleIdWith2FA(appleCredentials = c, tfaCode = code, smsSent = false)
                        },
                        resend2FA = {
                            appleReloginViewModel.resend2FACode()
                        },
                        onSignInWithAnotherAccountClicked = {
                            Logger.tag("Onboarding")
                            Logger.i("signInWithAnotherAccount ->should sign out from the existing AppleIds before starting over")
                            appleReloginViewModel.state.value = AppleReloginState.Login.Idle
                        },
                        onAppSpecificPwdSignInClicked = {
                            if (appleReloginViewModel.state.value is AppleReloginState.TwoFactor) {
                                // The callback reads the live state.value rather than the captured
                                // currentState, and the is-check above guards the cast, so a click
                                // that arrives after the state has moved on does nothing.
                                val twoFAState = appleReloginViewModel.state.value as AppleReloginState.TwoFactor
                                val cred = twoFAState.appleCredentials
                                // Switching to AppSpecificPassword.Requested carries over the
                                // credentials held by the 2FA step, so the Apple ID is not entered
                                // again.
                                appleReloginViewModel.state.value = AppleReloginState.AppSpecificPassword.Requested(cred)
                            }
                        },
                        onReportBugClicked = {
                            appleReloginViewModel.reportBug(context)
                        }
                    )
                    is AppleReloginState.AppSpecificPassword ->AppleAppSpecificPasswordUI(
                        state = currentState,
                        submit2FA = { creds, code ->
                            appleReloginViewModel.submit2FaForAppleSpecificPwd(creds,code)
                        },
                        onTryAgainClicked = {
                            if (appleReloginViewModel.state.value is AppleReloginState.AppSpecificPassword.Failed) {
                                // Reads the live state for the same reason as the 2FA continue
                                // handler; retry only acts while the state is still Failed.
                                val retry = appleReloginViewModel.state.value  as AppleReloginState.AppSpecificPassword.Failed
                                val cred = retry.appleCredentials
                                // Restarting from Requested reuses the credentials already held in
                                // Failed.
                                appleReloginViewModel.state.value = AppleReloginState.AppSpecificPassword.Requested(cred)
                            }
                        },
                        onCancelClicked = {
                            appleReloginViewModel.state.value = AppleReloginState.Login.Idle
                        },
                        onReportBugClicked = {
                            appleReloginViewModel.reportBug(context)
                        }
                    )else->{}
                }
            }
        }
    }
}
