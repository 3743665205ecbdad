package com.fenlavel.conversation.ui.components

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.design.HapticFeedback
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.poll.PollComposables
import com.fenlavel.conversation.ui.components.messagecomposer.poll.PollSubmitFallbackAction

/**
 * The poll sheet's bottom bar in a tall window (PollVisibilityContent shows it): a send button at
 * the end, "Send poll" with the send icon (PollComposables' bottom-bar contents, drawn on the
 * primary colour), whose click sends a valid draft (PollSubmitFallbackAction: the third of the
 * sheet's three submit clicks, beside the top bar's two) or shows the validation text.
 */
class ConversationSheetContent(
    val enabled: Boolean,
    val draft: ConversationViewModel.PollDraft,
    val onCreate: Function4<*, *, *, *, *>,
    val viewModel: ConversationViewModel,
    val haptic: HapticFeedback,
    val context: Context,
    val text: String,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) =
        invokeLowered(composer) {
            @Suppress("UNCHECKED_CAST")
            val onClick =
                remember(enabled, draft, onCreate, viewModel, haptic, context, text) {
                    PollSubmitFallbackAction(
                        enabled, draft, onCreate as (Any?, Any?, Any?, Any?) -> Any?,
                        viewModel, haptic, context, text,
                    )
                }
            Box(
                modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                ExtendedFloatingActionButton(
                    text = { PollComposables.lambda5.invoke(currentComposer, 0) },
                    icon = { PollComposables.lambda6.invoke(currentComposer, 0) },
                    onClick = { onClick.invoke() },
                    containerColor = MaterialTheme.colorScheme.primary,
                )
            }
        }
}
