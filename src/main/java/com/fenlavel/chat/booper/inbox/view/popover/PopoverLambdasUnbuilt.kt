package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.runtime.lowered.*
import androidx.compose.foundation.layout.d4_2
import androidx.compose.material3.a3_2
import androidx.compose.material3.y2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposableLambda
import io.ActionCallback

/**
 * Moved unchanged from PopoverLambdas.kt (its initialiser as initUnbuilt): lambdas R8 built and
 * never stored, over groups no file holds (d4_2, y2_2, a3_2, ChatAccountsComposableLambda), and
 * tapCancelPopover, which nothing calls and which names PopoverCancelAction and
 * PopoverLambdaHolderP (in no file; AppHelpers.TapPopover is its lowered form). Kept out.
 */
object PopoverLambdasUnbuilt {
    /**
     * These constructors run once, on first access to PopoverLambdas, for example through
     * contentLambda or tapCancelPopover.
     */
    fun initUnbuilt() {
        // These lambda instances are created but never stored.
        ComposableLambdaImpl(-43486480, d4_2(17), false)
        ComposableLambdaImpl(1019736895, PopoverActionLambda(0), false)
        ComposableLambdaImpl(301429294, y2_2(16), false)
        ComposableLambdaImpl(-1712311555, ChatAccountsComposableLambda(1), false)
        ComposableLambdaImpl(-213205164, a3_2(14, 0.toByte()), false)
        ComposableLambdaImpl(1548255395, PopoverMenuLambda(0), false)
    }

    @JvmStatic
    @Composable
    fun tapCancelPopover(onTap: ActionCallback<Unit>, onCancel: ActionCallback<Unit>) {
        PopoverItem(
            onTap = onTap,
            trailingContent = {
                PopoverCancelAction(onClick = onCancel)
            },
            prefixPainter = PopoverLambdaHolderP.content,
        )
    }
}
