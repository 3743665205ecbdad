package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import kotlinx.coroutines.delay
import l7.AppleReloginState

// Switches a still unresolved wait to the timeout state after 7 seconds.
internal suspend fun AppleReloginViewModel.expireUnresolvedWait() {
    // The state is checked after the delay; a resolved or different state is left untouched.
    delay(7000L)

    (state.value as? AppleReloginState.Verifying.Waiting)
        ?.takeUnless { it.isResolved }
        ?.let { state.value = AppleReloginState.Verifying.Timeout(it.credentials) }
}
