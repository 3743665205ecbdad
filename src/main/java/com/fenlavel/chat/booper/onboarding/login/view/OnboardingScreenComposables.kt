/*
 * Holds nine composable lambdas, each created once, on first access to the object. Each is created
 * by passing a fixed integer key, false and a lambda object to composableLambdaInstance. Every
 * field is a @JvmField, so Java sees it as a plain static field. The keys are constants, so
 * changing one changes the key that lambda is registered under.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import androidx.compose.foundation.lazy.grid.q0_2
import androidx.compose.foundation.text.d_2
import androidx.compose.material3.v2_2
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.ButtonSlotLambda
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda
import com.fenlavel.chat.booper.connect.ui.ConnectUiContent
import com.fenlavel.chat.booper.connect.ui.PlaceholderSlotLambda
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsButtonLambda3
import com.fenlavel.chat.booper.inbox.view.popover.PopoverActionLambda

object OnboardingScreenComposables {
    @JvmField
    val headerContent = composableLambdaInstance(1525402791, false, ConnectUiContent(5))

    @JvmField
    val bodyContent = composableLambdaInstance(1627490021, false, ComposableSlotLambda(4))

    @JvmField
    val footerContent = composableLambdaInstance(-1552385024, false, v2_2(7))

    /**
     * This is the only construction here that passes a second argument, a byte of value 0.
     */
    @JvmField
    val gridContent = composableLambdaInstance(-1501341409, false, q0_2(7, 0.toByte()))

    @JvmField
    val sheetContent = composableLambdaInstance(55062099, false, ButtonSlotLambda(3))

    @JvmField
    val popoverListContent = composableLambdaInstance(1928118908, false, PlaceholderSlotLambda(3))

    @JvmField
    val chatAccountsListContent = composableLambdaInstance(-995012826, false, ChatAccountsButtonLambda3(1))

    @JvmField
    val popoverActionContent = composableLambdaInstance(1750071469, false, PopoverActionLambda(2))

    @JvmField
    val textContent = composableLambdaInstance(-1767144389, false, d_2(4))
}
