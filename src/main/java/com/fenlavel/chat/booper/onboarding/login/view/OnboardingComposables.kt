/*
 * Holds six composable lambdas, each built once, when the object is first used. Each is built by
 * passing a fixed integer key, false for the tracked flag and a lambda object to
 * composableLambdaInstance. Each lambda class takes a small integer argument. @JvmField exposes
 * every lambda as a static field, so Java code reads it without a getter.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import androidx.compose.foundation.lazy.q0_2
import androidx.compose.material.z3_2
import androidx.compose.material3.internal.e_2
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsListComposableLambda
import com.fenlavel.chat.booper.connect.ui.sheet.ButtonContentLambda
import com.fenlavel.chat.booper.inbox.view.popover.PopoverMenuLambda

object OnboardingComposables {
    @JvmField
    val connectSheetContent = composableLambdaInstance(1701350558, false, ButtonContentLambda(2))

    @JvmField
    val popoverContent = composableLambdaInstance(-904969247, false, PopoverMenuLambda(1))

    @JvmField
    val chatAccountsContent = composableLambdaInstance(1250097476, false, ChatAccountsListComposableLambda(3))

    @JvmField
    val materialInternalContent = composableLambdaInstance(-680404350, false, e_2(5))

    @JvmField
    val lazyListContent = composableLambdaInstance(-1878298339, false, q0_2(8))

    @JvmField
    val materialSheetContent = composableLambdaInstance(-696065604, false, z3_2(9))
}
