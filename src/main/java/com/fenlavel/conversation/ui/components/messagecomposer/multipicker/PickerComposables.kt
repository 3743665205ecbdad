/*
 * Holds three composable lambdas as fields of a singleton object, each wrapping a content object
 * under its own fixed integer key.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.multipicker

import androidx.compose.material.u_2
import androidx.compose.material3.e3_2
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposableLambda2

@OptIn(ComposeCompilerApi::class)
object PickerComposables {
    /**
     * Kotlin creates these entries once, when the object is first used, so every caller shares the
     * same instances.
     */
    val lambda1 = composableLambdaInstance(-2109867980, false, ChatAccountsComposableLambda2(3))
    val lambda2 = composableLambdaInstance(-454966979, false, u_2(8))
    val lambda3 = composableLambdaInstance(-1327377541, false, e3_2(7))
}
