/*
 * Holds three composable lambdas, each built once when the object is first used, with its own
 * fixed key and body. They are shared by every caller that reads these fields.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposableLambda

object SettingsComposables4 {
    @JvmField
    val gridSectionContent = ComposableLambdaImpl(-1170446607, androidx.compose.foundation.lazy.grid.j(16), false)

    @JvmField
    val headerContent = ComposableLambdaImpl(-1227593135, androidx.compose.foundation.b2_2(17), false)

    @JvmField
    val chatAccountsContent = ComposableLambdaImpl(234813409, ChatAccountsComposableLambda(2), false)
}
