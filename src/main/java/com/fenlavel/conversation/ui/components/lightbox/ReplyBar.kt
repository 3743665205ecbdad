/*
 * Draws the lightbox reply bar by giving jh_2.a two colors from the o2_2 scheme, the caller's
 * modifier, and a k_2.c-wrapped ReplyBarContent built from the other five arguments. Change bits
 * for all six parameters are gathered into flags. These decide between drawing and the H call, and
 * the modifier's pair is forwarded to jh_2.a. In both branches, a ReplyBarUpdate with the same
 * arguments and the original changed is registered when a0 returns a scope.
 */
package com.fenlavel.conversation.ui.components.lightbox


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.jh_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.inbox.view.InboxActionLambda3

/**
 * Bottom reply bar shown in the lightbox.
 */
object ReplyBar {
    @JvmStatic
    fun drawReplyBar(
        showReply: Boolean,
        enabled: Boolean,
        onReplyClicked: () -> Unit,
        clearSelection: ClearSelectionAction,
        state: InboxActionLambda3,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        val restartComposer = composer.i(-79512709)
        // Each parameter gets two bits, and the higher bit is set when the composer reports a
        // change.
        val flags = changed or (if (restartComposer.c(showReply)) 4 else 2) or
            (if (restartComposer.c(enabled)) 32 else 16) or
            (if (restartComposer.D(onReplyClicked)) 256 else 128) or
            (if (restartComposer.D(clearSelection)) 2048 else 1024) or
            (if (restartComposer.D(state)) 16384 else 8192) or
            (if (restartComposer.O(modifier)) 0x20000 else 0x10000)
        val usedModifier: Modifier
        // 74898 masked by 0x12493 stays 74898, so with bit 0 clear the second argument is false
        // and the else branch calls H. Any reported change sets the upper bit of a pair and breaks
        // the match.
        if (restartComposer.s(flags and 1, (0x12493 and flags) != 74898)) {
            val colorScheme = p2_2.a
            val bgColor = (restartComposer.Q(colorScheme) as o2_2).p
            // bgColor is the same p field CaptionOverlay uses for its background, and borderColor
            // is the q field AnimatedCaptionLambda uses as text color.
            val borderColor = (restartComposer.Q(colorScheme) as o2_2).q
            val contentDesc = androidx.compose.runtime.internal.k_2.c(
                -1223444650,
                ReplyBarContent(showReply, onReplyClicked, enabled, clearSelection, state),
                restartComposer,
            )
            val defaultModifier = modifier
            // (flags shr 15) and 14 moves the modifier's pair from 0x10000/0x20000 down to 2/4,
            // matching defaultModifier as the first argument; 12582912 is ORed in unchanged.
            jh_2.a(
                defaultModifier,
                null,
                bgColor,
                borderColor,
                0.0f,
                0.0f,
                null,
                contentDesc,
                restartComposer,
                12582912 or ((flags shr 15) and 14),
                114,
            )
            // usedModifier is modifier in both branches, so ReplyBarUpdate always gets the
            // caller's modifier.
            usedModifier = defaultModifier
        } else {
            restartComposer.H()
            usedModifier = modifier
        }
        val scope = restartComposer.a0()
        if (scope != null) {
            scope.d = ReplyBarUpdate(
                showReply,
                enabled,
                onReplyClicked,
                clearSelection,
                state,
                usedModifier,
                changed,
            )
        }
    }

}
