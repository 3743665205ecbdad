/*
 * Holds three composable-lambda wrappers as static fields, each created once when the object
 * initializes, pairing a fixed integer key with a content function and a false flag.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.android.messageformat.MessageFormatLambda

object ComposeLambdaHolder {
    @JvmField
    val onboardingLambdaB: ComposableLambdaImpl = ComposableLambdaImpl(-1518608244, homeContent, false)

    @JvmField
    val conversationLambdaD: ComposableLambdaImpl = ComposableLambdaImpl(1383432717, MessageFormatLambda(1), false)

    @JvmField
    val conversationLambdaF: ComposableLambdaImpl = ComposableLambdaImpl(1177913068, NavigationContentBuilder2.primary, false)
}
