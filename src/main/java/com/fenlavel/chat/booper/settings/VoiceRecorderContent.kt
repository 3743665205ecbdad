/*
 * Holds four composable lambdas as single shared instances, each pairing a fixed integer key with
 * a different block. They are built once, when the object is first accessed, and @JvmField exposes
 * them as plain static fields.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.sheet.ConnectSheetComposable

internal object VoiceRecorderContent {
    @JvmField
    val firstLambda: ComposableLambdaImpl = ComposableLambdaImpl(
        75266233,
        androidx.compose.material3.y2_2(19),
        false,
    )

    @JvmField
    val secondLambda: ComposableLambdaImpl = ComposableLambdaImpl(
        2122677552,
        androidx.compose.foundation.layout.h_2(23),
        false,
    )
    @JvmField
    val thirdLambda: ComposableLambdaImpl = ComposableLambdaImpl(
        32314633,
        ConnectSheetComposable(5),
        false,
    )

    @JvmField
    val fourthLambda: ComposableLambdaImpl = ComposableLambdaImpl(
        -311033932,
        SettingsComposableBlock(1),
        false,
    )
}
