/*
 * Holds six Compose lambda wrappers that are built once, when the object is first loaded, and then
 * shared by every caller. Each field pairs a fixed integer key with a slot lambda built from a
 * small integer argument, and passes false as the last constructor argument.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.foundation.text.y2_2
import androidx.compose.material3.hi_2
import androidx.compose.material3.v2_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ButtonSlotLambda
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda
import com.fenlavel.chat.booper.inbox.view.ActionButtonContent

object RageshakeComposables {
    @JvmField
    val contentLambda1: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -1584012596,
            hi_2(8),
            false,
        )

    @JvmField
    val contentLambda2: ComposableLambdaImpl =
        ComposableLambdaImpl(
            1296477036,
            y2_2(10),
            false,
        )

    @JvmField
    val contentLambda3: ComposableLambdaImpl =
        ComposableLambdaImpl(
            1929511816,
            ComposableSlotLambda(6),
            false,
        )

    @JvmField
    val contentLambda4: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -1751442146,
            v2_2(8),
            false,
        )

    @JvmField
    val contentLambda5: ComposableLambdaImpl =
        ComposableLambdaImpl(
            1049534245,
            ActionButtonContent(4),
            false,
        )

    @JvmField
    val contentLambda6: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -1256715240,
            ButtonSlotLambda(5),
            false,
        )
}
