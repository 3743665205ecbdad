/*
 * Holds three ComposableLambdaImpl singletons, each wrapping a lambda instance with a fixed
 * integer and false, created once and shared by every caller.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda
import com.fenlavel.chat.booper.connect.ui.ConnectButtonLambda

object ConversationComposables {
    val connectLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(-819867927, ComposableSlotLambda(13), false)

    val noticeLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(-827866901, ConnectButtonLambda(6), false)

    val expiryTitleContent: ComposableLambdaImpl =
        ComposableLambdaImpl(307197693, ExpirySettingTitleContent(), false)
}
