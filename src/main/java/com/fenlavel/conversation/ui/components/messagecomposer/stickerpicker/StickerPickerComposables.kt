/*
 * Holds four composable lambdas as object fields, so each is built once and the same instance is
 * reused on every composition instead of being allocated again. Each wraps a block defined
 * elsewhere, with a fixed key and tracked set to false.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.b3_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposables
import com.fenlavel.chat.booper.connect.ui.sheet.SheetComposables
import com.fenlavel.chat.booper.inbox.view.popover.PopoverComposables

internal object StickerPickerComposables {
    /**
     * Used by the grid content as the body of its empty item, shown when there are neither loose
     * stickers nor image packs.
     */
    val emptyStateLambda = ComposableLambdaImpl(
        key = 1922092502,
        tracked = false,
        block = ChatAccountsComposables(9),
    )

    val confirmSheetLambda = ComposableLambdaImpl(
        key = -1604744143,
        tracked = false,
        block = SheetComposables(9),
    )

    val popoverItemLambda = ComposableLambdaImpl(
        key = -1576612894,
        tracked = false,
        block = PopoverComposables(5),
    )

    val deleteLabelLambda = ComposableLambdaImpl(
        key = -175792435,
        tracked = false,
        block = b3_2(21, 0.toByte()),
    )
}
