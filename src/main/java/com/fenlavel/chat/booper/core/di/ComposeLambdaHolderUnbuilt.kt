package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

/**
 * The shipped holder's lambdas that nothing in the app reads (only SettingsContentComposable, which
 * nothing registers, reads conversationLambdaE): their bodies are in no file of the tree. Kept out
 * of the build.
 */
object ComposeLambdaHolderUnbuilt {
    @JvmField
    val settingsLambda: ComposableLambdaImpl = ComposableLambdaImpl(401879644, SettingsLambdaBody(0), false)

    @JvmField
    val onboardingLambdaC: ComposableLambdaImpl = ComposableLambdaImpl(1983070492, OnboardingLambdaBodyC(0), false)

    @JvmField
    val conversationLambdaE: ComposableLambdaImpl = ComposableLambdaImpl(-737082335, ConversationLambdaBodyE(1), false)
}
