package com.fenlavel.chat.booper.onboarding.relaytokeninput

import android.content.Context
import com.fenlavel.util.AppUtils

/**
 * The relay token step's check of an entered code: none running, the code being verified, or
 * being validated (both show "Checking code...").
 */
sealed interface RelayTokenInputState {
    data object Idle : RelayTokenInputState

    data object Verifying : RelayTokenInputState

    data object Validating : RelayTokenInputState
}

/** The relay token body's view state: waiting for a code, or the last code was refused. */
sealed interface RelayTokenInputViewState {
    data object Idle : RelayTokenInputViewState

    data object Error : RelayTokenInputViewState
}

/** Opens [url] in the browser. */
fun Context.openURL(url: String) = AppUtils.openInBrowser(this, url)
