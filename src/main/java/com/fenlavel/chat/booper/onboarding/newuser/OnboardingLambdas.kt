/*
 * Holds three composable lambda wrappers as static fields of a singleton object, so every read
 * returns the same instance. Each wrapper pairs its own fixed integer key with a lambda object
 * built from another package with a small integer argument, and passes false as the last argument.
 */
package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ButtonSlotLambda
import com.fenlavel.chat.booper.connect.ui.ConnectButtonLambda
import com.fenlavel.chat.booper.inbox.view.ActionButtonContent

object OnboardingLambdas {
    @JvmField
    val firstStepLambda = ComposableLambdaImpl(174001463, ConnectButtonLambda(4), false)

    @JvmField
    val secondStepLambda = ComposableLambdaImpl(1397198730, ActionButtonContent(2), false)

    @JvmField
    val thirdStepLambda = ComposableLambdaImpl(243704014, ButtonSlotLambda(4), false)
}
