/*
 * Builds six composable lambda wrappers once, at object initialization, so the subscription
 * settings screen can reuse the same instances instead of making new ones on each composition.
 * Each wrapper pairs a fixed integer key with a slot lambda, and several of those lambdas take an
 * integer constructor argument.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ButtonSlotLambda
import com.fenlavel.chat.booper.connect.ui.PlaceholderSlotLambda
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsButtonLambda3
import com.fenlavel.chat.booper.inbox.view.popover.PopoverActionLambda

object ComposableSingletons {
    object SubscriptionSettingsSingletons {
        @JvmField
        val lambda1 = ComposableLambdaImpl(1955962832, SettingsAlignedLambda(), false)
        @JvmField
        val lambda2 = ComposableLambdaImpl(-1370308335, SettingsContentLambda2(1), false)
        @JvmField
        val lambda3 = ComposableLambdaImpl(237733216, ButtonSlotLambda(8), false)
        @JvmField
        val lambda4 = ComposableLambdaImpl(-614721717, PlaceholderSlotLambda(5), false)
        @JvmField
        val lambda5 = ComposableLambdaImpl(-843511668, ChatAccountsButtonLambda3(4), false)
        @JvmField
        val lambda6 = ComposableLambdaImpl(-1048207959, PopoverActionLambda(5), false)
    }
}
