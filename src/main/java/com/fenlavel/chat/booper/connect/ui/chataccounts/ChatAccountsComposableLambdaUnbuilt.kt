package com.fenlavel.chat.booper.connect.ui.chataccounts


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.he_2
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.font.s
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.message.MessageItems
import composeerrors.Composables
import painterres.PainterResources
import app.media.util.StringResources
import text.TextAlignment
import textstyles.TextStyles

/**
 * Kinds 0 and 6 of the R8-merged holder ChatAccountsComposableLambda, kept out of the build
 * (excluded.txt): nothing constructs 0, and 6 stands only in a singleton nothing reads
 * (MessagePreviewComposables.replyPreviewLambda); they call what no file of the tree holds
 * (ChatAccountsScreen's composable singletons, MessageItems.itemContent).
 * ChatAccountsComposableLambda.kt keeps the other kinds.
 */
class ChatAccountsComposableLambdaUnbuilt(@JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (caseIndex) {
            // This is the only branch that reads scope, and a null or non-RowScope value makes the
            // cast throw. It returns whatever buttonContent returns rather than Unit.
            0 -> `ComposableSingletons$ChatAccountsScreenKt`.buttonContent(
                scope as RowScope,
                composerArg as Composer,
                changedArg as Int
            )
            6 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // changed is not forwarded here. itemContent always receives 0 as its second
                    // argument.
                    MessageItems.itemContent(composer, 0)
                } else {
                    composer.H()
                }
                Unit
            }
            else -> Unit
        }
    }
}
