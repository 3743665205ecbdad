package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.android.messageformat.MessageFormatLambda

/**
 * Each lambda is built once, when this object is first loaded, and every caller shares that same
 * instance. All of them pass false as the last argument.
 */
object ComposeLambdaHolder {
    @JvmField
    val settingsLambda: ComposableLambdaImpl = ComposableLambdaImpl(401879644, SettingsLambdaBody(0), false)

    @JvmField
    val onboardingLambdaB: ComposableLambdaImpl = ComposableLambdaImpl(-1518608244, OnboardingLambdaBodyB(0), false)

    @JvmField
    val onboardingLambdaC: ComposableLambdaImpl = ComposableLambdaImpl(1983070492, OnboardingLambdaBodyC(0), false)

    @JvmField
    val conversationLambdaD: ComposableLambdaImpl = ComposableLambdaImpl(1383432717, MessageFormatLambda(1), false)

    @JvmField
    val conversationLambdaE: ComposableLambdaImpl = ComposableLambdaImpl(-737082335, ConversationLambdaBodyE(1), false)

    @JvmField
    val conversationLambdaF: ComposableLambdaImpl = ComposableLambdaImpl(1177913068, ConversationLambdaBodyF(0), false)
}
