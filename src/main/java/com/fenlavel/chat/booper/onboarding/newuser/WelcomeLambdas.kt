package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda

object WelcomeLambdas {
    @JvmField
    val welcomeLambda = ComposableLambdaImpl(472622068, ComposableSlotLambda(5), false)
}
