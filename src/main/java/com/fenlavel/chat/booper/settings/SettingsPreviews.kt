/*
 * Two shared, untracked ComposableLambda values under fixed keys, both created once when
 * SettingsPreviews is first accessed.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda
import com.fenlavel.chat.booper.connect.ui.ConnectButtonLambda

object SettingsPreviews {
    val placeholderContent: ComposableLambda =
        composableLambdaInstance(144356955, false, ComposableSlotLambda(7))
    val emptyStateContent: ComposableLambda =
        composableLambdaInstance(-1512751302, false, ConnectButtonLambda(5))
}
