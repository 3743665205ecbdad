/*
 * Signs in through the user manager's matrixSignIn, using only the userId carried by the given SDK
 * state.
 */
package com.fenlavel.chat.booper.shared

import app.ipc.model.SdkState

internal suspend fun SharedViewModel.signInWithState(state: SdkState) {
    userManager.matrixSignIn(state.userId)
}
