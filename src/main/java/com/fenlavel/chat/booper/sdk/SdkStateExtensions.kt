package com.fenlavel.chat.booper.sdk

import app.ipc.model.SdkState

/** A session is being set up: the SDK knows the user but has no access token for it yet. */
val SdkState.isBusy: Boolean get() = isLoggingIn

/** The SDK holds a signed-in session. */
fun SdkState.hasSession(): Boolean = accessToken.isNotBlank()

/** The session is set up: the SDK knows its user and this device. */
val SdkState.initialized: Boolean get() = userId.isNotBlank() && deviceId.isNotBlank()
